/*
 * Shows a settlement screen whose amount text comes from the launching intent's money extra.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;

public class MakeCodeActivity extends BaseActivity {

    @Bind(R.id.erweima)
    ImageView erweima;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.money)
    TextView moneyTV;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_make_code;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("平台结算");
    }

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, and a zero or negative amount leaves the layout's own text
            // untouched.
            double money = intent.getDoubleExtra("money", 0);
            if (money > 0) {
                // The amount gets the fullwidth ￥ sign in front. String.valueOf on a double keeps
                // a decimal, so 100 shows as ￥100.0 and 12.5 as ￥12.5.
                moneyTV.setText("\uffe5" + String.valueOf(money));
            }
        }
    }
}
