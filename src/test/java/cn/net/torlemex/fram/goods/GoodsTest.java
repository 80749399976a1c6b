/*
 * Drives the product lists, the product details and the cart-to-payment screen against the stub
 * server. Goods, carts and addresses are seeded straight into the server's store, and the tests
 * read back what the screens wrote there. Screens are reached through fromPromotionTab, which
 * switches the home screen to its promotion tab and returns the intent a button starts, and
 * through open, which checks that intent's target and builds the activity from it. row lays a
 * RecyclerView out at a fixed width so its rows can be tapped like real ones, and the static
 * helpers are shared with FormsTest. The tests cover paging in pages of 10, categories tapped
 * before replies land, asking for a failed page again, and the totals, removal, address choice and
 * payment on the cart screen.
 */
package cn.net.torlemex.fram.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.net.torlemex.fram.AppTest;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.generalization_button.AdressListActivity;
import cn.net.torlemex.fram.activity.generalization_button.OrderConfirmationActivity;
import cn.net.torlemex.fram.activity.generalization_button.PhysicalProductsActivity;
import cn.net.torlemex.fram.activity.generalization_button.ProductDetailsActivity;
import cn.net.torlemex.fram.activity.generalization_button.ServiceproductsActivity;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import stubserver.Store;
import stubserver.StubServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Products, the cart and paying for it. */
public class GoodsTest extends AppTest {

    /** Opens the promotion tab of the launcher, taps one of its buttons and returns the intent it starts. */
    static Intent fromPromotionTab(int button) {
        // A fresh home screen is built, and its first replies are awaited before the tab switch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitReplies();
        return fromPromotionTab(home, button);
    }

    static Intent fromPromotionTab(HomeActivity home, int button) {
        // Index 1 is the promotion tab here; idling the main looper runs the pending main-thread
        // work, so the button is in the view tree before it is looked up.
        home.switchFragment(1, null);
        ShadowLooper.idleMainLooper();
        tap(home.findViewById(button));
        // The intent is null when the tap starts nothing, and open would then fail on it.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The row view at a position, laid out. */
    static View row(RecyclerView list, int position) {
        // Width is exactly 1080 pixels; a height spec of 0 is UNSPECIFIED, so the list measures as
        // tall as its rows need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The holder is null for a position outside the laid-out rows, which fails here with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The intent must point at the expected class, so a button that opens the wrong screen
        // fails here rather than later.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the activity to resumed, and the replies to its first requests are awaited
        // before it is returned.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        awaitReplies();
        return a;
    }

    private void addToCart(int goodsId, int num) {
        // Gson's parser accepts the unquoted keys in this cart line; the line always belongs to
        // uid 1, the uid the seeded addresses use too.
        server.store.list("carts").add(JsonParser.parseString("{uid:1,goods_id:" + goodsId + ",goods_num:" + num + "}"));
    }

    static void seedAddress(stubserver.Store store, int id, String address) {
        // Each seeded address is a non-default one in 浙江省杭州市余杭区, with codes 330000, 330100 and
        // 330110 and phone 13800000001, the values the address tests compare against.
        store.list("addresses").add(JsonParser.parseString("{id:" + id + ",uid:1,receiver_name:'陈农庄',mobile:'13800000001',province:'330000',"
                + "city:'330100',district:'330110',area:'浙江省杭州市余杭区',is_default:0,address:'" + address + "'}"));
    }

    /** Adds n copies of a seeded product, so that its category takes more than one page. */
    private void copies(int goodsId, int n) {
        // Copies get ids 100, 101 and so on, so the tests call this a second time only after a
        // server restart has brought back a fresh store.
        for (int i = 0; i < n; i++) {
            // deepCopy keeps each copy separate from the seeded product, so changing its id
            // touches only the copy.
            JsonObject added = server.store.find("goods", "id", goodsId).deepCopy();
            added.addProperty("id", 100 + i);
            server.store.list("goods").add(added);
        }
    }

    @Test
    public void physicalProductsPageCategoriesAndBuy() {
        loginAs(MERCHANT, "0");
        // The first category, marked at the start, holds 11 products once 5 are added to its 6.
        for (int i = 0; i < 5; i++) {
            JsonObject added = server.store.find("goods", "id", 6).deepCopy();
            added.addProperty("id", 100 + i);
            server.store.list("goods").add(added);
        }
        PhysicalProductsActivity a = open(PhysicalProductsActivity.class, fromPromotionTab(R.id.physical_products));
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.RollPagerView)).getChildAt(0);
        // The banner's pager holds three pages and the category row two categories; the grid's
        // first page shows 10 of the 11 products.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(2, count(a, R.id.button_rec));
        assertEquals(10, count(a, R.id.rec));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // Loading more fetches the second page with the eleventh product; a further load finds
        // nothing more, the count stays 11 and loading is over.
        refresh.autoLoadMore();
        awaitReplies();
        assertEquals(11, count(a, R.id.rec));
        refresh.autoLoadMore();
        awaitReplies();
        assertEquals(11, count(a, R.id.rec));
        assertFalse(refresh.isLoading());
        // A refresh starts from the first page again, dropping back to 10.
        refresh.autoRefresh();
        awaitReplies();
        assertEquals(10, count(a, R.id.rec));

        // Tapping the second category replaces the grid with its 5 products.
        tap(row(a.findViewById(R.id.button_rec), 1));
        awaitReplies();
        RecyclerView grid = a.findViewById(R.id.rec);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("太湖白虾", ((TextView) row(grid, 0).findViewById(R.id.name)).getText().toString());

        // A tap on the row opens the details, while the buy button inside it adds one of goods 12
        // to the cart and opens order confirmation.
        tap(row(grid, 0));
        assertEquals(ProductDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        tap(row(grid, 0).findViewById(R.id.buy));
        awaitReplies();
        assertEquals(OrderConfirmationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.store.find("carts", "goods_id", 12).get("goods_num").getAsInt());
    }

    @Test
    public void physicalProductsTappedTwiceShowTheLastCategoryOnly() {
        loginAs(MERCHANT, "0");
        PhysicalProductsActivity a = open(PhysicalProductsActivity.class, fromPromotionTab(R.id.physical_products));
        RecyclerView grid = a.findViewById(R.id.rec);
        // Laying out the grid first gives it rows of the first category, so the check below shows
        // that the tap removed them.
        row(grid, 0);
        // Two taps before any reply lands (the main looper does not run in between).
        row(a.findViewById(R.id.button_rec), 1).performClick();
        // The emptied grid shows no product of the old category to tap while the new one loads.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Zero children after a new layout means the adapter was cleared the moment the category
        // was tapped.
        assertEquals(0, grid.getChildCount());
        // The reply for the category left before it came is dropped.
        row(a.findViewById(R.id.button_rec), 0).performClick();
        awaitReplies();
        // 6 is the first category's seeded size; a count of 5 would mean the late reply for the
        // second category had been shown.
        assertEquals(6, count(a, R.id.rec));
    }

    @Test
    public void physicalProductsAskForAFailedPageAgain() throws Exception {
        loginAs(MERCHANT, "0");
        // With 11 products in the first category, the first page shows 10 and the eleventh is on
        // page 2.
        copies(6, 5);
        PhysicalProductsActivity a = open(PhysicalProductsActivity.class, fromPromotionTab(R.id.physical_products));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The first load fails with a thrown exception and the second with a refusal, and neither
        // may move the page on.
        server.on("api/v2/goods/getList", req -> { throw new Exception("down"); });
        refresh.autoLoadMore();
        awaitReplies();
        server.on("api/v2/goods/getList", req -> Store.fail("服务繁忙"));
        refresh.autoLoadMore();
        awaitReplies();
        // A restarted server brings back the seeded store, so the copies are made again before the
        // third load.
        server = StubServer.restart();
        copies(6, 5);
        refresh.autoLoadMore();
        awaitReplies();
        // 11 shows the third load asked for page 2 again; had each failure moved the page on, it
        // would have asked for page 4 and the grid would have stayed at 10.
        assertEquals(11, count(a, R.id.rec));
    }

    @Test
    public void serviceProductsShowEmptyPictureForEmptyCategory() {
        loginAs(MERCHANT, "0");
        // Removing goods 4 and 5 leaves the second service category with nothing, while the first
        // still has 3.
        server.store.list("goods").remove(server.store.find("goods", "id", 4));
        server.store.list("goods").remove(server.store.find("goods", "id", 5));
        ServiceproductsActivity a = open(ServiceproductsActivity.class, fromPromotionTab(R.id.service_products));
        assertEquals(3, count(a, R.id.rec));
        tap(row(a.findViewById(R.id.button_rec), 1));
        awaitReplies();
        assertEquals(0, count(a, R.id.rec));
        // The empty picture is shown instead of a blank grid.
        assertEquals(View.VISIBLE, a.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void serviceProductsShowTheLastCategoryTappedAndAskForAFailedPageAgain() throws Exception {
        loginAs(MERCHANT, "0");
        // The first category grows from 3 to 11 products, 10 of them on the first page.
        copies(1, 8);
        ServiceproductsActivity a = open(ServiceproductsActivity.class, fromPromotionTab(R.id.service_products));
        // Two taps before any reply lands: the reply for the category left is dropped.
        row(a.findViewById(R.id.button_rec), 1).performClick();
        row(a.findViewById(R.id.button_rec), 0).performClick();
        awaitReplies();
        // The 10 rows are the first category's first page, so the late reply for the second
        // category was not shown.
        assertEquals(10, count(a, R.id.rec));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        server.on("api/v2/goods/getList", req -> { throw new Exception("down"); });
        refresh.autoLoadMore();
        awaitReplies();
        server.on("api/v2/goods/getList", req -> Store.fail("服务繁忙"));
        refresh.autoLoadMore();
        awaitReplies();
        // The refusal's message is shown as the toast.
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        server = StubServer.restart();
        copies(1, 8);
        // After two failures this load still asks for page 2, bringing the total to 11.
        refresh.autoLoadMore();
        awaitReplies();
        assertEquals(11, count(a, R.id.rec));
    }

    @Test
    public void productDetailsShowAndAddToCart() {
        loginAs(MERCHANT, "0");
        // Two extra images, with the main image, make the detail pager three pages.
        server.store.find("goods", "id", 6).add("other_image", JsonParser.parseString("[\"a.png\",\"b.png\"]"));
        // The list is opened straight from an intent, not through the promotion tab.
        PhysicalProductsActivity list = open(PhysicalProductsActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhysicalProductsActivity.class));
        tap(row(list.findViewById(R.id.rec), 0));
        ProductDetailsActivity a = open(ProductDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(texts(a).contains("明前径山茶"));
        // The price of goods 6 is shown with the currency sign and two decimals.
        assertTrue(texts(a).contains("￥220.00"));
        assertTrue(texts(a).contains("产品描述：" + server.store.find("goods", "id", 6).get("goods_desc_txt").getAsString()));
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.RollPagerView)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Tapping a thumbnail shows a dialog.
        tap(a.findViewById(R.id.img_2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Confirming adds one of goods 6 to the cart and opens order confirmation.
        tap(a.findViewById(R.id.config));
        awaitReplies();
        assertEquals(OrderConfirmationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.store.find("carts", "goods_id", 6).get("goods_num").getAsInt());
    }

    @Test
    public void productDetailsMadeAgainShowTheMainImageOnce() {
        loginAs(MERCHANT, "0");
        server.store.find("goods", "id", 6).add("other_image", JsonParser.parseString("[\"a.png\",\"b.png\"]"));
        PhysicalProductsActivity list = open(PhysicalProductsActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhysicalProductsActivity.class));
        tap(row(list.findViewById(R.id.rec), 0));
        // A controller is kept so the same activity can be recreated.
        ActivityController<ProductDetailsActivity> c = Robolectric.buildActivity(ProductDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        awaitReplies();
        // A rotation makes the screen again from the same extra.
        c.recreate();
        awaitReplies();
        ViewPager pager = (ViewPager) ((ViewGroup) c.get().findViewById(R.id.RollPagerView)).getChildAt(0);
        // Still 3 pages after recreation; had the main image been put in again, there would be 4.
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void productDetailsThumbnailsShowTheFirstFourOfFiveImages() throws Exception {
        loginAs(MERCHANT, "0");
        // An 8 by 8 PNG is made in memory and saved on the stub server, so the image URLs can
        // really be fetched.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = StubServer.baseUrl() + server.store.saveFile("a.png", png.toByteArray());
        JsonObject goods = server.store.find("goods", "id", 6);
        goods.addProperty("main_image", url);
        // The main image and four others make five images, all with the same URL.
        goods.add("other_image", JsonParser.parseString("['" + url + "','" + url + "','" + url + "','" + url + "']"));
        PhysicalProductsActivity list = open(PhysicalProductsActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhysicalProductsActivity.class));
        tap(row(list.findViewById(R.id.rec), 0));
        ProductDetailsActivity a = open(ProductDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        ImageView last = a.findViewById(R.id.img_4);
        // await waits until the fourth thumbnail has been given a drawable.
        await(() -> last.getDrawable() != null);
    }

    @Test
    public void addToCartNeedsLogIn() {
        loginAs("", "");
        PhysicalProductsActivity list = open(PhysicalProductsActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhysicalProductsActivity.class));
        // Logged out, the buy button on a product row is refused with 请先登录.
        tap(row(list.findViewById(R.id.rec), 0).findViewById(R.id.buy));
        awaitReplies();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderConfirmationCountsTotalRemoveAddressAndPay() {
        loginAs(MERCHANT, "0");
        // Goods 6 once and goods 7 twice give 398; with goods 6 at 220, each goods 7 costs (398 −
        // 220) / 2 = 89.
        addToCart(6, 1);
        addToCart(7, 2);
        ActivityController<OrderConfirmationActivity> c = Robolectric.buildActivity(OrderConfirmationActivity.class).setup();
        OrderConfirmationActivity a = c.get();
        awaitReplies();
        TextView total = a.findViewById(R.id.settlement_money_to_pay);
        RecyclerView rec = a.findViewById(R.id.rec);
        assertEquals(398f, Float.parseFloat(total.getText().toString()), 0.01);
        // One more of goods 6 gives 398 + 220 = 618, and the cart line on the server goes to 2.
        tap(row(rec, 0).findViewById(R.id.add));
        awaitReplies();
        assertEquals(618f, Float.parseFloat(total.getText().toString()), 0.01);
        assertEquals(2, server.store.find("carts", "goods_id", 6).get("goods_num").getAsInt());
        // Taking one of goods 7 away gives 618 − 89 = 529; a second tap at count 1 is refused with
        // a toast.
        tap(row(rec, 1).findViewById(R.id.less));
        awaitReplies();
        assertEquals(529f, Float.parseFloat(total.getText().toString()), 0.01);
        tap(row(rec, 1).findViewById(R.id.less));
        assertEquals("该宝贝不能减少了！", ShadowToast.getTextOfLatestToast());

        // Pick one, select all, unpick it: only the other goes.
        tap(a.findViewById(R.id.right));
        // The right button switches to removal mode and shows the removal bar; removing with
        // nothing picked is refused.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_loss).getVisibility());
        tap(a.findViewById(R.id.loss));
        assertEquals("请选择要移出购物车的产品", ShadowToast.getTextOfLatestToast());
        tap(row(rec, 0).findViewById(R.id.check));
        tap(a.findViewById(R.id.all));
        tap(row(rec, 0).findViewById(R.id.check));
        // Only goods 7 is picked after the unpick, so it alone leaves the store and the list.
        tap(a.findViewById(R.id.loss));
        awaitReplies();
        assertEquals(1, server.store.list("carts").size());
        assertEquals(6, server.store.list("carts").get(0).getAsJsonObject().get("goods_id").getAsInt());
        assertEquals(1, rec.getAdapter().getItemCount());
        // The removed ids leave the selection: select-all is off and nothing is picked.
        assertEquals("全选", ((TextView) a.findViewById(R.id.all)).getText().toString());
        // Toasts are cleared so the next refusal is seen as new.
        ShadowToast.reset();
        tap(a.findViewById(R.id.loss));
        assertEquals("请选择要移出购物车的产品", ShadowToast.getTextOfLatestToast());

        // The member address HomeActivity stores is no delivery address.
        SharedPreferenceUtil.getInstance().saveAllData("address", "径山镇小古城村12号");
        // Paying without a delivery address is refused, even though the shared preferences hold an
        // address string.
        tap(a.findViewById(R.id.platform));
        awaitReplies();
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());

        seedAddress(server.store, 1, "溪口路8号");
        // The address row opens the address list; the confirmation is paused and stopped as it
        // would be behind it.
        tap(a.findViewById(R.id.linear_adress));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(AdressListActivity.class.getName(), pick.getComponent().getClassName());
        c.pause().stop();
        AdressListActivity list = Robolectric.buildActivity(AdressListActivity.class, pick).setup().get();
        awaitReplies();
        // Tapping the row's address area picks it and closes the list.
        tap(row(list.findViewById(R.id.rec), 0).findViewById(R.id.address_layout));
        assertTrue(list.isFinishing());
        // The test hands no result back, yet on resume the confirmation shows the picked address
        // as area plus street.
        c.restart().start().resume();
        assertEquals("浙江省杭州市余杭区溪口路8号", ((TextView) a.findViewById(R.id.adress)).getText().toString());

        // Paying now stores an unpaid order with a prepayid and empties the cart; the payment
        // client is missing in the test, so its toast is shown.
        tap(a.findViewById(R.id.platform));
        awaitReplies();
        JsonObject order = server.store.list("goods_orders").get(0).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertTrue(order.has("prepayid"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.list("carts").size());
    }

    @Test
    public void orderConfirmationTotalsInDecimalsAndPutsBackAFailedQuantityChange() {
        loginAs(MERCHANT, "0");
        // Prices are set as decimal strings, 36.90 and 6.60.
        server.store.find("goods", "id", 6).addProperty("price", "36.90");
        server.store.find("goods", "id", 7).addProperty("price", "6.60");
        addToCart(6, 1);
        addToCart(7, 2);
        OrderConfirmationActivity a = Robolectric.buildActivity(OrderConfirmationActivity.class).setup().get();
        awaitReplies();
        TextView total = a.findViewById(R.id.settlement_money_to_pay);
        RecyclerView rec = a.findViewById(R.id.rec);
        // 36.90 + 2 × 6.60 = 50.10, shown with two decimals.
        assertEquals("50.10", total.getText().toString());
        tap(row(rec, 1).findViewById(R.id.add));
        awaitReplies();
        // One more of goods 7 gives 36.90 + 3 × 6.60 = 56.70.
        assertEquals("56.70", total.getText().toString());

        // A change that fails or is refused leaves the count at 1, which goes no lower.
        server.on("api/v2/goods/cart", req -> { throw new Exception("down"); });
        // The thrown exception fails the add, so the count of goods 6 stays at 1 and the less tap
        // after it is refused.
        tap(row(rec, 0).findViewById(R.id.add));
        awaitReplies();
        tap(row(rec, 0).findViewById(R.id.less));
        assertEquals("该宝贝不能减少了！", ShadowToast.getTextOfLatestToast());
        // A refusal shows its message and also leaves the count at 1.
        server.on("api/v2/goods/cart", req -> Store.fail("库存不足"));
        tap(row(rec, 0).findViewById(R.id.add));
        awaitReplies();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        tap(row(rec, 0).findViewById(R.id.less));
        assertEquals("该宝贝不能减少了！", ShadowToast.getTextOfLatestToast());
        // The total has not moved from 56.70 through either failed change.
        assertEquals("56.70", total.getText().toString());
    }
}
