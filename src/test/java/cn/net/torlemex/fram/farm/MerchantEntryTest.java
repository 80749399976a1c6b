/*
 * Drives the merchant side of the app through its screens: a member applying for platform entry,
 * merchants turned away from it, certificate uploads and menu submissions. Each test logs in,
 * builds HomeActivity or a screen directly, taps its way onward with the FarmAppTest helpers, and
 * checks toasts together with rows in the stub server's store. Upload state is read from private
 * fields by reflection and polled with await. A few tests hold the store's monitor to keep the
 * server's answer back while the screen acts. The static helpers opened, home, toLast and field
 * are also used by MyFarmTest.
 */
package cn.net.torlemex.fram.farm;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.home_button_1.CertificateSubmissionActivity;
import cn.net.torlemex.fram.activity.home_button_1.MenuSubmissionActivity;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.home_button_1.SubmissionRecordsActivity;
import cn.net.torlemex.fram.activity.my_farm.MyFarmActivity;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantEntryTest extends FarmAppTest {

    /** Opens the screen that the activity started last. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity removes the start it returns, so repeated calls walk through the
        // starts in order. The class check fails if a different screen was started.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through its lifecycle to resumed, and awaitReplies is called
        // before the screen is handed back.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        awaitReplies();
        return activity;
    }

    static HomeActivity home() {
        // Each call builds a fresh HomeActivity, so a later call reflects whatever login and store
        // state has changed since, as in the second home of the entry test.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitReplies();
        return home;
    }

    /** Drags a wheel far up, so that it settles on its last item. */
    static void toLast(View wheel) {
        // Both events share downTime t. The up event is stamped 2000 ms later at y -100000, 100100
        // pixels above the down point at y 100, and no move events are sent in between.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, -100000, 0));
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses. A field
        // declared elsewhere throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Whether the screen holds the URL of an upload. */
    static boolean uploaded(Object screen, String name) {
        try {
            // A null value, or one whose toString() is empty, counts as not uploaded. Reflection
            // errors are rethrown unchecked, so callers need no throws clause.
            return field(screen, name) != null && !field(screen, name).toString().isEmpty();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void platformEntryMakesTheMemberAMerchant() {
        loginAs(MEMBER, "1");
        HomeActivity home = home();
        tapRow(home, "平台入驻");
        PlatformEntryActivity entry = opened(home, PlatformEntryActivity.class);
        ((EditText) entry.findViewById(R.id.farm_name)).setText("怀柔山居");
        // With only the name filled in and no area chosen yet, the submit is expected to end in
        // this validation toast.
        tap(entry, R.id.config);
        assertEquals("请选择所属区域", ShadowToast.getTextOfLatestToast());

        tap(entry, R.id.linear_area);
        // On this screen the area picker is a PopupWindow, found through the application shadow.
        // The farm editor in MyFarmTest uses a Dialog instead.
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Only the province and district wheels are dragged. The area text checked below is what
        // the picker yields after that.
        toLast(pop.getContentView().findViewById(R.id.province));
        toLast(pop.getContentView().findViewById(R.id.district));
        pop.getContentView().findViewById(R.id.ui_bt_confirm).performClick();
        assertEquals("北京市北京市怀柔区", ((TextView) entry.findViewById(R.id.area)).getText().toString());

        ((EditText) entry.findViewById(R.id.village_name)).setText("怀柔村");
        ((EditText) entry.findViewById(R.id.phone)).setText("13900000099");
        // Now the area, village and phone are set but the hours are empty, so a different toast is
        // expected.
        tap(entry, R.id.config);
        assertEquals("请输入营业时间", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.time)).setText("9:00-18:00");
        tap(entry, R.id.config);
        awaitReplies();
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // The new project is looked up by the name that was typed. Its district is checked against
        // a fixed value, and the user with uid 2 must have is_seller set to "1".
        JsonObject farm = server.store.find("projects", "name", "怀柔山居");
        assertEquals("110116", farm.get("district").getAsString());
        assertEquals("1", server.store.find("users", "uid", "2").get("is_seller").getAsString());

        // The next start finds the member a merchant: the farm page opens.
        HomeActivity again = home();
        tapRow(again, "我的农家乐");
        MyFarmActivity myFarm = opened(again, MyFarmActivity.class);
        assertTrue(texts(myFarm).contains("怀柔山居"));
    }

    @Test
    public void platformEntrySendsTheBusinessHours() {
        // A one-element array lets the handler lambda record the value, since captured locals must
        // be effectively final.
        String[] sent = new String[1];
        // This handler for the apply path records the business_time parameter and answers with
        // Store.ok.
        server.on("api/project/apply", req -> {
            sent[0] = req.p("business_time");
            return Store.ok("入驻成功", null);
        });
        loginAs(MEMBER, "1");
        PlatformEntryActivity entry = Robolectric.buildActivity(PlatformEntryActivity.class).setup().get();
        awaitReplies();
        ((EditText) entry.findViewById(R.id.farm_name)).setText("怀柔山居");
        tap(entry, R.id.linear_area);
        // The popup is confirmed without moving its wheels, because this test checks only the
        // hours that are sent.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ui_bt_confirm).performClick();
        ((EditText) entry.findViewById(R.id.village_name)).setText("怀柔村");
        ((EditText) entry.findViewById(R.id.phone)).setText("13900000099");
        ((EditText) entry.findViewById(R.id.time)).setText("9:00-18:00");
        tap(entry, R.id.config);
        awaitReplies();
        assertEquals("9:00-18:00", sent[0]);
    }

    @Test
    public void merchantsAreToldTheyNeedNoEntry() {
        loginAs(MERCHANT, "0");
        tapRow(home(), "平台入驻");
        assertEquals("您已经是商家用户了，不需要再次申请入驻了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void certificatesShowAndStoreTheUploads() throws Exception {
        // Project pid 1 is seeded with a licence and two other images, all at the same URL on the
        // stub server, so the screen has uploads to show when it opens.
        JsonObject farm = server.store.find("projects", "pid", "1");
        String stored = StubServer.baseUrl() + "uploads/licence.jpg";
        farm.addProperty("license_image", stored);
        farm.addProperty("other_image", stored + "," + stored);
        loginAs(MERCHANT, "0");
        HomeActivity home = home();
        tapRow(home, "证件提交");
        CertificateSubmissionActivity cs = opened(home, CertificateSubmissionActivity.class);
        assertEquals(View.VISIBLE, cs.findViewById(R.id.business_license).getVisibility());
        assertEquals(View.VISIBLE, cs.findViewById(R.id.img_3).getVisibility());

        tap(cs, R.id.img_1);
        pick(cs, picture("permit.jpg", 400, 400));
        // Picking a new image through img_1 hides img_3. The wait polls until it is gone.
        await(() -> cs.findViewById(R.id.img_3).getVisibility() == View.GONE);
        tap(cs, R.id.config);
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The licence keeps its seeded URL. other_image must now be a single new upload named
        // digits_permit.jpg, so the two seeded entries are replaced by one.
        assertEquals(stored, farm.get("license_image").getAsString());
        assertTrue(farm.get("other_image").getAsString().matches(".*/uploads/\\d+_permit\\.jpg"));
    }

    @Test
    public void aNewLicenceIsUploadedAndAFailedOneIsNotSent() throws Exception {
        loginAs(MERCHANT, "0");
        CertificateSubmissionActivity cs = Robolectric.buildActivity(CertificateSubmissionActivity.class).setup().get();
        awaitReplies();
        tap(cs, R.id.add_business_license);
        // A 120×90 image is below the size in the toast, so the pick is refused.
        pick(cs, picture("small.jpg", 120, 90));
        assertEquals("图片尺寸不能小于320×320", ShadowToast.getTextOfLatestToast());
        // A refused pick leaves no upload pending: the submit goes out and the server asks for a licence.
        tap(cs, R.id.config);
        awaitReplies();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        tap(cs, R.id.add_business_license);
        // A name with no extension. The stored URL must then end with _licence, following the
        // digits_name naming seen in the other uploads.
        pick(cs, picture("licence", 400, 400));
        await(() -> uploaded(cs, "license_image"));
        tap(cs, R.id.config);
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.find("projects", "pid", "1").get("license_image").getAsString().endsWith("_licence"));
    }

    @Test
    public void aMenuIsSubmittedAndListed() throws Exception {
        loginAs(MERCHANT, "0");
        HomeActivity home = home();
        tapRow(home, "菜单提交");
        MenuSubmissionActivity ms = opened(home, MenuSubmissionActivity.class);
        // Submitting before any picture has been picked is refused with the pending-upload toast.
        tap(ms, R.id.config);
        assertEquals("图片还未上传完毕", ShadowToast.getTextOfLatestToast());
        tap(ms, R.id.business_license);
        pick(ms, picture("menu.png", 400, 400));
        // The menu screen also keeps its upload URL in a field named license_image.
        await(() -> uploaded(ms, "license_image"));
        tap(ms, R.id.config);
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.list("menus").size());

        // R.id.right opens the records list, which must show the one menu and hide the empty view.
        tap(ms, R.id.right);
        SubmissionRecordsActivity records = opened(ms, SubmissionRecordsActivity.class);
        assertEquals(1, ((RecyclerView) records.findViewById(R.id.rec)).getAdapter().getItemCount());
        assertEquals(View.GONE, records.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void aSecondMenuPictureIsSentOnceUploadedAndAnUnreadReplySaysSo() throws Exception {
        loginAs(MERCHANT, "0");
        MenuSubmissionActivity ms = Robolectric.buildActivity(MenuSubmissionActivity.class).setup().get();
        tap(ms, R.id.business_license);
        pick(ms, picture("first.png", 400, 400));
        await(() -> uploaded(ms, "license_image"));
        // While the second upload waits on the server, submit waits for it.
        synchronized (server.store) {
            // The second pick and the submit both happen while the store's monitor is held. The
            // refusal toast therefore appears even though the first upload's URL is already in the
            // field.
            tap(ms, R.id.business_license);
            pick(ms, picture("second.png", 400, 400));
            tap(ms, R.id.config);
            assertEquals("图片还未上传完毕", ShadowToast.getTextOfLatestToast());
        }
        // Once the monitor is released, the test waits until the field holds the second upload's
        // URL.
        await(() -> {
            try {
                return field(ms, "license_image").toString().endsWith("_second.png");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        tap(ms, R.id.config);
        awaitReplies();
        assertEquals(1, server.store.list("menus").size());
        // toString() on the JSON element keeps the quotes around the value, which contains()
        // ignores.
        assertTrue(server.store.list("menus").get(0).getAsJsonObject().get("image_url").toString().contains("_second.png"));

        // The handler now answers with HTML bytes instead of JSON, and the screen is expected to
        // show the failure toast.
        server.on("api/v2/project/submit_menu", req -> "<html>busy</html>".getBytes());
        tap(ms, R.id.config);
        awaitReplies();
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
    }
}
