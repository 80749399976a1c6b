/*
 * Starts the launcher activity and waits for its first requests to finish.
 */
package cn.net.torlemex.fram;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.net.torlemex.fram.activity.HomeActivity;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensOnHomeTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitReplies();
        System.out.println(texts(home));
        // The home tab label must be among the visible texts.
        assertTrue(texts(home).contains("首页"));
    }
}
