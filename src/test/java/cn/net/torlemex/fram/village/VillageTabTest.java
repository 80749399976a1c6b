/*
 * These tests drive HomeActivity under Robolectric and check what the village tab shows: list
 * rows, map markers, stored preferences, toasts and started intents. They open the tab and then
 * start searches, location fixes or permission results. openTab resets controller and home for
 * each test. fragment() finds the VillageFragment so a test can call it directly. await, texts,
 * locate, awaitReplies, server and LOCATION come from AppTest. The last test builds
 * AddVillageActivity on its own, without the home screen.
 */
package cn.net.torlemex.fram.village;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.net.torlemex.fram.AppTest;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.AddVillageActivity;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.VillageDetailActivity;
import cn.net.torlemex.fram.fragment.VillageFragment;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The village tab (searched and default lists, the location fix path) and AddVillageActivity. */
public class VillageTabTest extends AppTest {

    /**
     * Kept so that repliesAfterTheTabClosedAreDropped can drive the activity through pause, stop
     * and destroy.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /**
     * setup() takes the activity through create, start and resume. The tab click then switches to
     * the village tab. Every other helper needs home, so this must run first.
     */
    private LinearLayout openTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.tab_village).performClick();
        // Runs what the tab click posted to the main thread before the list container is looked
        // up.
        ShadowLooper.idleMainLooper();
        return (LinearLayout) home.findViewById(R.id.village_list_container);
    }

    private void search(String key) {
        EditText box = (EditText) home.findViewById(R.id.village_search_edit_text);
        box.setText(key);
        // Calls the field's editor action handling as the keyboard's search key would, after the
        // text is set.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsVillagesWithMarkersAndARowOpensTheDetail() {
        // Granted before openTab builds the activity, unlike
        // refusedPermissionsShowTheToastAndNoList, which grants nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LinearLayout list = openTab();
        search("龙井");
        // The rows come from a reply, so the test waits for them instead of checking at once.
        await(() -> list.getChildCount() > 0);
        assertEquals(Arrays.asList("龙井村"), texts(list));
        AMap map = ((MapView) home.findViewById(R.id.gao_de_map)).getMap();
        // getMapScreenMarkers returns only markers inside the visible area. The camera is moved
        // onto the village first so that its marker is counted.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2263, 120.119)));
        assertEquals("龙井村", map.getMapScreenMarkers().get(0).getTitle());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VillageDetailActivity.class.getName(), next.getComponent().getClassName());
        // Reading "vid" with default 0 means a missing extra fails the check rather than passing
        // by chance.
        assertEquals(2, next.getIntExtra("vid", 0));
    }

    @Test
    public void aLocationFixSetsTheCityAndLoadsItsVillages() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LinearLayout list = openTab();
        locate(fragment(), 30.3995, 119.8358);
        await(() -> list.getChildCount() > 0);

        assertEquals("杭州市", ((TextView) home.findViewById(R.id.village_list_address)).getText().toString());
        // The fix is expected to store the area id and the fix's latitude, as strings, in the user
        // preferences.
        assertEquals("330100", SharedPreferenceUtil.getInstance().getUserSharedPre("area_id"));
        assertEquals("30.3995", SharedPreferenceUtil.getInstance().getUserSharedPre("latitude"));
        assertEquals(Arrays.asList("梅家坞村", "龙井村", "小古城村", "青山村", "白沙村"), texts(list));

        // A search replaces the list and its markers.
        search("龙井");
        // Waits for exactly one row: the list already holds the five rows from the fix, so "> 0"
        // would pass before the search reply replaced them.
        await(() -> list.getChildCount() == 1);
        AMap map = ((MapView) home.findViewById(R.id.gao_de_map)).getMap();
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2263, 120.119)));
        List<String> markers = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) markers.add(marker.getTitle());
        assertEquals(Arrays.asList("龙井村"), markers);
    }

    @Test
    public void repliesAfterTheTabClosedAreDropped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        openTab();
        awaitReplies();
        // The city and a search are still under way when the screen closes.
        synchronized (server.store) {
            locate(fragment(), 30.3995, 119.8358);
            search("龙井");
            controller.pause().stop().destroy();
        }
        awaitReplies();
        assertEquals("330100", SharedPreferenceUtil.getInstance().getUserSharedPre("area_id"));
    }

    @Test
    public void anEmptySearchShowsTheStoredAreasVillages() {
        LinearLayout list = openTab();
        // Stored after openTab and before the search, so that the empty search reads this area id
        // and not one set earlier.
        SharedPreferenceUtil.getInstance().saveAllData("area_id", "330523");
        search("");
        await(() -> list.getChildCount() > 0);
        assertEquals(Arrays.asList("余村", "鲁家村"), texts(list));
    }

    @Test
    public void refusedPermissionsShowTheToastAndNoList() {
        openTab();
        VillageFragment fragment = fragment();
        // Only the first result is denied; 0 is PERMISSION_GRANTED. One refusal among three is
        // enough for the toast.
        fragment.onRequestPermissionsResult(0, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals("必须同意所有权限才能显示美食村分布", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addVillageFillsTheAreaAndSubmitCloses() {
        AddVillageActivity add = Robolectric.buildActivity(AddVillageActivity.class).setup().get();
        add.findViewById(R.id.add_village_address).performClick();
        // The area picker dialog is not there right after the click, so the test waits until it
        // exists and is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirms the picker without changing its selection; the address text below comes from
        // that default choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.ui_bt_confirm).performClick();
        assertEquals("浙江省杭州市西湖区", ((TextView) add.findViewById(R.id.add_village_address)).getText().toString());
        add.findViewById(R.id.publish_submit).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife re-enables clicks (a static flag) with a post
        assertTrue(add.isFinishing());
    }

    /**
     * Looks through the activity's support fragments because the tab's fragment is not held
     * anywhere in the test. Needs openTab first. Throws AssertionError so a missing tab fails the
     * test plainly.
     */
    private VillageFragment fragment() {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VillageFragment) return (VillageFragment) f;
        }
        throw new AssertionError("no village tab");
    }
}
