/*
 * Stand-in for com.roughike.bottombar.OnTabSelectListener (BottomBar 2.x, not served by any registry
 * here): the id of the tab that became selected.
 */
package com.roughike.bottombar;

import android.support.annotation.IdRes;

public interface OnTabSelectListener {

    void onTabSelected(@IdRes int tabId);
}
