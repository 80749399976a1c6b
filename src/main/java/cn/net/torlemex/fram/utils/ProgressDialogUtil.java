package cn.net.torlemex.fram.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    /**
     * One shared dialog, tied to the context that first created it until closeProgressDialog
     * clears it.
     */
    private static ProgressDialog sProgressDialog;

    public static void showProgressDialog(Context context) {
        if (null != context) {
            if (null == sProgressDialog) {
                // A later call with another context reuses the existing dialog instead of building
                // a new one.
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
