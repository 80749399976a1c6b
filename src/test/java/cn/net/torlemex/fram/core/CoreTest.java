/*
 * Drives HomeActivity, LoginActivity and WebActivity under Robolectric against the server that
 * AppTest starts for each test, reading and seeding that server's store to set up or check data.
 * The helpers home, tab and shown let each test open the home screen after its first requests
 * settle, switch tabs by tapping, and find the one tab fragment that is not hidden. Requests are
 * answered on OkHttp's threads, so every step that sends one is followed by awaitReplies or await
 * before anything is asserted.
 */
package cn.net.torlemex.fram.core;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.net.torlemex.fram.AppTest;
import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.MoreActivity;
import cn.net.torlemex.fram.activity.WebActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.base.BaseFragment;
import cn.net.torlemex.fram.fragment.HomeFragment;
import cn.net.torlemex.fram.fragment.VillageFragment;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: the start, the tabs, log-in, agreement and WeChat, the Mine tab, the home tab, the exit. */
public class CoreTest extends AppTest {

    /**
     * setup runs create, start and resume; waiting afterwards means the tabs show their loaded
     * data before the test reads them.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitReplies();
        return home;
    }

    /**
     * tap runs the main looper, so ButterKnife accepts the next tab tap.
     */
    private static void tab(HomeActivity home, int id) {
        tap(home.findViewById(id));
    }

    /**
     * Tabs are hidden rather than removed, so the shown tab is the single non-hidden BaseFragment;
     * the assert fails if two are visible, and null means none is.
     */
    private static Fragment shown(HomeActivity home) {
        Fragment out = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) {
                assertNull("one tab shown", out);
                out = f;
            }
        }
        return out;
    }

    /**
     * Typed text that survives a round trip, together with the same EditText instance, shows that
     * the village fragment keeps its view instead of rebuilding it.
     */
    @Test
    public void tabsSwitchAndKeepTheirState() {
        HomeActivity home = home();
        Fragment first = shown(home);
        assertTrue(first instanceof HomeFragment);
        tab(home, R.id.tab_village);
        assertTrue(shown(home) instanceof VillageFragment);
        EditText search = (EditText) home.findViewById(R.id.village_search_edit_text);
        search.setText("径山");
        tab(home, R.id.tab_extension);
        assertTrue(texts(home).contains("推广"));
        tab(home, R.id.tab_mine);
        assertTrue(texts(home).contains("我的"));
        tab(home, R.id.tab_village);
        assertSame(search, home.findViewById(R.id.village_search_edit_text));
        assertEquals("径山", search.getText().toString());
        tab(home, R.id.tab_home);
        assertSame(first, shown(home));
        // After all four tabs have been visited, the container holds four children, one per tab,
        // so going back to a tab adds none.
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.fl_home)).getChildCount());
        assertTrue(texts(home).contains("食品安全检查通知"));
    }

    @Test
    public void loginBySmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.phone);
        EditText code = (EditText) login.findViewById(R.id.code);
        TextView timeBt = (TextView) login.findViewById(R.id.time_bt);
        // This number has ten digits, so MatchUtil's eleven-digit pattern rejects it and no code
        // is requested.
        phone.setText("1380000000");
        tap(timeBt);
        assertEquals("手机号码不对", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        tap(timeBt);
        awaitReplies();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The button turns into a countdown, such as "59秒".
        assertTrue(timeBt.getText().toString().matches("\\d+秒"));
        // The code is created by the server, so the test reads it from the store.
        String sms = server.store.smsCodes.get("13800000001");
        tap(login.findViewById(R.id.config));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Always differs from the real code: if it is 000000 the test sends 000001, otherwise
        // 000000.
        code.setText(sms.equals("000000") ? "000001" : "000000");
        tap(login.findViewById(R.id.config));
        awaitReplies();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        code.setText(sms);
        tap(login.findViewById(R.id.config));
        awaitReplies();
        // The token the server gave this user must match the one saved on the device.
        String token = server.store.find("users", "mobile", "13800000001").get("auth_token").getAsString();
        assertEquals(token, SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"));
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Opening home with the intent that log-in started runs its start-up requests, and these
        // fill "login" and "city".
        Robolectric.buildActivity(HomeActivity.class, next).setup();
        awaitReplies();
        // Compare newMemberIsStoredAsNoMerchant, where a newly seen number ends with "1".
        assertEquals("0", SharedPreferenceUtil.getInstance().getUserSharedPre("login"));
        assertEquals("330100", SharedPreferenceUtil.getInstance().getUserSharedPre("city"));

        // A request that names no auth_token carries the new one as a common param.
        final String[] reply = new String[1];
        // No auth_token is given here, so a reply naming the seeded user shows that the common
        // param added at log-in went along.
        OkHttpUtils.post(Constants.BASE_URL + "api/member/getInfo").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                reply[0] = s;
            }
        });
        // The one-slot array lets the anonymous callback store the reply, and await runs the
        // looper until it lands.
        await(() -> reply[0] != null);
        JsonObject info = JsonParser.parseString(reply[0]).getAsJsonObject();
        assertEquals(0, info.get("code").getAsInt());
        assertEquals("陈农庄", info.getAsJsonObject("data").get("username").getAsString());
    }

    @Test
    public void newMemberIsStoredAsNoMerchant() {
        // Seeding the code directly skips the send step and its phone check.
        server.store.smsCodes.put("13900000009", "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13900000009");
        ((EditText) login.findViewById(R.id.code)).setText("123456");
        tap(login.findViewById(R.id.config));
        awaitReplies();
        // Home has to start before "login" is stored.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        awaitReplies();
        assertEquals("1", SharedPreferenceUtil.getInstance().getUserSharedPre("login"));
    }

    @Test
    public void agreementAndWeChat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test expects no WeChat app under Robolectric, so the not-installed toast shows and
        // nothing is sent.
        tap(login.findViewById(R.id.wx_login));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.agreement));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(texts(web).contains("用户协议"));
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // The agreement page is loaded from the app's assets, not from the server.
        assertEquals("file:///android_asset/www/agreement.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void mineTabShowsMemberAfterLogin() {
        // Puts the merchant token in place before home opens, so the Mine tab loads that member's
        // data.
        loginAs(MERCHANT, "");
        HomeActivity home = home();
        tab(home, R.id.tab_mine);
        List<String> seen = texts(home);
        // The failure message prints every text that was seen.
        assertTrue(seen.toString(), seen.containsAll(List.of("径山茶香农庄", "品牌农庄", "陈农庄", "径山镇小古城村12号")));
    }

    @Test
    public void homeTabShowsBannersAndTicker() {
        HomeActivity home = home();
        // RollPagerView's first child is its ViewPager; three pages means three banners were
        // loaded.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.RollPagerView)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        VerticalTextview ticker = (VerticalTextview) home.findViewById(R.id.text);
        TextView title = (TextView) ticker.getCurrentView();
        assertEquals("食品安全检查通知", title.getText().toString());
        // The ticker title must use text_color_2, not a default color.
        assertEquals(ContextCompat.getColor(home, R.color.text_color_2), title.getCurrentTextColor());
        title.performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        // The article URL is BASE_URL followed by the news path for article 12.
        assertEquals(Constants.BASE_URL + "news/12.html", article.getStringExtra("url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, article).setup().get();
        assertTrue(texts(web).contains("食品安全检查通知"));
        home.findViewById(R.id.more).performClick();
        assertEquals(MoreActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longTickerTitleIsCut() {
        // The seeded title is changed before home loads, so the ticker gets the long one.
        server.store.find("articles", "id", 12).addProperty("title", "关于平台十二月结算时间安排的通知");
        HomeActivity home = home();
        ((VerticalTextview) home.findViewById(R.id.text)).getCurrentView().performClick();
        // This 16-character title keeps its first 10 characters and gets "……" added.
        assertEquals("关于平台十二月结算时……", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void tickerReplyAfterTheHomeScreenClosedIsDropped() {
        ActivityController<HomeActivity> controller;
        // The notices are still under way when the home screen closes.
        synchronized (server.store) {
            controller = Robolectric.buildActivity(HomeActivity.class).setup();
            controller.pause().stop().destroy();
        }
        awaitReplies();
        // The test passes if the late reply is handled without errors and the activity stays
        // destroyed.
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void loggedOutPlatformEntryAsksForLogin() {
        HomeActivity home = home();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.order_button);
        // The first platform entry, tapped while no one is logged in.
        grid.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackWithinOneAndHalfSecondsClosesAll() {
        HomeActivity home = home();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first press only shows the toast.
        home.onBackPressed();
        assertEquals("再按一次推出程序", ShadowToast.getTextOfLatestToast());
        long first = System.currentTimeMillis();
        // Waiting more than 1.6 s puts the next press outside the 1.5 s window, so it counts as a
        // first press again.
        await(() -> System.currentTimeMillis() - first > 1600);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A second press inside the window closes home, and the log-in screen with it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(login.isFinishing());
    }
}
