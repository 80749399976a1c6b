package cn.net.torlemex.fram.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

public class ProgressDialogUtil {
    /**
     * One shared dialog, tied to the context that created it until closeProgressDialog clears it
     * or another context shows one.
     */
    private static ProgressDialog sProgressDialog;

    public static void showProgressDialog(Context context) {
        if (null != context) {
            // A later call with another context builds a new dialog for it, as the old one's
            // window may be gone with its activity.
            if (null == sProgressDialog || ((ContextWrapper) sProgressDialog.getContext()).getBaseContext() != context) {
                sProgressDialog = new ProgressDialog(context);
                sProgressDialog.setMessage("正在加载……");
                sProgressDialog.setCanceledOnTouchOutside(false);
            }
            sProgressDialog.show();
        }
    }

    public static void closeProgressDialog() {
        if (null != sProgressDialog) {
            sProgressDialog.dismiss();
            // Setting it to null makes the next show build a fresh dialog for its caller's
            // context.
            sProgressDialog = null;
        }
    }
}
