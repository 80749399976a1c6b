/*
 * Lists a merchant's orders of one status, paged from api/Business/order, with pull-to-refresh and
 * load-more. onCreate first checks the login preference: an empty value sends the user to login,
 * "1" sends them to platform entry, and only other values build the list. The currentPage and
 * hasMore fields, shared by the listeners and the callback, track the next page to fetch and
 * whether more may exist. Tapping a row opens OrderDetailActivity with that row's order id.
 */
package cn.net.torlemex.fram.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.home_button_1.PlatformEntryActivity;
import cn.net.torlemex.fram.activity.login.LoginActivity;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.moudel.OrderListModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderListActivity extends BbaseActivity {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.order_list_view)
    ListView orderListView;

    @Bind(R.id.order_list_smart_refresh_layout)
    SmartRefreshLayout orderListSmartRefreshLayout;

    private OrderListAdapter mOrderListAdapter;
    private List<OrderListModel.DataBeanX.DataBean> orderList;
    private String authToken;

    /**
     * Sent as the status parameter; it comes from the "status" intent extra and also picks the
     * title.
     */
    private String orderStatus = "";
    /**
     * Next page to request: reset to 1 by refresh and advanced only after a non-empty page.
     */
    private int currentPage = 1;
    /**
     * Cleared when a page comes back empty; only a refresh sets it true again.
     */
    private boolean hasMore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_layout);
        ButterKnife.bind(this);

        if ("".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) { // 登录状态
            this.startActivity(new Intent(this, LoginActivity.class));
            // finish follows the redirect so this screen is not left underneath; the list fields
            // stay unset on these paths.
            this.finish();
        } else if ("1".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("login"))) { // 非商家用户需先申请入驻
            ToastUtils.showToastShort(this, "您还不是商家用户，快去申请入驻吧！");
            this.startActivity(new Intent(this, PlatformEntryActivity.class));
            this.finish();
        } else {
            authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");
            orderStatus = getIntent().getStringExtra("status"); // 需要加载那种状态的列表
            // Only the exact value "unsettled" gets the unpaid title; any other value, including a
            // missing extra, gets the paid title.
            if ("unsettled".equals(orderStatus)) {
                title.setText("未支付订单");
            } else {
                title.setText("已支付订单");
            }
            // The adapter is handed this same list, so changing orderList and calling
            // notifyDataSetChanged is how rows get updated.
            orderList = new ArrayList<>();
            mOrderListAdapter = new OrderListAdapter(this, R.layout.order_list_item, orderList);
            orderListView.setAdapter(mOrderListAdapter);

            orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes orderList directly, since it is the list the adapter
                    // shows.
                    OrderListModel.DataBeanX.DataBean dataBean = orderList.get(position);
                    Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", dataBean.getOrderid());
                    startActivity(intent);
                }
            });

            orderListSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Once an empty page has been seen, a load-more gesture only stops the
                    // indicator until the next refresh.
                    if (hasMore) {
                        getOrderList();
                    } else {
                        orderListSmartRefreshLayout.finishLoadMore();
                    }
                }
            });

            orderListSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting to page 1 and allowing more pages again lets the callback replace
                    // the list rather than append to it.
                    currentPage = 1;
                    hasMore = true;
                    getOrderList();
                }
            });
            this.getOrderList();
        }

    }

    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // Page and page size go as strings in a POST body, with a fixed page size of 15.
        OkHttpUtils.post(Constants.BASE_URL + "api/Business/order")
                .params("auth_token", authToken)
                .params("page", String.valueOf(currentPage))
                .params("pageSize", "15")
                .params("status", orderStatus)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        OrderListModel orderListModel = gson.fromJson(s, OrderListModel.class);
                        Log.d("OrderList", "onSuccess: 返回列表数据：" + s);
                        // A non-zero code carries no data; its info is shown and the list stays.
                        if (orderListModel.getCode() != 0) {
                            ToastUtils.showToastShort(OrderListActivity.this, orderListModel.getInfo());
                            return;
                        }
                        List<OrderListModel.DataBeanX.DataBean> dataBeanList = orderListModel.getData().getData();
                       if (dataBeanList.size() > 0) {
                           // Example: a refresh sets currentPage to 1, a reply with 15 rows raises
                           // it to 2, and the next load-more asks for page 2.
                           currentPage++;
                           // A reply that lands while refreshing replaces the rows; during
                           // load-more it is appended.
                           if (orderListSmartRefreshLayout.isRefreshing()) {
                               orderList.clear();
                           }
                           orderList.addAll(dataBeanList);
                           mOrderListAdapter.notifyDataSetChanged();
                       } else {
                           // An empty page stops further load-more requests until the next
                           // refresh; an empty first page on a refresh also clears the list.
                           if (orderListSmartRefreshLayout.isRefreshing()) {
                               orderList.clear();
                               mOrderListAdapter.notifyDataSetChanged();
                           }
                           hasMore = false;
                       }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        // Runs after success or failure, so the refresh and load-more indicators
                        // always stop.
                        super.onAfter(s, e);
                        orderListSmartRefreshLayout.finishLoadMore();
                        orderListSmartRefreshLayout.finishRefresh();
                    }
                });
    }


    /**
     * Renders one order per row from the given item layout; it reads items from the list shared
     * with the activity.
     */
    private class OrderListAdapter extends ArrayAdapter<OrderListModel.DataBeanX.DataBean> {
        private int resourceId;

        OrderListAdapter(@NonNull Context context, int resource, @NonNull List<OrderListModel.DataBeanX.DataBean> objects) {
            super(context, resource, objects);
            resourceId = resource;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            OrderListModel.DataBeanX.DataBean dataBean = getItem(position);
            // Each call inflates a new row from resourceId and looks up its five views.
            View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.order_list_item_left_image_view);
            TextView orderStatus = (TextView) view.findViewById(R.id.order_list_item_status_text_view);
            TextView orderIdTextView = (TextView) view.findViewById(R.id.order_list_item_id_text_view);
            TextView timeTextView = (TextView) view.findViewById(R.id.order_list_item_time_text_view);
            TextView moneyTextView = (TextView) view.findViewById(R.id.order_list_item_money_text_view);

            if (dataBean != null) {
                // The logo is loaded only when its URL is non-empty; otherwise the image view
                // keeps whatever the layout sets.
                if (!dataBean.getPlogo().isEmpty()) {
                    Glide.with(getContext()).load(dataBean.getPlogo()).into(imageView);
                }

                orderStatus.setText(dataBean.getStatustxt());
                String orderCode = dataBean.getOrder_code();
                orderIdTextView.setText(orderCode);

                // Keeps only the text before the first space, so an add time "X Y" shows as "X";
                // without a space the whole string is shown.
                String timeText = "下单时间：" + dataBean.getAddtime().split(" ")[0];
                timeTextView.setText(timeText);
                String moneyText =  "定金：" + dataBean.getMoney();
                moneyTextView.setText(moneyText);


            }


            return view;
        }
    }

}
