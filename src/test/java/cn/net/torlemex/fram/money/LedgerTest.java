/*
 * Exercises the merchant ledger: income and expense lists with paging, tabs and a date range; the
 * expense form's checks and its save; the fund settlement tabs and their details; coupons claimed
 * from the home banner; and the merchant's coupon applications. Failures are injected by
 * registering a `server.on` handler that throws or returns a failure. `StubServer.restart()` is
 * then called before the next request that should succeed. Each test checks row counts, toasts and
 * the stub store, and the last test checks that a member who is not a merchant is turned away.
 */
package cn.net.torlemex.fram.money;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.AppliedCouponsDetailActivity;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.banner.BuyCouponActivity;
import cn.net.torlemex.fram.activity.banner.CouponDetailsActivity;
import cn.net.torlemex.fram.activity.home_button_2.ApplicationCouponActivity;
import cn.net.torlemex.fram.activity.home_button_2.ChooseTimeActivity;
import cn.net.torlemex.fram.activity.home_button_2.FundSettlementActivity;
import cn.net.torlemex.fram.activity.home_button_2.IncomeExpenditureActivity;
import cn.net.torlemex.fram.activity.home_button_2.IncomeRecordsActivity;
import cn.net.torlemex.fram.activity.home_button_2.IorderDetailsActivity;
import cn.net.torlemex.fram.activity.home_button_2.SettlementDetailsActivity;
import cn.net.torlemex.fram.moudel.FundSettlementModel;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Income and expenses, fund settlement, claiming coupons and the coupon applications. */
public class LedgerTest extends MoneyTest {

    /** Picks the date in the date dialog the screen just opened. */
    private static void pickDate(Calendar day) {
        // The cast assumes that the tap just before opened a `DatePickerDialog`, so this must be
        // called right after that tap.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `Calendar.MONTH` is zero-based, as `updateDate` expects, so the month passes through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Calendar daysFromToday(int days) {
        // The result is today shifted by the number of days: −7 gives a valid past date, and +1
        // gives tomorrow, which the form rejects.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    private static void save(IncomeRecordsActivity r) {
        // `right` is the save control in the title bar; the reply is awaited so that the toast and
        // the store reflect the save.
        r.findViewById(R.id.right).performClick();
        awaitReplies();
    }

    @Test
    public void incomeAndExpensesPageFilterByDateAndOpenDetails() {
        loginAs(MERCHANT, "0");
        HomeActivity home = home();
        settlementGrid(home, 1).performClick();
        IncomeExpenditureActivity ie = open(home, IncomeExpenditureActivity.class);
        // Income pages: 10, then 16 after one load. Expense pages: 10, then 12.
        assertEquals(10, rows(ie));
        loadMore(ie);
        assertEquals(16, rows(ie));
        // The income rows use an ASCII colon in "订单号:", unlike the full-width one on the coupon
        // list.
        String code = text(row(rec(ie), 0), R.id.order_code).replace("订单号:", "");
        row(rec(ie), 0).performClick();
        Intent income = started(ie, IorderDetailsActivity.class);
        // Income details are opened with type "1" and expense details with type "2".
        assertEquals("1", income.getStringExtra("type"));
        assertTrue(texts(Robolectric.buildActivity(IorderDetailsActivity.class, income).setup().get()).contains("订单编号：" + code));
        ie.findViewById(R.id.RadioButton_2).performClick();
        awaitReplies();
        assertEquals(10, rows(ie));
        loadMore(ie);
        assertEquals(12, rows(ie));
        ie.findViewById(R.id.add_time).performClick();
        ChooseTimeActivity choose = open(ie, ChooseTimeActivity.class);
        ((DatePicker) choose.findViewById(R.id.start_date)).updateDate(2026, 11, 1);
        ((DatePicker) choose.findViewById(R.id.end_date)).updateDate(2026, 11, 5);
        choose.findViewById(R.id.config).performClick();
        awaitReplies();
        assertTrue(choose.isFinishing());
        assertEquals("2026-12-01至2026-12-05", text(ie.getWindow().getDecorView(), R.id.add_time));
        assertEquals(5, rows(ie));
        row(rec(ie), 0).performClick();
        Intent expense = started(ie, IorderDetailsActivity.class);
        assertEquals("2", expense.getStringExtra("type"));
        assertTrue(texts(Robolectric.buildActivity(IorderDetailsActivity.class, expense).setup().get()).contains("消费项目：冰柜维修"));
    }

    @Test
    public void aFailedPageIsAskedForAgainAndAFailedRefreshEmptiesTheList() throws Exception {
        loginAs(MERCHANT, "0");
        IncomeExpenditureActivity ie = Robolectric.buildActivity(IncomeExpenditureActivity.class).setup().get();
        awaitReplies();
        // This page request fails and the next one succeeds. Reaching 16, the same count as a
        // clean load, shows that the failed page was asked for again rather than skipped.
        server.on("api/v2/business/getRevenue", req -> { throw new Exception("down"); });
        loadMore(ie);
        server = StubServer.restart();
        loadMore(ie);
        assertEquals(16, rows(ie));
        RecyclerView rec = rec(ie);
        // The list is laid out in an 800-pixel window rather than the full height, so that rows
        // are bound only as they are scrolled in.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 800);
        server.on("api/v2/business/getRevenue", req -> { throw new Exception("down"); });
        ((SmartRefreshLayout) ie.findViewById(R.id.refreshLayout)).autoRefresh();
        awaitReplies();
        // Scrolling forces rows to be laid out; a child count of 0 shows that the failed refresh
        // left nothing on screen.
        rec.scrollBy(0, 3000);
        assertEquals(0, rec.getChildCount());
    }

    @Test
    public void aSavedExpenseShowsInTheExpenseList() {
        loginAs(MERCHANT, "0");
        IncomeExpenditureActivity ie = Robolectric.buildActivity(IncomeExpenditureActivity.class).setup().get();
        awaitReplies();
        ie.findViewById(R.id.RadioButton_2).performClick();
        awaitReplies();
        ie.findViewById(R.id.add).performClick();
        IncomeRecordsActivity r = open(ie, IncomeRecordsActivity.class);
        // The cost types open in a popup. Row 1 must match entry 1 of `R.array.cost_type`, both on
        // screen and in the stored expense.
        tap(r.findViewById(R.id.linear_cost_type));
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row((RecyclerView) types.getContentView().findViewById(R.id.rec), 1).performClick();
        String type = r.getResources().getStringArray(R.array.cost_type)[1];
        assertEquals(type, text(r.getWindow().getDecorView(), R.id.cost_type));
        ((EditText) r.findViewById(R.id.cost_items)).setText("木炭");
        ((EditText) r.findViewById(R.id.amount_cash)).setText("66");
        tap(r.findViewById(R.id.linear_time));
        pickDate(daysFromToday(-7));
        save(r);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
        // The new expense shows first in the expense list, with its item in the `mobile` view.
        assertEquals("消费项目：木炭", text(row(rec(ie), 0), R.id.mobile));
        // The saved expense is the last entry of the store's "expenses" list.
        JsonElement last = server.store.list("expenses").get(server.store.list("expenses").size() - 1);
        assertEquals(type, last.getAsJsonObject().get("expenses_cate").getAsString());
    }

    @Test
    public void expenseChecksShowTheirToasts() {
        loginAs(MERCHANT, "0");
        IncomeRecordsActivity r = Robolectric.buildActivity(IncomeRecordsActivity.class).setup().get();
        // The checks run in a fixed order, one toast per save: type, item, amount, time, then a
        // time that is not in the future. None of these saves may add an expense.
        int before = server.store.list("expenses").size();
        save(r);
        assertEquals("请选择消费类型", ShadowToast.getTextOfLatestToast());
        tap(r.findViewById(R.id.linear_cost_type));
        row((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rec), 0).performClick();
        save(r);
        assertEquals("请选择消费项目", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.cost_items)).setText("木炭");
        save(r);
        assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.amount_cash)).setText("66");
        save(r);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        tap(r.findViewById(R.id.linear_time));
        pickDate(daysFromToday(1));
        save(r);
        assertEquals("请选择正确的时间", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.list("expenses").size());
        // A save that fails on its way says so and keeps the form open.
        server.on("api/v2/Business/add_expenses", req -> { throw new Exception("down"); });
        // A valid date is picked again, so that the throwing handler is the only reason this save
        // fails.
        tap(r.findViewById(R.id.linear_time));
        pickDate(daysFromToday(-7));
        save(r);
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
    }

    @Test
    public void fundSettlementTabsPageAndOpenDetails() {
        loginAs(MERCHANT, "0");
        HomeActivity home = home();
        // Fund settlement pages: 10, then 11, after which a load adds nothing. The second tab
        // holds 5 rows.
        settlementGrid(home, 2).performClick();
        FundSettlementActivity f = open(home, FundSettlementActivity.class);
        assertEquals(10, rows(f));
        loadMore(f);
        assertEquals(11, rows(f));
        loadMore(f);
        assertEquals(11, rows(f));
        f.findViewById(R.id.RadioButton_2).performClick();
        awaitReplies();
        assertEquals(5, rows(f));
        // A tab or a refresh while an earlier page is on its way shows only the latest list.
        ((SmartRefreshLayout) f.findViewById(R.id.refreshLayout)).autoRefresh();
        ((SmartRefreshLayout) f.findViewById(R.id.refreshLayout)).autoRefresh();
        awaitReplies();
        assertEquals(5, rows(f));
        ((SmartRefreshLayout) f.findViewById(R.id.refreshLayout)).autoRefresh();
        f.findViewById(R.id.RadioButton_1).performClick();
        awaitReplies();
        assertEquals(10, rows(f));
        f.findViewById(R.id.RadioButton_2).performClick();
        awaitReplies();
        row(rec(f), 0).performClick();
        Intent intent = started(f, SettlementDetailsActivity.class);
        // The row passes its record as the serialized "details" extra; the details screen is built
        // from the same intent.
        FundSettlementModel.DataBeanX.DataBean d = (FundSettlementModel.DataBeanX.DataBean) intent.getSerializableExtra("details");
        assertEquals("未结算", d.getNh_settle_txt());
        SettlementDetailsActivity details = Robolectric.buildActivity(SettlementDetailsActivity.class, intent).setup().get();
        // The expected difference, actual minus settle money, is computed with `BigDecimal` and
        // `toPlainString`, so that no double rounding tail appears.
        assertTrue(texts(details).containsAll(java.util.Arrays.asList(d.getOrder_code(), "5.0%", d.getSettle_money(),
                new java.math.BigDecimal(d.getActual_settle_money()).subtract(new java.math.BigDecimal(d.getSettle_money())).toPlainString())));
    }

    @Test
    public void claimableCouponsPageClaimAndOpen() {
        loginAs(MERCHANT, "0");
        HomeActivity home = home();
        ViewGroup banner = home.findViewById(R.id.RollPagerView);
        // The banner is measured and laid out so that its first page exists; that page's first
        // child is the view that gets tapped.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 480);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        BuyCouponActivity b = open(home, BuyCouponActivity.class);
        assertEquals(10, rows(b));
        loadMore(b);
        assertEquals(12, rows(b));
        // A claim must add exactly one entry to "coupon_applies", show the success toast, and
        // reload the list back to its first 10 rows.
        int applied = server.store.list("coupon_applies").size();
        row(rec(b), 0).findViewById(R.id.button).performClick();
        awaitReplies();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(applied + 1, server.store.list("coupon_applies").size());
        assertEquals(10, rows(b));
        row(rec(b), 1).performClick();
        // Row 1 opens the coupon's details, which show its rule and its scope.
        assertTrue(texts(open(b, CouponDetailsActivity.class)).containsAll(java.util.Arrays.asList("满300减50", "餐饮消费")));
    }

    @Test
    public void claimableCouponsLoseNoPageAndAFailedReloadLeavesNoStaleRows() throws Exception {
        loginAs(MERCHANT, "0");
        BuyCouponActivity b = Robolectric.buildActivity(BuyCouponActivity.class).setup().get();
        awaitReplies();
        // The first load fails and the second, made after a restart, must still reach all 12 rows.
        server.on("api/v2/business/getApplyCouponList", req -> { throw new Exception("down"); });
        loadMore(b);
        StubServer.restart();
        loadMore(b);
        assertEquals(12, rows(b));

        // A claim reloads the list; when the reload fails, no old row stays on screen to be tapped.
        row(rec(b), 0);
        // The reload that follows a claim is made to fail. Idling the main looper for 100 ms lets
        // posted UI work run, after which no row views may remain.
        server.on("api/v2/business/getApplyCouponList", req -> { throw new Exception("down"); });
        row(rec(b), 0).findViewById(R.id.button).performClick();
        awaitReplies();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, rec(b).getChildCount());
    }

    @Test
    public void applicationsListTheMerchantsCouponsAndOpenOne() {
        loginAs(MERCHANT, "0");
        HomeActivity home = home();
        settlementGrid(home, 3).performClick();
        ApplicationCouponActivity a = open(home, ApplicationCouponActivity.class);
        assertEquals("申请优惠券", text(a.getWindow().getDecorView(), R.id.title));
        // The applications screen is titled "申请优惠券", lists 3 applications, and shows the first one
        // as under review.
        assertEquals(3, rows(a));
        assertEquals("审核中", text(row(rec(a), 0), R.id.button));
        row(rec(a), 0).performClick();
        assertTrue(texts(open(a, AppliedCouponsDetailActivity.class)).contains("满800减100"));
    }

    @Test
    public void ledgerNeedsAMerchant() {
        // A member account, with the type flag "1", gets the apply-to-join toast instead of the
        // ledger.
        loginAs(MEMBER, "1");
        Robolectric.buildActivity(IncomeExpenditureActivity.class).setup();
        awaitReplies();
        assertEquals("您还不是商家用户，快去申请入驻吧！", ShadowToast.getTextOfLatestToast());
    }
}
