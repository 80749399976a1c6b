/*
 * Keeps a static, process-wide stack of open activities: callers add and remove entries,
 * popActivity finishes the most recently added one, and finishAll finishes every tracked activity
 * and empties the list.
 */
package cn.net.torlemex.fram.utils;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    private static List<AppCompatActivity> sActivityList = new ArrayList<>();

    public static List<AppCompatActivity> getAllActivities() {
        return sActivityList;
    }

    public static void addActivity(AppCompatActivity activity) {
        sActivityList.add(activity);
    }

    public static void removeActivity(AppCompatActivity activity) {
        sActivityList.remove(activity);
    }

    /**
     * 关闭当前界面
     */
    public static void popActivity(){
        if (!sActivityList.isEmpty()) {
            // The last added entry is the top of the stack; it is taken off the list before it is
            // finished.
            AppCompatActivity activity = sActivityList.remove(sActivityList.size()-1);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        for (AppCompatActivity activity : sActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop rather than during it, because removing inside a
        // for-each loop would throw ConcurrentModificationException.
        sActivityList.clear();
    }
}
