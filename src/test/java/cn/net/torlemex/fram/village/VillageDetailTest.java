/*
 * Robolectric tests of the village detail screen's server requests and of the javaToJavascript
 * object it registers on its WebView. The bridge's methods are called by reflection, because the
 * shadow WebView runs no script. Each test tees System.out into serverLog between captureServerLog
 * and restore, then searches the printed request lines for paths, tokens and page numbers. open()
 * logs in, saves a location, builds the screen, checks the loaded page and fetches the bridge.
 */
package cn.net.torlemex.fram.village;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import cn.net.torlemex.fram.AppTest;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.VillageDetailActivity;
import cn.net.torlemex.fram.activity.farm_detail.FarmDetailActivity;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VillageDetailActivity: its requests and the javaToJavascript bridge the page calls (Robolectric's WebView runs no script). */
public class VillageDetailTest extends AppTest {

    /**
     * Collects every println(String) made while a test runs.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private PrintStream console;
    private VillageDetailActivity detail;
    /**
     * The object registered under javaToJavascript, reached only by reflection.
     */
    private Object bridge;

    @Before
    public void captureServerLog() {
        console = System.out;
        // Only println(String) is overridden to echo to the real console; other print calls go to
        // the buffer alone.
        System.setOut(new PrintStream(serverLog, true) {
            @Override
            public void println(String line) {
                super.println(line);
                console.println(line);
            }
        });
    }

    @After
    public void restore() {
        // Puts the real console back so later tests print to it directly.
        System.setOut(console);
    }

    private void open(int vid) {
        loginAs(MERCHANT, "0");
        SharedPreferenceUtil.getInstance().saveAllData("latitude", "30.3995");
        SharedPreferenceUtil.getInstance().saveAllData("longitude", "119.8358");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VillageDetailActivity.class).putExtra("vid", vid);
        detail = Robolectric.buildActivity(VillageDetailActivity.class, intent).setup().get();
        awaitReplies();
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.village_detail_web_view));
        assertEquals("file:///android_asset/www/village_detail.html", web.getLastLoadedUrl());
        bridge = web.getJavascriptInterface("javaToJavascript");
    }

    private String call(String method, String... args) throws Exception {
        // Bridge methods take either no argument or one String. Passing more than one arg finds
        // the one-String method and then fails in invoke.
        Method m = args.length == 0 ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
        // setAccessible allows the call when the bridge's class is not public.
        m.setAccessible(true);
        // The cast passes args as the varargs array itself rather than as one argument.
        return (String) m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void theBridgeHandsThePageTheVillageAndItsFarms() throws Exception {
        open(3);
        JSONObject village = new JSONObject(call("getVillageInfo")).getJSONObject("data");
        assertEquals("小古城村", village.getString("village_name"));
        JSONArray farms = new JSONArray(call("getFarmsInVillage"));
        assertEquals("竹溪人家", farms.getJSONObject(0).getString("name"));
        assertEquals("径山茶香农庄", farms.getJSONObject(1).getString("name"));
        assertEquals(2, farms.length());
        // A second call returns an empty string, so the page is handed each batch of farms only
        // once.
        assertEquals("", call("getFarmsInVillage"));
        String log = serverLog.toString("UTF-8");
        // Both requests carried the merchant's token.
        assertTrue(log, log.contains("/api/village/show {auth_token=merchant-token-1"));
        assertTrue(log, log.contains("/api/village/getVillageProject {auth_token=merchant-token-1"));
    }

    @Test
    public void aDragUpAtTheEndAsksForTheNextPageUntilOneIsEmpty() throws Exception {
        // Fifteen copies of farm 1 with pids 100 to 114 join the village's two farms. That makes
        // 17, split into a page of 15 and a page of 2.
        for (int i = 0; i < 15; i++) {
            JsonObject farm = server.store.find("projects", "pid", "1").deepCopy();
            farm.addProperty("pid", 100 + i);
            server.store.list("projects").add(farm);
        }
        open(3);
        SmartRefreshLayout more = (SmartRefreshLayout) detail.findViewById(R.id.village_detail_smart_refresh_layout);
        assertEquals(15, new JSONArray(call("getFarmsInVillage")).length());
        // A negative drag pulls up at the end, which asks for the next page. Idling the looper for
        // 2 seconds runs the delayed callbacks that finish the load.
        drag(more, -300);
        awaitReplies();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, new JSONArray(call("getFarmsInVillage")).length());
        drag(more, -300);
        awaitReplies();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Page three is empty, so nothing is handed over.
        assertEquals("", call("getFarmsInVillage"));
        drag(more, -300);
        awaitReplies();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String log = serverLog.toString("UTF-8");
        assertTrue(log, log.contains("page=3"));
        // Three project requests were sent, for pages 1 to 3. The drag after the empty page sent
        // none.
        assertEquals(3, log.split("getVillageProject").length - 1);
    }

    @Test
    public void theBridgeDialsAndOpensTheFarm() throws Exception {
        open(3);
        // The bridge starts ACTION_DIAL with a tel: URI built from the number.
        call("makePhoneCall", "0571-88000003");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88000003", dial.getDataString());
        call("jumpToFarmDetail", "1");
        Intent farm = shadowOf(detail).getNextStartedActivity();
        assertEquals(FarmDetailActivity.class.getName(), farm.getComponent().getClassName());
        // The pid reaches FarmDetailActivity as a String extra, which is how FarmDetailTest's
        // open() passes it.
        assertEquals("1", farm.getStringExtra("pid"));
    }
}
