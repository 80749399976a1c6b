/*
 * Shows a two-button confirmation dialog and reports the choice through a single-method callback.
 * Both overloads build the same dialog: one takes the caller's title and message, and the other
 * uses an empty title and a fixed prompt asking to confirm deleting this picture.
 */
package cn.net.torlemex.fram.activity.my_farm;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public class DeleteDialog {

    /**
     * Gets true when the confirm button is tapped and false for the cancel button. A dismissal by
     * back press or outside touch, which setCancelable(true) allows, calls neither.
     */
    public interface DeleteListener {
        void callback(boolean isDelete);
    }

    /**
     * listener must be non-null, because both button handlers call it without a check.
     */
    public static void showDeleteDialog(AppCompatActivity context,String title,String message,final DeleteListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.callback(true);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.callback(false);
            }
        });
        builder.show();
    }

    public static void showDeleteDialog(AppCompatActivity context, final DeleteListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("")
                .setMessage("确认删除这张图片么")
                .setCancelable(true);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.callback(true);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.callback(false);
            }
        });
        builder.show();
    }
}
