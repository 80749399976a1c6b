/*
 * Covers the merchant's farm pages: the summary screen, where members and logged-out users are
 * sent instead, the editor with its area dialog, tag toggles and facility image strip, and the
 * product list with its adding, picture replacing, deleting and handing back. Screens started for
 * a result are built with started, and their result is fed back with handBack. Plain starts use
 * opened and home from MerchantEntryTest. Several tests hold the server store's monitor so that
 * replies arrive only after the screen has moved on. They then check that late replies are dropped
 * or land on the right product, and read the stored values back from server.store after the
 * editor's submit.
 */
package cn.net.torlemex.fram.farm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.activity.my_farm.AddProductActivity;
import cn.net.torlemex.fram.activity.my_farm.FoodMoreActivity;
import cn.net.torlemex.fram.activity.my_farm.MyFarmActivity;
import cn.net.torlemex.fram.activity.my_farm.MyFarmEditActivity;

import static cn.net.torlemex.fram.farm.MerchantEntryTest.home;
import static cn.net.torlemex.fram.farm.MerchantEntryTest.opened;
import static cn.net.torlemex.fram.farm.MerchantEntryTest.toLast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFarmTest extends FarmAppTest {

    private MyFarmActivity myFarm() {
        // The farm screen is reached the way a merchant reaches it: through its row on a fresh
        // home screen.
        loginAs(MERCHANT, "0");
        HomeActivity home = home();
        tapRow(home, "我的农家乐");
        return opened(home, MyFarmActivity.class);
    }

    private static int count(Activity activity, int list) {
        // Throws a NullPointerException if the list has no adapter yet.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** Taps a button of the dialog shown last and returns its message. */
    private static String answer(int button) {
        // The message is read before the click because the button may dismiss the dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(button).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return message;
    }

    /** Runs the screen the activity started for a result and hands its result back. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // The peek leaves the start in the queue. handBack later removes it, so each started call
        // must come before the matching handBack, and the two pair up in order.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        awaitReplies();
        return activity;
    }

    private static void handBack(Activity from, Activity to) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The finished screen's result code and intent are forwarded as the result of the start
        // the caller made, and then awaitReplies is called.
        shadowOf(from).receiveResult(started.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        awaitReplies();
    }

    @Test
    public void myFarmShowsTheFarmAndOpensProductsAndEditor() {
        MyFarmActivity farm = myFarm();
        List<String> texts = texts(farm);
        // The texts must match exactly, including the trailing separators and spaces some of them
        // carry.
        for (String shown : new String[]{"径山茶香农庄", "品牌农庄", "浙江省杭州市余杭区", "小古城村", "周一至周日", "3月、4月、5月、6月、7月、8月、9月、10月",
                "春茶季满减", "满200元,立减20元", "微信支付,支付宝,现金", "停车场, 无线网络, 空调包厢, ", "会议室, 农事体验区, ",
                "类型：农家餐饮  住宿  采摘  ", "山林,茶园,竹林", "距径山寺3公里，距杭长高速径山出口8公里"}) {
            assertTrue(shown, texts.contains(shown));
        }
        // Four products appear both on this page and on the full product page, which does not show
        // its add button here.
        assertEquals(4, count(farm, R.id.my_farm_products_recycler_view));

        tap(farm, R.id.my_farm_more_products);
        FoodMoreActivity more = opened(farm, FoodMoreActivity.class);
        assertEquals(4, count(more, R.id.farm_product_recycler_view));
        assertFalse(more.findViewById(R.id.farm_product_add_product).isShown());

        tap(farm, R.id.my_farm_edit_button);
        // Only the start of the editor is checked. The editor itself is not built in this test.
        assertEquals(MyFarmEditActivity.class.getName(), shadowOf(farm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myFarmSendsOthersToEntryOrLogIn() {
        loginAs(MEMBER, "1");
        MyFarmActivity farm = Robolectric.buildActivity(MyFarmActivity.class).setup().get();
        // A member gets a toast and is sent to platform entry. After loginAs with empty strings,
        // the screen starts the login screen instead.
        assertEquals("您还不是商家用户，快去申请入驻吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(PlatformEntryActivity.class.getName(), shadowOf(farm).getNextStartedActivity().getComponent().getClassName());
        loginAs("", "");
        farm = Robolectric.buildActivity(MyFarmActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(farm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingStoresTheFarmAndMyFarmReloads() throws Exception {
        MyFarmActivity farm = myFarm();
        tap(farm, R.id.my_farm_edit_button);
        MyFarmEditActivity edit = opened(farm, MyFarmEditActivity.class);
        // The current farm name appears as the field's hint, not as its text.
        assertEquals("径山茶香农庄", ((EditText) edit.findViewById(R.id.my_farm_edit_name)).getHint().toString());
        ((EditText) edit.findViewById(R.id.my_farm_edit_name)).setText("径山新茶农庄");

        tap(edit, R.id.my_farm_edit_address);
        // In the editor the area picker is a Dialog, fetched as the latest one shown.
        android.app.Dialog area = ShadowDialog.getLatestDialog();
        toLast(area.findViewById(R.id.province));
        toLast(area.findViewById(R.id.district));
        area.findViewById(R.id.ui_bt_confirm).performClick();
        assertEquals("北京市北京市怀柔区", ((TextView) edit.findViewById(R.id.my_farm_edit_address)).getText().toString());

        // Each tag is found by its visible text inside its group and clicked to toggle it.
        find(edit.findViewById(R.id.my_farm_edit_environment_group), "湖泊").performClick();
        find(edit.findViewById(R.id.my_farm_edit_service_group), "住宿").performClick();

        RecyclerView strip = edit.findViewById(R.id.my_farm_edit_facility_recycler_view);
        // The strip starts with a single item.
        assertEquals(1, strip.getAdapter().getItemCount());
        strip.getChildAt(0).findViewById(R.id.my_farm_other_image).performClick();
        // Three files are picked at once. The 120×90 one is refused with the toast, while 320×320
        // at the limit and 640×480 are accepted, and the strip grows from 1 to 3 items.
        pick(edit, picture("hall.jpg", 320, 320), picture("pond.jpg", 640, 480), picture("small.jpg", 120, 90));
        assertEquals("图片尺寸不能小于320×320", ShadowToast.getTextOfLatestToast());
        await(() -> strip.getAdapter().getItemCount() == 3);
        // Work the uploads posted runs here before the first tile is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Long-pressing the first tile and confirming removes it, which takes the strip from 3 to
        // 2 items.
        strip.getChildAt(0).findViewById(R.id.my_farm_other_image).performLongClick();
        assertEquals("确认删除这张图片么", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(2, strip.getAdapter().getItemCount());

        tap(edit, R.id.my_farm_edit_submit_button);
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        JsonObject stored = server.store.find("projects", "pid", "1");
        assertEquals("径山新茶农庄", stored.get("name").getAsString());
        assertEquals("110116", stored.get("district").getAsString());
        assertEquals("1,3,4,5", stored.get("nearby_environment").getAsString());
        assertEquals("1,3", stored.get("service_item").getAsString());
        // The pattern allows no commas, so exactly one feature image, the pond upload, is stored.
        assertTrue(stored.get("feature_image").getAsString().matches("[^,]+_pond\\.jpg"));
        assertEquals("2", stored.get("scale_type").getAsString());

        // My farm reloads through the event: the new name, one facility image, the products once.
        assertTrue(texts(farm).contains("径山新茶农庄"));
        // These counts are read on the farm screen the test opened first, with no new start.
        assertEquals(1, count(farm, R.id.my_farm_facilities_recycler_view));
        assertEquals(4, count(farm, R.id.my_farm_products_recycler_view));
    }

    /** Leaving my farm or its editor before the farm record arrives: the late reply is dropped. */
    @Test
    public void farmRepliesAfterLeavingAreDropped() {
        loginAs(MERCHANT, "0");
        MyFarmActivity farm;
        MyFarmEditActivity edit;
        // The server answers each call under its store's lock: it answers once the screens are gone.
        synchronized (server.store) {
            // Each screen is built and run all the way to destroyed while the monitor is held, so
            // the answers to their loads can only come afterwards.
            farm = Robolectric.buildActivity(MyFarmActivity.class).setup().pause().stop().destroy().get();
            edit = Robolectric.buildActivity(MyFarmEditActivity.class).setup().pause().stop().destroy().get();
        }
        awaitReplies();
        // The name stays empty and the editor keeps its default hint, showing that neither late
        // reply was applied.
        assertEquals("", ((TextView) farm.findViewById(R.id.my_farm_name)).getText().toString());
        assertEquals("请输入农庄名称", ((EditText) edit.findViewById(R.id.my_farm_edit_name)).getHint().toString());
    }

    @Test
    public void aCountTooLargeIsRefusedWithAToast() {
        loginAs(MERCHANT, "0");
        MyFarmEditActivity edit = Robolectric.buildActivity(MyFarmEditActivity.class).setup().get();
        awaitReplies();
        ((EditText) edit.findViewById(R.id.my_farm_edit_compartment_num)).setText("99999999999");
        // The value has 11 digits, which is more than Integer.MAX_VALUE (2147483647).
        tap(edit, R.id.my_farm_edit_submit_button);
        awaitReplies();
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** The upload's connection drops without a reply: the user is told, the strip keeps its add tile. */
    @Test
    public void aDroppedUploadIsReported() throws Exception {
        loginAs(MERCHANT, "0");
        // The upload handler throws instead of answering, so the screen receives no reply.
        server.on("api/upload/index", req -> {
            throw new Error("connection dropped");
        });
        MyFarmEditActivity edit = Robolectric.buildActivity(MyFarmEditActivity.class).setup().get();
        awaitReplies();
        RecyclerView strip = edit.findViewById(R.id.my_farm_edit_facility_recycler_view);
        strip.getChildAt(0).findViewById(R.id.my_farm_other_image).performClick();
        pick(edit, picture("hall.jpg", 320, 320));
        await(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The strip still holds only its one item.
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    private static String imageOfFirst(FoodMoreActivity more) {
        try {
            // Reads the activity's private mProductList, then the image_url field of its first
            // element, both through MerchantEntryTest.field.
            Object first = ((List<?>) MerchantEntryTest.field(more, "mProductList")).get(0);
            // String.valueOf turns a null URL into "null", so the endsWith checks fail instead of
            // throwing.
            return String.valueOf(MerchantEntryTest.field(first, "image_url"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void productsAreAddedReplacedDeletedAndHandedBack() throws Exception {
        loginAs(MERCHANT, "0");
        MyFarmEditActivity edit = Robolectric.buildActivity(MyFarmEditActivity.class).setup().get();
        awaitReplies();
        tap(edit, R.id.my_farm_edit_products_edit);
        // FoodMoreActivity is started for a result, so it is built with started rather than
        // opened.
        FoodMoreActivity more = started(edit, FoodMoreActivity.class);
        RecyclerView rows = more.findViewById(R.id.farm_product_recycler_view);
        assertEquals(4, rows.getAdapter().getItemCount());

        tap(more, R.id.farm_product_add_product);
        AddProductActivity add = started(more, AddProductActivity.class);
        // A submit with empty fields is refused with the product-name toast before anything is
        // handed back.
        tap(add, R.id.add_product_submit);
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_product_name)).setText("笋干老鸭煲");
        ((EditText) add.findViewById(R.id.add_product_price)).setText("88");
        tap(add, R.id.add_product_submit);
        // Handing back AddProductActivity's result takes the list from 4 to 5 rows.
        handBack(more, add);
        assertEquals(5, rows.getAdapter().getItemCount());

        // The first row's picture is replaced, and the test waits until the first product's URL
        // ends with _banquet.jpg.
        rows.getChildAt(0).findViewById(R.id.farm_product_list_item_image).performClick();
        pick(more, picture("banquet.jpg", 400, 400));
        await(() -> imageOfFirst(more).endsWith("_banquet.jpg"));
        // Long-pressing the second row and confirming deletes that product, which takes the list
        // from 5 back to 4.
        rows.getChildAt(1).performLongClick();
        assertEquals("是否删除茶香土鸡煲", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(4, rows.getAdapter().getItemCount());

        tap(more, R.id.farm_product_submit);
        // The product list's result goes back to the editor, whose own product list must then show
        // 4 rows.
        handBack(edit, more);
        assertEquals(4, ((RecyclerView) edit.findViewById(R.id.my_farm_edit_products_recycler_view)).getAdapter().getItemCount());
        tap(edit, R.id.my_farm_edit_submit_button);
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<String> names = new ArrayList<>();
        // Collects the names of pid 1's products in store order. The expected list has the deleted
        // product gone and the added one last.
        for (JsonElement e : server.store.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("pid").getAsInt() == 1) names.add(p.get("product_name").getAsString());
        }
        assertEquals("[径山茶宴套餐, 明前径山茶, 春笋炒腊肉, 笋干老鸭煲]", names.toString());
        assertTrue(server.store.find("products", "productid", "1").get("image_url").getAsString().endsWith("_banquet.jpg"));
    }

    /** A row above is deleted while a product's picture uploads: the picture still goes to that product. */
    @Test
    public void anUploadedPictureGoesToTheProductItWasPickedFor() throws Exception {
        loginAs(MERCHANT, "0");
        MyFarmEditActivity edit = Robolectric.buildActivity(MyFarmEditActivity.class).setup().get();
        awaitReplies();
        tap(edit, R.id.my_farm_edit_products_edit);
        FoodMoreActivity more = started(edit, FoodMoreActivity.class);
        RecyclerView rows = more.findViewById(R.id.farm_product_recycler_view);
        // The server answers the upload under its store's lock: after the delete.
        synchronized (server.store) {
            // Inside the lock the second row's picture is picked and then the first row is
            // deleted. The upload is answered after the delete, when the picked product has moved
            // to index 0, so imageOfFirst is what gets checked.
            rows.getChildAt(1).findViewById(R.id.farm_product_list_item_image).performClick();
            pick(more, picture("hen.jpg", 400, 400));
            rows.getChildAt(0).performLongClick();
            assertEquals("是否删除径山茶宴套餐", answer(DialogInterface.BUTTON_POSITIVE));
        }
        await(() -> imageOfFirst(more).endsWith("_hen.jpg"));
        tap(more, R.id.farm_product_submit);
        handBack(edit, more);
        tap(edit, R.id.my_farm_edit_submit_button);
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The picture is stored on product 2, the one it was picked for, while product 3 keeps an
        // empty URL.
        assertTrue(server.store.find("products", "productid", "2").get("image_url").getAsString().endsWith("_hen.jpg"));
        assertEquals("", server.store.find("products", "productid", "3").get("image_url").getAsString());
    }

    /** The row of the deleted product with a picture is reused for one without: it shows the placeholder. */
    @Test
    public void aReusedRowWithoutPictureShowsThePlaceholder() throws Exception {
        loginAs(MERCHANT, "0");
        MyFarmEditActivity edit = Robolectric.buildActivity(MyFarmEditActivity.class).setup().get();
        awaitReplies();
        tap(edit, R.id.my_farm_edit_products_edit);
        FoodMoreActivity more = started(edit, FoodMoreActivity.class);
        RecyclerView rows = more.findViewById(R.id.farm_product_recycler_view);
        // The first row gets a picture and is then deleted, so its view is reused for a product
        // without one.
        rows.getChildAt(0).findViewById(R.id.farm_product_list_item_image).performClick();
        pick(more, picture("banquet.jpg", 400, 400));
        await(() -> imageOfFirst(more).endsWith("_banquet.jpg"));
        // Work posted after the upload runs before the row is deleted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        rows.getChildAt(0).performLongClick();
        assertEquals("是否删除径山茶宴套餐", answer(DialogInterface.BUTTON_POSITIVE));
        // Every visible row must show the R.mipmap.img placeholder, checked through the resource
        // id each drawable was created from.
        for (int i = 0; i < rows.getChildCount(); i++) {
            Drawable shown = ((ImageView) rows.getChildAt(i).findViewById(R.id.farm_product_list_item_image)).getDrawable();
            assertTrue("row " + i, shown != null && shadowOf(shown).getCreatedFromResId() == R.mipmap.img);
        }
    }
}
