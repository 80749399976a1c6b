/*
 * Stand-in for com.zhihu.matisse.SelectionCreator (Matisse, not served by any registry here): the
 * chained picker options. forResult starts Matisse's picker screen (MatisseActivity), which hands on to the
 * system's picker (ACTION_GET_CONTENT for any image type, several at once when more than one may be picked)
 * and refuses what an added filter refuses; the grid, orientation, thumbnail, numbering and engine options
 * belong to Matisse's own image grid and have no effect on the system's.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.ui.MatisseActivity;

public final class SelectionCreator {

    private final Activity activity;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity) {
        this.activity = activity;
        MatisseActivity.filters.clear();
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        MatisseActivity.filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Only whether more than one may be picked reaches the system picker, so unlike Matisse
        // nothing holds the count to maxSelectable.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class).putExtra(Intent.EXTRA_INTENT, intent), requestCode);
    }
}
