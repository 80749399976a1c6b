/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (1.1, not served by any registry here):
 * a plain container that shows its content child, with no header or footer. A finger drag down while the
 * content is at its top starts a refresh, and a drag up while it can scroll no further down starts a
 * load-more, each once the finger is lifted past the touch slop and never while one is under way;
 * autoRefresh/autoLoadMore start one the same way. Each calls its listener, and the finish calls end it,
 * at once or after the given delay in milliseconds.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /** Where the pull began: the finger's place when the content last reached its edge. */
    private float pullStart;
    private float lastY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Starts a refresh as a pull down would; false when refreshing is disabled or no listener is set. */
    @Override
    public boolean autoRefresh() {
        // Unlike the library, which starts only from its idle state and calls the listener once
        // the header has moved in, this calls it at once, even while a refresh or load-more is
        // under way.
        if (!enableRefresh || refreshListener == null) {
            return false;
        }
        refreshing = true;
        refreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more as a pull up would; false when no listener is set. */
    @Override
    public boolean autoLoadMore() {
        if (loadMoreListener == null) {
            return false;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    /** Follows the finger: the content scrolls as usual, and what it can no longer scroll is pulled. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        View content = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStart = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (y != lastY && content != null && content.canScrollVertically(y > lastY ? -1 : 1)) {
                    pullStart = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                float pull = y - pullStart;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!refreshing && !loading) {
                    if (pull > slop) {
                        autoRefresh();
                    } else if (pull < -slop) {
                        autoLoadMore();
                    }
                }
                break;
        }
        lastY = y;
        super.dispatchTouchEvent(event);
        return true;
    }
}
