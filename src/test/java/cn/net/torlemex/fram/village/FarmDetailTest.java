/*
 * Robolectric tests of the farm detail screen, opened by open() with pid as a String extra. Each
 * test logs in as a merchant, a member or nobody, builds the activity and waits for the stub
 * server's replies. It then checks the shown texts, the counts in the screen's RecyclerViews, the
 * map marker, toasts or the next started intent. One test replaces the api/project/show handler so
 * that it replies ok with null data.
 */
package cn.net.torlemex.fram.village;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.amap.api.maps2d.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.net.torlemex.fram.AppTest;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.farm_detail.FarmDetailActivity;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.activity.my_farm.FoodMoreActivity;
import cn.net.torlemex.fram.activity.my_farm.MyFarmEditActivity;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FarmDetailActivity, opened as the village page's bridge opens it (pid as a String). */
public class FarmDetailTest extends AppTest {

    private static FarmDetailActivity open(String pid) {
        // The pid is put as a String, so the screen has to read it as a String extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmDetailActivity.class).putExtra("pid", pid);
        return Robolectric.buildActivity(FarmDetailActivity.class, intent).setup().get();
    }

    /** Location permissions are not granted here: the farm, its marker and its products load all the same. */
    @Test
    public void showsTheFarmItsProductsAndMarker() {
        loginAs(MERCHANT, "0");
        FarmDetailActivity farm = open("1");
        RecyclerView products = (RecyclerView) farm.findViewById(R.id.my_farm_products_recycler_view);
        // The test first waits until the products list has items, then waits for any remaining
        // replies before reading the texts.
        await(() -> products.getAdapter().getItemCount() > 0);
        awaitReplies();
        List<String> texts = texts(farm);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("径山茶香农庄", "径山茶宴套餐", "农家餐饮,住宿,采摘", "山林,茶园,竹林")));
        // The AMap map shows exactly one marker, even though location permissions are not granted.
        assertEquals(1, ((MapView) farm.findViewById(R.id.my_farm_gaode_map)).getMap().getMapScreenMarkers().size());
    }

    /** A farm the server no longer has, or a reply without its data: the user is told. */
    @Test
    public void aFarmThatCannotBeShownIsReported() {
        loginAs(MERCHANT, "0");
        // Pid "99" is not in the store.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmDetailActivity.class).putExtra("pid", "99");
        ActivityController<FarmDetailActivity> gone = Robolectric.buildActivity(FarmDetailActivity.class, intent).setup();
        awaitReplies();
        assertEquals("农庄信息加载失败", ShadowToast.getTextOfLatestToast());
        gone.pause().stop().destroy(); // else a later test's update event reloads it
        // The toast shadow is cleared so the next assertion cannot pass on the earlier toast.
        ShadowToast.reset();
        // From here the show request succeeds but carries null data, which must give the same
        // failure toast.
        server.on("api/project/show", req -> Store.ok(null));
        open("1");
        awaitReplies();
        assertEquals("农庄信息加载失败", ShadowToast.getTextOfLatestToast());
    }

    private static int count(FarmDetailActivity farm, int list) {
        // Returns the item count of the RecyclerView with the given id on the farm screen.
        return ((RecyclerView) farm.findViewById(list)).getAdapter().getItemCount();
    }

    /** An edit's update event reloads the farm: its images and products replace the shown ones. */
    @Test
    public void reloadAfterAnEditShowsImagesAndProductsOnce() {
        loginAs(MERCHANT, "0");
        FarmDetailActivity farm = open("1");
        awaitReplies();
        int[] lists = {R.id.my_farm_facilities_recycler_view, R.id.my_farm_service_recycler_view,
                R.id.my_farm_nearby_environment_recycler_view, R.id.my_farm_products_recycler_view};
        int[] before = new int[lists.length];
        for (int i = 0; i < lists.length; i++) before[i] = count(farm, lists[i]);
        // The farm starts with four products.
        assertEquals(4, before[3]);

        // Submitting the edit screen sends the update event the farm screen listens for. Unchanged
        // counts show that the reload replaced the lists instead of appending to them.
        MyFarmEditActivity edit = Robolectric.buildActivity(MyFarmEditActivity.class).setup().get();
        awaitReplies();
        edit.findViewById(R.id.my_farm_edit_submit_button).performClick();
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < lists.length; i++) assertEquals(before[i], count(farm, lists[i]));
    }

    @Test
    public void moreOpensFoodMoreWithTheFarmsPid() {
        loginAs(MERCHANT, "0");
        FarmDetailActivity farm = open("1");
        // The first started intent is the permission request, and taking it here leaves the
        // click's intent next in the queue.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(farm).getNextStartedActivity().getAction());
        farm.findViewById(R.id.my_farm_more_products).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife re-enables clicks (a static flag) with a post
        Intent more = shadowOf(farm).getNextStartedActivity();
        assertEquals(FoodMoreActivity.class.getName(), more.getComponent().getClassName());
        // The String pid "1" reaches FoodMoreActivity as the int extra 1.
        assertEquals(1, more.getIntExtra("pid", -1));
        assertEquals("view", more.getStringExtra("schema"));
    }

    @Test
    public void visitorsGoToLogInAndMembersToTheEntryForm() {
        // With no login, the screen starts LoginActivity and finishes.
        FarmDetailActivity visitor = open("1");
        assertEquals(LoginActivity.class.getName(), shadowOf(visitor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(visitor.isFinishing());

        loginAs(MEMBER, "1");
        // A member account gets the toast and the entry form; this test does not assert that the
        // screen finishes.
        FarmDetailActivity member = open("1");
        assertEquals("您还不是商家用户，快去申请入驻吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(PlatformEntryActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }
}
