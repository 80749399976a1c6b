/*
 * Stand-in for com.jude.rollviewpager.OnItemClickListener (RollViewPager, not served by any registry
 * here): a tap on the page at position.
 */
package com.jude.rollviewpager;

public interface OnItemClickListener {

    void onItemClick(int position);
}
