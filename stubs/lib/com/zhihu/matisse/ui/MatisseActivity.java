/*
 * Stand-in for com.zhihu.matisse.ui.MatisseActivity (Matisse, not served by any registry here): Matisse's
 * picker screen. It hands on to the system's picker (the intent SelectionCreator.forResult gives it) and
 * refuses each picked item that an added filter refuses, showing the filter's cause; the accepted Uris go
 * back to the app (see Matisse.obtainResult), and a pick with none accepted comes back cancelled.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    /** The filters of the pick under way (Matisse keeps them in its one selection spec). */
    public static final List<Filter> filters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult((Intent) getIntent().getParcelableExtra(Intent.EXTRA_INTENT), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Uri> accepted = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            for (Uri uri : picked(data)) {
                Item item = item(uri);
                IncapableCause cause = null;
                for (Filter filter : filters) {
                    if (cause == null) cause = filter.filter(this, item);
                }
                if (cause == null) {
                    accepted.add(uri);
                } else {
                    Toast.makeText(this, cause.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        setResult(accepted.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, accepted));
        finish();
    }

    /** The system picker's Uris: the clip data's items when several were picked, else the data Uri. */
    private static List<Uri> picked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The item as a filter sees it: its type and its size in bytes as its provider reports them. */
    private Item item(Uri uri) {
        long size = 0;
        try (AssetFileDescriptor file = getContentResolver().openAssetFileDescriptor(uri, "r")) {
            size = file.getLength();
        } catch (IOException e) {
            // An unreadable item is left to the filters, which open it themselves.
        }
        return new Item(uri, getContentResolver().getType(uri), size);
    }
}
