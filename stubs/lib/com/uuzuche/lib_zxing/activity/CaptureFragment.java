/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment (zxing-android lib, not served by any
 * registry here): the camera is a device, so this support Fragment only shows the layout given through
 * CodeUtils.setFragmentArgs (or an empty frame) and decodes nothing; its callback is called by whoever
 * has a result (getAnalyzeCallback).
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int layoutId = bundle == null ? -1 : bundle.getInt(CodeUtils.LAYOUT_ID, -1);
        // With no layout id the library's fragment inflates its own scanner layout; this stub
        // gives an empty frame instead.
        if (layoutId != -1) {
            return inflater.inflate(layoutId, container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    /** Goes on scanning after a result; with no camera there is nothing to resume. */
    public void continuePreview() {
    }
}
