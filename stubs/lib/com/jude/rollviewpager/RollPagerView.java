/*
 * Stand-in for com.jude.rollviewpager.RollPagerView (RollViewPager, not served by any registry here):
 * a container around a support ViewPager that fills it. A tap on a page calls the item click listener
 * with the position of the page shown (a page with its own click listener keeps it).
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {

    private final ViewPager viewPager;
    private OnItemClickListener onItemClickListener;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View page) {
                if (!page.hasOnClickListeners()) {
                    page.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(viewPager.getCurrentItem());
                            }
                        }
                    });
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View page) {
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
