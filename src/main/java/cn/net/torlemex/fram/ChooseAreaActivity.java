/*
 * Screen that only supplies its layout to BaseActivity; both of its hooks are empty, so it adds no
 * behaviour.
 */
package cn.net.torlemex.fram;

import android.os.Bundle;

import cn.net.torlemex.fram.base.BaseActivity;

public class ChooseAreaActivity extends BaseActivity {
    @Override
    protected int getRootViewId() {
        return R.layout.activity_choose_area;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

    }

    @Override
    public void init() {

    }
}
