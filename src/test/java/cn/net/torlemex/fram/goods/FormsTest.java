/*
 * Drives the address, application, message and comment screens under Robolectric against the stub
 * server's store. Each form is first submitted incomplete to check its refusal toasts in the order
 * the screen checks its fields, then filled and submitted so the record the server stored can be
 * read back. Screens are opened directly or through GoodsTest's promotion-tab helpers. The area
 * pop-up is worked by real touch sequences sent to its wheels through drag, then closed with
 * confirmArea. Steps that send a request are followed by awaitReplies before the store or the
 * toasts are read, and list screens are paused and resumed by hand to check what they load again.
 */
package cn.net.torlemex.fram.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.net.torlemex.fram.AppTest;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.PublishMessageActivity;
import cn.net.torlemex.fram.activity.customer_message.MessageListActivity;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.customer_message.MessageReplyActivity;
import cn.net.torlemex.fram.activity.generalization_button.AddAdressActivity;
import cn.net.torlemex.fram.activity.generalization_button.AdressListActivity;
import cn.net.torlemex.fram.activity.generalization_button.BrandJoinActivity;
import cn.net.torlemex.fram.activity.generalization_button.DisseminationActivity;
import cn.net.torlemex.fram.activity.generalization_button.EditActivityActivity;
import cn.net.torlemex.fram.activity.generalization_button.JoinFoodVillageActivity;
import cn.net.torlemex.fram.moudel.AdressListModel;

import static cn.net.torlemex.fram.goods.GoodsTest.fromPromotionTab;
import static cn.net.torlemex.fram.goods.GoodsTest.open;
import static cn.net.torlemex.fram.goods.GoodsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses, applications and messages, with their area pop-ups. */
public class FormsTest extends AppTest {

    /**
     * Reads a text view's current text as a plain string; an id missing from the activity's layout
     * gives a NullPointerException here.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets an edit field directly, without key events; text watchers on the field still see the
     * change, as setText notifies them.
     */
    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Drags a wheel of the open area pop-up by some rows (positive: to later items) and lets it settle. */
    private static void drag(int wheel, int rows) {
        // The wheel is looked up in the most recent pop-up window, so the area pop-up must be the
        // last one shown when this runs.
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(wheel);
        // One row in pixels: with a scaled density of 1 this is 12 × 1 × 2.2 = 26.4, so a drag of
        // one row moves the finger 26.4 pixels.
        float row = 12 * v.getResources().getDisplayMetrics().scaledDensity * 2.2f;
        long t = SystemClock.uptimeMillis();
        // A positive count moves the finger up from y = 300; for rows = 1 at density 1 the finger
        // ends at 273.6, pulling later items into view, and a negative count moves it down.
        float y = 300 - rows * row;
        // The gesture starts at x = 10, y = 300, and every event shares the same down time t, so
        // the wheel sees one continuous touch.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y, 0));
        // The second move repeats the same spot two seconds later, so the pointer is at rest when
        // it lifts and the release carries no speed from the drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_MOVE, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 3001, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Taps the pop-up's confirm button; the tests then read the chosen province, city and district
     * back from the form's area field.
     */
    private static void confirmArea() {
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ui_bt_confirm));
    }

    @Test
    public void addAddressChecksAreaAndListOnReturn() {
        loginAs(MERCHANT, "0");
        GoodsTest.seedAddress(server.store, 1, "溪口路8号");
        // setup runs the list through create, start and resume, and awaitReplies lets its first
        // request land before the row count is read.
        ActivityController<AdressListActivity> list = Robolectric.buildActivity(AdressListActivity.class).setup();
        awaitReplies();
        RecyclerView rows = list.get().findViewById(R.id.rec);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The title bar's right button opens the add screen; the list is then paused and stopped
        // as it would be under the new screen, so the restart below makes it load again.
        tap(list.get().findViewById(R.id.right));
        AddAdressActivity a = open(AddAdressActivity.class, shadowOf(list.get()).getNextStartedActivity());
        list.pause().stop();

        // An empty form is refused field by field: the receiver name is checked first, then the
        // area, then the detailed address, each with its own toast.
        tap(a.findViewById(R.id.right));
        assertEquals("输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.name, "李四");
        type(a, R.id.phone, "13900000009");
        tap(a.findViewById(R.id.right));
        assertEquals("请选择所在区域", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.linear_area));
        // This move is lost once the city changes, so the test shows that the district wheel is
        // not left on an offset carried over from the previous city.
        drag(R.id.district, 1);
        drag(R.id.city, 1);       // 湖州市: the districts start again at the first
        drag(R.id.district, 1);
        confirmArea();
        assertEquals("浙江省湖州市安吉县", text(a, R.id.area));
        tap(a.findViewById(R.id.right));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(a, R.id.adress, "递铺街道1号");
        // Turning the switch on is what makes the stored record's is_default 1, checked below.
        tap(a.findViewById(R.id.sw));
        tap(a.findViewById(R.id.right));
        awaitReplies();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The saved record is found by receiver name; 330523 is the district code stored for the
        // picked area text 浙江省湖州市安吉县.
        JsonObject saved = server.store.find("addresses", "receiver_name", "李四");
        assertEquals("330523", saved.get("district").getAsString());
        assertEquals(1, saved.get("is_default").getAsInt());

        // Bringing the list back through restart, start and resume makes it load again, so the row
        // count goes from 1 to 2 without rebuilding the activity.
        list.restart().start().resume();
        awaitReplies();
        assertEquals(2, rows.getAdapter().getItemCount());
        // The new address sits at row 0, and its row joins the area text with the detailed
        // address.
        assertEquals("浙江省湖州市安吉县递铺街道1号", ((TextView) row(rows, 0).findViewById(R.id.adress)).getText().toString());
    }

    @Test
    public void addressRowOfAnAddressWithoutPhoneShowsNoOldPhone() {
        loginAs(MERCHANT, "0");
        GoodsTest.seedAddress(server.store, 1, "溪口路8号");
        ActivityController<AdressListActivity> list = Robolectric.buildActivity(AdressListActivity.class).setup();
        awaitReplies();
        RecyclerView rows = list.get().findViewById(R.id.rec);
        assertEquals("13800000001", ((TextView) row(rows, 0).findViewById(R.id.phone)).getText().toString());
        // Removing mobile from the stored record leaves an address without a phone; the lifecycle
        // cycle below reloads the list into the same RecyclerView.
        server.store.find("addresses", "id", 1).remove("mobile");
        list.pause().stop().restart().start().resume();
        awaitReplies();
        // The row at position 0 must now show an empty phone, not the 13800000001 it showed before
        // the reload.
        assertEquals("", ((TextView) row(rows, 0).findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void editAddressKeepsItsRegion() {
        loginAs(MERCHANT, "0");
        GoodsTest.seedAddress(server.store, 1, "溪口路8号");
        // The edit screen gets the address as an extra named adress, built by Gson from the seeded
        // record, so it carries the codes 330000, 330100 and 330110.
        AdressListModel.DataBean bean = new Gson().fromJson(server.store.find("addresses", "id", 1), AdressListModel.DataBean.class);
        EditActivityActivity a = open(EditActivityActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditActivityActivity.class).putExtra("adress", bean));
        type(a, R.id.adress, "溪口路9号");
        tap(a.findViewById(R.id.right));
        awaitReplies();
        assertTrue(a.isFinishing());
        JsonObject saved = server.store.find("addresses", "id", 1);
        assertEquals("溪口路9号", saved.get("address").getAsString());
        // Only the detailed address was typed, yet the district code stays 330110, so the edit
        // keeps the region it was given.
        assertEquals("330110", saved.get("district").getAsString());
    }

    @Test
    public void brandJoinAfterALocationFixPrefilledChecksAndStored() throws Exception {
        loginAs(MERCHANT, "0");
        // The farm lies in 湖州市, not the province's first city; the fix finds 杭州市.
        JsonObject farm = server.store.find("projects", "pid", 1);
        // The farm's stored city, district and area text are moved to 330500, 330523 and 浙江省湖州市安吉县
        // before any screen reads them.
        farm.addProperty("city", "330500");
        farm.addProperty("district", "330523");
        farm.addProperty("area", "浙江省湖州市安吉县");
        // Location permission is granted up front so the home screen can take the fix that locate
        // feeds into its first fragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitReplies();
        locate(home.getSupportFragmentManager().getFragments().get(0), 30.3995, 119.8358);
        awaitReplies();
        BrandJoinActivity a = open(BrandJoinActivity.class, fromPromotionTab(home, R.id.brand_join));
        assertEquals("径山茶香农庄", text(a, R.id.farm_name));
        // The form shows the farm's area from the store, not the 杭州市 the fix resolved to.
        assertEquals("浙江省湖州市安吉县", text(a, R.id.area));
        // Submitting checks the village name first, then whether coupons were chosen; the phone
        // typed in between is not refused.
        tap(a.findViewById(R.id.config));
        assertEquals("请输入村庄名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.village_name, "小古城村");
        type(a, R.id.phone, "13800000001");
        tap(a.findViewById(R.id.config));
        assertEquals("请选择是否接受农汇优惠券", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.radiobutton_1_y));
        tap(a.findViewById(R.id.config));
        awaitReplies();
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The application keeps province 330000 with the farm's city and district, and the yes
        // choice is stored as the string "1".
        JsonObject stored = server.store.list("brand_applies").get(0).getAsJsonObject();
        assertEquals("径山茶香农庄", stored.get("name").getAsString());
        assertEquals("330000", stored.get("province").getAsString());
        assertEquals("330500", stored.get("city").getAsString());
        assertEquals("330523", stored.get("district").getAsString());
        assertEquals("1", stored.get("is_coupons").getAsString());
    }

    @Test
    public void joinFoodVillageWithPickedArea() {
        loginAs(MERCHANT, "0");
        JoinFoodVillageActivity a = open(JoinFoodVillageActivity.class, fromPromotionTab(R.id.join_food_village));
        assertEquals("径山茶香农庄", text(a, R.id.farm_name));
        tap(a.findViewById(R.id.linear_area));
        // One row down the province wheel gives 四川省 with its first city and district, stored below
        // as district 510104.
        drag(R.id.province, 1);
        confirmArea();
        assertEquals("四川省成都市锦江区", text(a, R.id.area));
        type(a, R.id.village, "战旗村");
        type(a, R.id.name, "陈农庄");
        type(a, R.id.phone, "13800000001");
        // With village, name and phone filled, the only refusal left is the missing description.
        tap(a.findViewById(R.id.config));
        assertEquals("请输入农庄描述", ShadowToast.getTextOfLatestToast());
        type(a, R.id.content, "川西林盘");
        tap(a.findViewById(R.id.config));
        awaitReplies();
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.store.list("village_applies").get(0).getAsJsonObject();
        // The farm's name is stored as village_name, while the typed village goes to village.
        assertEquals("径山茶香农庄", stored.get("village_name").getAsString());
        assertEquals("战旗村", stored.get("village").getAsString());
        assertEquals("510104", stored.get("district").getAsString());
    }

    @Test
    public void publishMessageStoresJsonBody() {
        loginAs(MERCHANT, "0");
        PublishMessageActivity a = open(PublishMessageActivity.class, fromPromotionTab(R.id.information_dissemination));
        // The address line is already filled when the screen opens, before anything is typed.
        assertEquals("浙江省杭州市余杭区", text(a, R.id.publish_address));
        // An empty submit is refused on the service organization first.
        tap(a.findViewById(R.id.publish_submit));
        assertEquals("请输入服务机构", ShadowToast.getTextOfLatestToast());
        type(a, R.id.publish_service_organization, "径山农技站");
        type(a, R.id.publish_kind, "技术指导");
        type(a, R.id.publish_linkman, "王站长");
        type(a, R.id.publish_contact, "13700000000");
        tap(a.findViewById(R.id.publish_submit));
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JsonObject stored = server.store.list("service_applies").get(0).getAsJsonObject();
        assertEquals("径山农技站", stored.get("agency_name").getAsString());
        assertEquals("330110", stored.get("district").getAsString());
        // The stored district 330110 matches the address shown on the screen, and the request
        // carries uid 1.
        assertEquals(1, stored.get("uid").getAsInt());
    }

    /** A reply that is not JSON, or a refusal without its reason: the form says it failed and stays open. */
    @Test
    public void publishMessageFailuresAreTold() {
        loginAs(MERCHANT, "0");
        PublishMessageActivity a = open(PublishMessageActivity.class, fromPromotionTab(R.id.information_dissemination));
        type(a, R.id.publish_service_organization, "径山农技站");
        type(a, R.id.publish_kind, "技术指导");
        type(a, R.id.publish_linkman, "王站长");
        type(a, R.id.publish_contact, "13700000000");
        // The first reply is an HTML page instead of JSON.
        server.on("api/apply/apply_service", req -> "<html>502 Bad Gateway</html>".getBytes());
        tap(a.findViewById(R.id.publish_submit));
        awaitReplies();
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes sure the next assertion sees a new 提交失败 and not the one left
        // from the HTML reply.
        ShadowToast.reset();
        // The second reply is a map with code 1 and no message: a refusal without its reason.
        server.on("api/apply/apply_service", req -> Collections.singletonMap("code", 1));
        tap(a.findViewById(R.id.publish_submit));
        awaitReplies();
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        // Neither failure finishes the screen, so the form stays open for another submit.
        assertFalse(a.isFinishing());
    }

    @Test
    public void publishMessageGates() {
        // With empty credentials the screen starts the login screen at once and finishes itself.
        loginAs("", "");
        PublishMessageActivity out = Robolectric.buildActivity(PublishMessageActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());
        // A member account gets a toast and is sent to the platform entry screen instead of the
        // form.
        loginAs(MEMBER, "1");
        PublishMessageActivity member = Robolectric.buildActivity(PublishMessageActivity.class).setup().get();
        assertEquals("您还不是商家用户，快去申请入驻吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(PlatformEntryActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disseminationAreaAndSpinnerButNoSubmit() {
        loginAs(MERCHANT, "0");
        DisseminationActivity a = Robolectric.buildActivity(DisseminationActivity.class).setup().get();
        // One row down the city wheel gives 浙江省湖州市 with the district wheel at its first entry.
        tap(a.findViewById(R.id.linear_area));
        drag(R.id.city, 1);
        confirmArea();
        assertEquals("浙江省湖州市吴兴区", text(a, R.id.area));
        Spinner spinner = a.findViewById(R.id.spinner);
        // The spinner holds five entries, and selection 2 shows 合作类型2.
        assertEquals(5, spinner.getCount());
        spinner.setSelection(2);
        assertEquals("合作类型2", spinner.getSelectedItem());
        // After the confirm tap and its replies the screen is still open, so nothing finished it.
        tap(a.findViewById(R.id.config));
        awaitReplies();
        assertFalse(a.isFinishing());
    }

    /**
     * Counts how many of a comment row's five star images were made from the full_star resource;
     * the result runs from 0 to 5, and the row must already be bound.
     */
    private static int stars(View row) {
        int full = 0;
        for (int id : new int[]{R.id.comment_item_star0, R.id.comment_item_star1, R.id.comment_item_star2, R.id.comment_item_star3, R.id.comment_item_star4}) {
            // Robolectric's drawable shadow keeps the resource id a drawable was created from,
            // which is how a full star is told from any other image.
            if (shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.mipmap.full_star) full++;
        }
        return full;
    }

    @Test
    public void messageListShowsTheFarmsComments() {
        loginAs(MERCHANT, "0");
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        awaitReplies();
        RecyclerView list = a.findViewById(R.id.message_recycler_view);
        // Three comments are expected once the first replies land.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("王小明", ((TextView) first.findViewById(R.id.comment_item_user_name)).getText().toString());
        // The content is compared with comment 1 in the store, so the test does not depend on its
        // wording.
        assertEquals(server.store.find("comments", "id", 1).get("content").getAsString(), ((TextView) first.findViewById(R.id.comment_item_content)).getText().toString());
        // The first comment shows five full stars and the third shows three.
        assertEquals(5, stars(first));
        assertEquals(3, stars(row(list, 2)));
    }

    @Test
    public void aRecycledCommentRowWithoutAvatarShowsTheDefaultOne() {
        loginAs(MERCHANT, "0");
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        awaitReplies();
        RecyclerView list = a.findViewById(R.id.message_recycler_view);
        // A view holder is made and bound by hand, outside the list's own layout, to stand for a
        // row being reused.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        ImageView avatar = holder.itemView.findViewById(R.id.comment_item_image);
        avatar.setImageResource(R.mipmap.full_star); // the avatar of the comment the row showed before
        // Position 1 is a comment without an avatar, so binding must replace the old image with
        // the default img resource.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals(R.mipmap.img, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void messageListGates() {
        loginAs("", "");
        MessageListActivity out = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());
        loginAs(MEMBER, "1");
        MessageListActivity member = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertEquals("您还不是商家用户，快去申请入驻吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(PlatformEntryActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageReplySubmitCloses() {
        // No login step runs first here, unlike the other message screens.
        MessageReplyActivity a = Robolectric.buildActivity(MessageReplyActivity.class).setup().get();
        assertEquals("客户留言", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // Submitting closes the screen straight away, with no reply awaited.
        tap(a.findViewById(R.id.message_reply_submit));
        assertTrue(a.isFinishing());
    }
}
