/*
 * Shows one order's details from a serialized bean passed in the intent. onCreateView sets the
 * title and reads two possible extras. A regular order from "OrderListModel" fills the status and
 * five labelled lines and hides the other three. Otherwise the pre-order from "PreOrderListModel"
 * fills the status and all eight lines. ButterKnife binds the ten views in onCreate.
 */
package cn.net.torlemex.fram.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.OrderListModel;
import cn.net.torlemex.fram.moudel.PreOrderListModel;

public class YorderDetailsActivity extends BaseActivity{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.text_1)
    TextView text1;
    @Bind(R.id.text_2)
    TextView text2;
    @Bind(R.id.text_3)
    TextView text3;
    @Bind(R.id.text_4)
    TextView text4;
    @Bind(R.id.text_5)
    TextView text5;
    @Bind(R.id.text_6)
    TextView text6;
    @Bind(R.id.text_7)
    TextView text7;
    @Bind(R.id.text_8)
    TextView text8;
    /**
     * Holds whichever order was passed in; at most one of these two beans is used for display.
     */
    private OrderListModel.DataBeanX.DataBean mOrderListModel;
    private PreOrderListModel.DataBeanX.DataBean mPreOrderListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getRootViewId() {
        // Layout for this screen is given here instead of through setContentView in onCreate.
        return R.layout.activity_yorder_details;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        title.setText("订单详情");
        mOrderListModel = (OrderListModel.DataBeanX.DataBean) getIntent().getSerializableExtra("OrderListModel");
        mPreOrderListModel = (PreOrderListModel.DataBeanX.DataBean) getIntent().getSerializableExtra("PreOrderListModel");
        // A regular order wins when both extras are present; the else branch requires the
        // pre-order extra to be there.
        if(mOrderListModel!=null){
            initdata();
        }else {
            setdata();
        }
    }

    private void setdata() {
        // Each line is a fixed label followed by the bean's value, covering order code, contact
        // person, contact, arrival time, position, people, area and money.
        status.setText(mPreOrderListModel.getStatustxt());
        text1.setText("订单ID："+mPreOrderListModel.getOrder_code());
        text2.setText("联系人："+mPreOrderListModel.getLinkman());
        text3.setText("联系方式："+mPreOrderListModel.getContact());
        text4.setText("时间："+mPreOrderListModel.getArrive_time());
        text5.setText("位置："+mPreOrderListModel.getPosition());
        text6.setText("人数："+mPreOrderListModel.getPeople());
        text7.setText("区域："+mPreOrderListModel.getArea());
        text8.setText("定金："+mPreOrderListModel.getMoney());
    }

    private void initdata() {
        // Regular orders fill five lines: code, user name, mobile, add time and money.
        status.setText(mOrderListModel.getStatustxt());
        text1.setText("订单号："+mOrderListModel.getOrder_code());
        text2.setText("联系人："+mOrderListModel.getUsername());
        text3.setText("联系方式："+mOrderListModel.getMobile());
        text4.setText("时间："+mOrderListModel.getAddtime());
        text5.setText("定金："+mOrderListModel.getMoney());
        text6.setVisibility(View.GONE);
        text7.setVisibility(View.GONE);
        text8.setVisibility(View.GONE);
    }

    @Override
    public void init() {

    }
}
