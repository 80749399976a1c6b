/*
 * Robolectric tests of the merchant's order screens, checked against the stub server's order
 * store. A test logs in, uses fromHome to click a cell of the home screen's grid and capture the
 * intent it starts, and builds the target activity from that intent. It waits for the server's
 * replies with awaitReplies, then compares the list's row count with what count() finds in the
 * same store. Several tests edit server.store before or during a screen's life to set up a case,
 * such as a new order, settled orders or unpaid pre-orders. From there they follow rows into the
 * detail and settlement screens.
 */
package cn.net.torlemex.fram.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.net.torlemex.fram.AppTest;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.activity.OrderDetailActivity;
import cn.net.torlemex.fram.activity.OrderListActivity;
import cn.net.torlemex.fram.activity.OrderManagementActivity;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.PreOrderManagerActivity;
import cn.net.torlemex.fram.activity.home_button_2.SettleAccountsActivity;
import cn.net.torlemex.fram.activity.YorderDetailsActivity;
import cn.net.torlemex.fram.activity.home_button_2.CouponCouponsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders, pre-orders and the order details, opened from the home screen's grid. */
public class OrdersTest extends AppTest {

    /** Clicks a cell of a grid of the home screen and returns the intent it starts. */
    static Intent fromHome(int grid, int position) {
        // setup() takes the activity through create, start and resume. Replies are awaited before
        // the grid is looked up, so the requests the home screen sends on start have finished
        // first.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitReplies();
        RecyclerView rv = home.findViewById(grid);
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so a position off the laid-out grid fails here with a NullPointerException.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each intent is
        // returned once; it is null if the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Taps a ListView row and returns the intent it starts. */
    static Intent clickRow(Activity activity, ListView list, int position) {
        // A freshly inflated view of the row is passed with its position and id, so the list's
        // item click listener fires as it would on a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Counts stored orders with pid 1 and the given status. When reserveOnly is set, an order also
     * needs a reserve object whose is_distribute equals distribute; when paidOnly is set, orders
     * with pay_status "0" are dropped. For example, count("unsettled", true, "1", true) counts
     * pid-1 unsettled, paid reserves with is_distribute "1". distribute is ignored when
     * reserveOnly is false.
     */
    private int count(String status, boolean reserveOnly, String distribute, boolean paidOnly) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject r = o.getAsJsonObject("reserve");
            // Every stored order must carry pid and status, otherwise get() returns null and this
            // line throws.
            if (o.get("pid").getAsInt() != 1 || !o.get("status").getAsString().equals(status)) continue;
            if (reserveOnly && (r == null || !r.get("is_distribute").getAsString().equals(distribute))) continue;
            if (paidOnly && o.get("pay_status").getAsString().equals("0")) continue;
            n++;
        }
        return n;
    }

    @Test
    public void unpaidOrdersPageRefreshAndOpenDetail() {
        loginAs(MERCHANT, "0");
        // Cell 0 of the grid opens the unpaid list, which it selects with the status extra
        // "unsettled".
        Intent intent = fromHome(R.id.more_button, 0);
        assertEquals("unsettled", intent.getStringExtra("status"));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        awaitReplies();
        ListView rows = list.findViewById(R.id.order_list_view);
        SmartRefreshLayout refresh = list.findViewById(R.id.order_list_smart_refresh_layout);
        assertTrue(texts(list).contains("未支付订单"));
        // The first page holds 15 rows.
        assertEquals(15, rows.getAdapter().getCount());
        int total = count("unsettled", false, null, false);
        // Three load-more rounds must be enough to reach every stored unsettled order. The list
        // then has exactly total rows and the footer has finished loading.
        for (int i = 0; i < 3; i++) {
            refresh.autoLoadMore();
            awaitReplies();
        }
        assertEquals(total, rows.getAdapter().getCount());
        assertFalse(refresh.isLoading());

        // An order added since shows first after a pull to refresh, which starts again at page one.
        JsonObject added = server.store.find("orders", "orderid", 21).deepCopy();
        // The copy keeps order 21's other fields, so the phone number asserted below comes from
        // order 21. The id, code and later addtime are what set it apart from the original.
        added.addProperty("orderid", 99);
        added.addProperty("order_code", "NH209912319999");
        added.addProperty("addtime", "2099-12-31 08:00:00");
        server.store.list("orders").add(added);
        drag(refresh, 300);
        awaitReplies();
        // The refresh drops the pages loaded above and leaves a single page of 15 rows.
        assertEquals(15, rows.getAdapter().getCount());
        assertFalse(refresh.isRefreshing());

        // Row 0 is the added order, and its id reaches the detail screen as the orderId extra.
        Intent detail = clickRow(list, rows, 0);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(99, detail.getIntExtra("orderId", -1));
        Activity shown = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        awaitReplies();
        List<String> texts = texts(shown);
        assertTrue(texts.toString(), texts.contains("NH209912319999"));
        assertTrue(texts.contains("13910166299"));
        assertTrue(texts.contains("2099-12-31 08:00:00"));
    }

    @Test
    public void orderListEmptiesOnARefreshAndSurvivesARefusedToken() {
        loginAs(MERCHANT, "0");
        Intent intent = fromHome(R.id.more_button, 0);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        awaitReplies();
        ListView rows = list.findViewById(R.id.order_list_view);
        assertEquals(15, rows.getAdapter().getCount());
        // Every unpaid order is settled meanwhile: a pull to refresh finds none and the old rows go.
        for (com.google.gson.JsonElement e : server.store.list("orders")) e.getAsJsonObject().addProperty("status", "settled");
        drag((View) list.findViewById(R.id.order_list_smart_refresh_layout), 300);
        awaitReplies();
        // The adapter is emptied rather than left holding the rows of the earlier load.
        assertEquals(0, rows.getAdapter().getCount());

        // An expired token is refused with a code and no data: its info shows and the screen stays.
        loginAs("expired-token", "0");
        // The same list intent is reused; only the stored token changes.
        Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        awaitReplies();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidOrdersShowPaidTitleAndOnlySettled() {
        loginAs(MERCHANT, "0");
        // Cell 1 opens the paid list. Its rows must show the settled label and never the pending
        // one.
        Intent intent = fromHome(R.id.more_button, 1);
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        awaitReplies();
        assertTrue(texts(list).contains("已支付订单"));
        assertTrue(texts(list).contains("已结算"));
        assertFalse(texts(list).contains("待结算"));
    }

    @Test
    public void theOrderManagementTileOpensItsScreen() {
        // No login is done here; the test only checks that the title shows.
        Intent intent = fromHome(R.id.more_button, 2);
        assertEquals(OrderManagementActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(texts(Robolectric.buildActivity(OrderManagementActivity.class, intent).setup().get()).contains("订单管理"));
    }

    @Test
    public void orderListLoginGates() {
        // With no token, the list screen sends the user to log in and finishes itself.
        loginAs("", "");
        Activity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // A member account of type "1" is turned away from pre-orders with a toast and sent to the
        // entry form.
        loginAs(MEMBER, "1");
        a = Robolectric.buildActivity(PreOrderManagerActivity.class).setup().get();
        assertEquals("您还不是商家用户，快去申请入驻吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(PlatformEntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void preOrdersTabsPagingDetailAndSettle() {
        loginAs(MERCHANT, "0");
        // Cell 3 of the grid opens the pre-order screen, whose first tab lists reserves with
        // is_distribute "0".
        Intent intent = fromHome(R.id.more_button, 3);
        PreOrderManagerActivity pre = Robolectric.buildActivity(PreOrderManagerActivity.class, intent).setup().get();
        awaitReplies();
        ListView rows = pre.findViewById(R.id.pre_order_list_view);
        SmartRefreshLayout refresh = pre.findViewById(R.id.pre_order_smart_refresh_layout);
        assertTrue(texts(pre).contains("预定管理"));
        for (int i = 0; i < 3; i++) {
            refresh.autoLoadMore();
            awaitReplies();
        }
        // Only paid, unsettled pre-orders are listed; paging ends and the footer closes.
        assertEquals(count("unsettled", true, "0", true), rows.getAdapter().getCount());
        assertFalse(refresh.isLoading());

        // Choosing the platform tab moves the tab indicator from view_1 to view_2. It also reloads
        // the list with the reserves whose is_distribute is "1".
        pre.findViewById(R.id.pre_order_platform_order_text_view).performClick();
        awaitReplies();
        assertEquals(View.VISIBLE, pre.findViewById(R.id.view_2).getVisibility());
        assertEquals(View.INVISIBLE, pre.findViewById(R.id.view_1).getVisibility());
        assertEquals(count("unsettled", true, "1", true), rows.getAdapter().getCount());

        // Row 0 of the platform tab opens YorderDetailsActivity. Its texts are checked without
        // awaiting replies.
        Intent detail = clickRow(pre, rows, 0);
        Activity shown = Robolectric.buildActivity(YorderDetailsActivity.class, detail).setup().get();
        List<String> texts = texts(shown);
        assertTrue(texts.toString(), texts.contains("待结算"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("订单ID：NH")));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("区域：")));

        // The settle button sits inside a freshly built view of row 0, and its click starts the
        // next screen from pre.
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.pre_order_list_item_settle).performClick();
        Intent settle = shadowOf(pre).getNextStartedActivity();
        assertEquals(SettleAccountsActivity.class.getName(), settle.getComponent().getClassName());
        // Settlement loads the order by its id: code, deposit and phone show, and the deposit is taken off.
        Activity s = Robolectric.buildActivity(SettleAccountsActivity.class, settle).setup().get();
        awaitReplies();
        // The order is looked up through the orderId extra, so the expected code and contact match
        // whichever order row 0 holds.
        JsonObject order = server.store.find("orders", "orderid", settle.getIntExtra("orderId", -1));
        assertTrue(texts(s).containsAll(Arrays.asList(order.get("order_code").getAsString(), "200.00",
                order.getAsJsonObject("reserve").get("contact").getAsString())));
        EditText total = s.findViewById(R.id.total_consumption);
        // The total field gets focus before the text is set, and the click on the root layout
        // comes after. The amount to pay is 300 less the 200.00 deposit, shown as "100.0".
        total.requestFocus();
        total.setText("300");
        s.findViewById(R.id.activity_settle_accounts).performClick();
        assertEquals("100.0", ((TextView) s.findViewById(R.id.settlement_money_to_pay)).getText().toString());
    }

    private PreOrderManagerActivity openPreOrders() {
        loginAs(MERCHANT, "0");
        // The pre-order screen is built directly with status "no_distribute" instead of through
        // the home grid. Callers wait for its replies themselves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreOrderManagerActivity.class).putExtra("status", "no_distribute");
        return Robolectric.buildActivity(PreOrderManagerActivity.class, intent).setup().get();
    }

    @Test
    public void preOrdersLoadOnPastAPageWithNoPaidOrder() {
        // The newest 15 customer pre-orders (page one) are all unpaid; the oldest, on page two, is paid.
        for (int id = 22; id <= 38; id++) server.store.find("orders", "orderid", id).addProperty("pay_status", "0");
        PreOrderManagerActivity pre = openPreOrders();
        awaitReplies();
        ListView rows = pre.findViewById(R.id.pre_order_list_view);
        // Page one yields no rows because unpaid pre-orders are filtered out. Load more must still
        // ask for page two.
        assertEquals(0, rows.getAdapter().getCount());
        ((SmartRefreshLayout) pre.findViewById(R.id.pre_order_smart_refresh_layout)).autoLoadMore();
        awaitReplies();
        assertEquals(1, rows.getAdapter().getCount());
        // The single row is order 21, shown under its order code.
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("订单号：" + server.store.find("orders", "orderid", 21).get("order_code").getAsString()));
    }

    @Test
    public void preOrdersOfATabLeftBeforeTheirReplyAreDropped() {
        PreOrderManagerActivity pre;
        // The customer tab's first page is still under way when the platform tab is chosen.
        synchronized (server.store) {
            pre = openPreOrders();
            pre.findViewById(R.id.pre_order_platform_order_text_view).performClick();
        }
        awaitReplies();
        // Only platform-tab rows remain, so the customer tab's first page, which answered late,
        // added nothing.
        assertEquals(count("unsettled", true, "1", true), ((ListView) pre.findViewById(R.id.pre_order_list_view)).getAdapter().getCount());
    }

    @Test
    public void orderDetailsFromCouponScreenShowTheOrderRow() {
        loginAs(MERCHANT, "0");
        CouponCouponsActivity coupons = Robolectric.buildActivity(CouponCouponsActivity.class).setup().get();
        awaitReplies();
        RecyclerView rv = coupons.findViewById(R.id.rec);
        // Measuring and laying out the RecyclerView lets it bind holders; without a layout,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity shown = Robolectric.buildActivity(YorderDetailsActivity.class, shadowOf(coupons).getNextStartedActivity()).setup().get();
        List<String> texts = texts(shown);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("订单号：NH")));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("定金：")));
        // On this path the detail screen hides text_6.
        assertEquals(View.GONE, shown.findViewById(R.id.text_6).getVisibility());
    }
}
