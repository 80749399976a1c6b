/*
 * Shows short toasts, so each call site needs only one line.
 */
package cn.net.torlemex.fram.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * 短时间显示Toast
     */
    public static void showToastShort(Context context, String text) {
        // Shown at once with LENGTH_SHORT, on the given context.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
