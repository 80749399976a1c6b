/*
 * Stand-in for com.roughike.bottombar.BottomBar (2.x, not served by any registry here): a horizontal
 * LinearLayout whose child views, declared in the layout with their ids, are the tabs. A tap on a tab
 * that is not selected selects it (setSelected(true) on it, false on the others; its texts and icons,
 * compound drawables included, take the active colour, the others the inactive one) and calls the
 * listener with its id. Setting the listener selects the first tab if none is selected yet and calls
 * the listener at once with the selected tab, as the library does.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBar extends LinearLayout {

    private int activeTabColor = 0xff000000;
    private int inActiveTabColor = 0xff888888;
    private View currentTab;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View tab) {
                if (tab != currentTab) {
                    select(tab);
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelected(tab.getId());
                    }
                }
            }
        });
        tint(child, child == currentTab ? activeTabColor : inActiveTabColor);
    }

    public void setActiveTabColor(int color) {
        activeTabColor = color;
        if (currentTab != null) {
            tint(currentTab, color);
        }
    }

    public void setInActiveTabColor(int color) {
        inActiveTabColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != currentTab) {
                tint(getChildAt(i), color);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (currentTab == null && getChildCount() > 0) {
            select(getChildAt(0));
        }
        if (currentTab != null) {
            listener.onTabSelected(currentTab.getId());
        }
    }

    private void select(View tab) {
        currentTab = tab;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child == tab);
            tint(child, child == tab ? activeTabColor : inActiveTabColor);
        }
    }

    /** Gives the texts and icons of a tab the colour. */
    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
            for (Drawable drawable : ((TextView) view).getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i), color);
            }
        }
    }
}
