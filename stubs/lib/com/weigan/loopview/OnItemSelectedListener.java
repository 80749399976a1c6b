/*
 * Stand-in for com.weigan.loopview.OnItemSelectedListener (LoopView, not served by any registry here):
 * the index the wheel settled on after a drag or fling.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
