package cn.net.torlemex.fram;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import okhttp3.Dispatcher;
import stubserver.StubServer;

/** Test helpers: the stand-in server with a fresh store for each test, log-in, and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String MERCHANT = "merchant-token-1";
    public static final String MEMBER = "member-token-2";

    /** The permissions the home and village tabs ask for before they locate. */
    protected static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test JVM takes a free port of its own, unless the setting names one.
        if (System.getProperty(StubServer.SETTING) == null) {
            // Port 0 lets the system pick a free port. The socket is closed again before the
            // server binds to it.
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty(StubServer.SETTING, "http://127.0.0.1:" + free.getLocalPort() + "/");
            }
        }
        server = StubServer.restart();
        // SharedPreferenceUtil keeps the preferences of the first application it saw: each test has its own.
        Field single = SharedPreferenceUtil.class.getDeclaredField("mSharedPreferenceUtil");
        single.setAccessible(true);
        single.set(null, null);
        // ButterKnife turns clicks back on with a posted message, which a test that ended before it ran leaves off.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Logs in as a seeded user: the stored token and the common param, as a log-in leaves them. */
    protected static void loginAs(String token, String login) {
        SharedPreferenceUtil.getInstance().saveAllData("auth_token", token);
        SharedPreferenceUtil.getInstance().saveAllData("login", login);
        HttpParams params = new HttpParams();
        params.put("auth_token", token);
        // Common params stay on the shared OkHttpUtils instance, so later requests in this JVM
        // carry this token too.
        OkHttpUtils.getInstance().addCommonParams(params);
    }

    /** Lets every request that is under way land, running the main looper until none is left. */
    protected static void awaitReplies() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // After 15 s it gives up with an AssertionError saying that requests remain.
        long end = System.currentTimeMillis() + 15000;
        do {
            ShadowLooper.idleMainLooper();
            // Checked twice, with a looper run in between: a reply handled on the looper may start
            // the next request, which the first check alone would miss.
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                ShadowLooper.idleMainLooper();
                if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) return;
            }
            // 20 ms pass between rounds.
            pause();
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("requests still under way");
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger drag from the view's middle, down by dy pixels (up when negative), in a few moves. */
    protected static void drag(View view, float dy) {
        long down = SystemClock.uptimeMillis();
        // For example, dy -200 moves the finger to y-50, y-100, y-150 and y-200 at 10 ms steps,
        // then lifts at 50 ms.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * AMap's client gets no fix under Robolectric (see README): a fix is handed to the listener that the
     * fragment set on its client, as the client keeps it in its location manager's listener list.
     */
    protected static void locate(Object fragment, double latitude, double longitude) throws Exception {
        // Reads the fragment's private client field by name, so renaming that field in the
        // fragment breaks this helper.
        Field client = fragment.getClass().getDeclaredField("mAMapLocationClient");
        client.setAccessible(true);
        Field managerField = client.getType().getDeclaredField("b");
        managerField.setAccessible(true);
        Object manager = managerField.get(client.get(fragment));
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        for (Field f : manager.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.get(manager) instanceof Collection) {
                for (Object o : (Collection<?>) f.get(manager)) {
                    // Only a listener whose class is in the app's cn.net packages counts, so the
                    // library's own listeners are passed over. It is called once.
                    if (o instanceof AMapLocationListener && o.getClass().getName().startsWith("cn.net")) {
                        ((AMapLocationListener) o).onLocationChanged(fix);
                        return;
                    }
                }
            }
        }
        // Reached when no collection held such a listener.
        throw new AssertionError("no listener");
    }

    /** Runs the main looper until the condition holds (replies come on OkHttp's threads). */
    protected static void await(BooleanSupplier done) {
        // Same 15 s limit. The condition is checked after each looper run and before the time
        // check, so a success found late still counts.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of every visible TextView under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view hides its whole subtree, so nothing below it is read.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out. The order is depth first, with a parent before its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
