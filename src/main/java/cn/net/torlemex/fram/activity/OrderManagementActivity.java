/*
 * Opens the order management screen by supplying its layout; both onCreateView and init are left
 * empty, so the screen only shows that layout.
 */
package cn.net.torlemex.fram.activity;

import android.os.Bundle;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;

/**
 * 订单管理
 */

public class OrderManagementActivity extends BaseActivity {

    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_management;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

    }

    @Override
    public void init() {

    }
}
