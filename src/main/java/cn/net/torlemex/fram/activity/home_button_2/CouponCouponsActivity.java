/*
 * Screen for settling coupons: one tab lists unsettled orders, the other takes a name, phone and
 * coupon code to create a new order. The list tab pages through orders with getList, driven by the
 * pull-to-refresh and load-more listeners and by the first tab's button, all sharing page, length
 * and the request counter. The coupon code comes either from typing or from an EventBus Codemodel
 * event (onEvent), and searchCoupons shows that coupon's offset, price and status. submitNewOrder
 * posts the form as JSON and, on success, opens SettleAccountsActivity with the new order id,
 * coupon code and contact. Camera permission is checked before ScanActivity is launched.
 */
package cn.net.torlemex.fram.activity.home_button_2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.YorderDetailsActivity;
import cn.net.torlemex.fram.adapter.BookingOrdersAdapter;
import cn.net.torlemex.fram.base.BaseAdapter;
import cn.net.torlemex.fram.base.UbaseActivity;
import cn.net.torlemex.fram.moudel.AddNewOrderModel;
import cn.net.torlemex.fram.moudel.CouponsSearchResultModel;
import cn.net.torlemex.fram.moudel.OrderListModel;
import cn.net.torlemex.fram.moudel.evenbus.Codemodel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponCouponsActivity extends UbaseActivity {
    /**
     * Request code used for the camera permission request and matched again in
     * onRequestPermissionsResult.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 102;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.list_empty)
    ImageView listEmpty;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.RelativeLayout)
    RelativeLayout RelativeLayout;
    @Bind(R.id.add_order)
    LinearLayout addOrder;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.view_2)
    View view2;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.scan)
    ImageView scan;
    @Bind(R.id.coupons_offset)
    TextView couponsOffset;
    @Bind(R.id.coupons_price)
    TextView couponsPrice;
    @Bind(R.id.coupons_status_txt)
    TextView couponsStatusTxt;
    @Bind(R.id.coupons_status_linear_layout)
    LinearLayout couponsStatusLinearLayout;
    @Bind(R.id.config)
    TextView config;
    @Bind(R.id.activity_coupon_coupons)
    LinearLayout activityCouponCoupons;
    /**
     * Holds the order list shown in the RecyclerView; getList appends to its list and the refresh
     * and tab handlers clear it.
     */
    private BookingOrdersAdapter mBookingOrdersAdapter;
    /**
     * 1-based page number sent to the server; raised by load-more and taken back by one when that
     * page fails.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Size of the last page received; load-more only asks for another page when it equals
     * pagesize. For example, 10 items means there may be more, while 7 means the last page was
     * reached and load-more just finishes.
     */
    private int length;
    /**
     * Counts the list requests; a reply to any but the latest is dropped, so a refresh or a tab
     * tap while a page is still on its way does not add it to the new list.
     */
    private int request;

    /**
     * Reused for every submission and also filled by onEvent; submitNewOrder overwrites all the
     * fields it sends each time.
     */
    private AddNewOrderModel mAddNewOrderModel = new AddNewOrderModel();

    @Override
    protected int getRootViewId() {
        return R.layout.activity_coupon_coupons;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Sets the screen title text to the coupon settlement caption.
        title.setText("优惠券销券");

    }

    @Override
    public void init() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The anonymous layout manager only forces canScrollVertically to true.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        mBookingOrdersAdapter = new BookingOrdersAdapter();
        // Fires the first page request before the adapter is attached; the reply arrives
        // asynchronously, so the adapter is in place by the time items are added.
        getList();
        mRecyclerView.setAdapter(mBookingOrdersAdapter);
        mBookingOrdersAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the order detail screen with the tapped element, cast to Serializable so
                // it can travel as an Intent extra.
                startActivity(new Intent(CouponCouponsActivity.this, YorderDetailsActivity.class).putExtra("OrderListModel", (Serializable) mBookingOrdersAdapter.list.get(position)));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over at page 1 and empties the list first, because getList only
                // appends.
                page = 1;
                mBookingOrdersAdapter.list.clear();
                mBookingOrdersAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the previous page's size to decide whether another page can exist;
                // otherwise the load-more spinner is stopped without a request.
                if (length == pagesize) {
                    page += 1;
                    listEmpty.setVisibility(View.GONE);
                    getList();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Fetches one page of unsettled orders and appends it to the adapter. Callers must set page
     * and clear the list beforehand when they want a fresh list. A failed page is taken back, so
     * the next load-more asks for it again.
     */
    private void getList() {
        // Takes a new request number, so any reply still on its way from an earlier call no longer
        // matches and is ignored.
        final int current = ++request;
        OkHttpUtils.post(Constants.BASE_URL + "api/Business/order")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .params("page", page)
                .params("pagesize", pagesize)
                .params("status", "unsettled")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (current != request) {
                            return;
                        }
                        Gson gson = new Gson();
                        OrderListModel mOrderListModel = gson.fromJson(s, OrderListModel.class);
                        if (mOrderListModel != null) {
                            if (mOrderListModel.getCode() == 0) {
                                // length is updated only on a successful page, so a failed request
                                // leaves the previous load-more decision unchanged.
                                length = mOrderListModel.getData().getData().size();
                                mBookingOrdersAdapter.list.addAll(mOrderListModel.getData().getData());
                                // Guards against the view fields having been cleared before the
                                // reply arrives; the empty image shows only when the whole list,
                                // not just this page, is empty.
                                if (listEmpty != null) {
                                    if (mBookingOrdersAdapter.list.size() == 0) {
                                        listEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        listEmpty.setVisibility(View.GONE);
                                    }
                                    mBookingOrdersAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A server-side error on a later page moves page back one, so the
                                // next load-more asks for the same page again; page 1 is never
                                // lowered below 1.
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtils.showToastShort(CouponCouponsActivity.this, mOrderListModel.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after the reply or failure; an exception means the page was
                        // not loaded, so it is taken back as with a server error.
                        if (e != null && page > 1) {
                            page--;
                        }
                        // Both spinners are stopped whichever action started the request, since
                        // the same getList serves refresh and load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder; the fields are null until this
        // runs.
        ButterKnife.bind(this);
        // Registers for EventBus so onEvent receives Codemodel posts; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.RadioButton_1, R.id.RadioButton_2, R.id.scan, R.id.search, R.id.config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.RadioButton_1:
                // First tab: shows its underline and the list area, hides the form, and reloads
                // the list from page 1.
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                RelativeLayout.setVisibility(View.VISIBLE);
                addOrder.setVisibility(View.GONE);
                page = 1;
                mBookingOrdersAdapter.list.clear();
                mBookingOrdersAdapter.notifyDataSetChanged();
                listEmpty.setVisibility(View.GONE);
                getList();
                break;
            case R.id.RadioButton_2:
                // Second tab: swaps the visibility of the list and the form and sends no request.
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                RelativeLayout.setVisibility(View.GONE);
                addOrder.setVisibility(View.VISIBLE);
                break;
            case R.id.scan:
                goScan();
                break;
            case R.id.search:
                searchCoupons();
                break;
            case R.id.config:
                submitNewOrder();
                break;
        }
    }

    private void searchCoupons() {
        // Reads the code as typed, without trimming, unlike submitNewOrder which trims it.
        final String couponsCode = code.getText().toString();
        Log.d("Coupons", "searchCoupons: 填入的优惠券" + couponsCode);
        OkHttpUtils.post(Constants.BASE_URL + "api/coupons/search2").
                params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token")).
                params("coupons_code", couponsCode).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        CouponsSearchResultModel couponsModel = gson.fromJson(s, CouponsSearchResultModel.class);
                        Log.d("Coupons", "onSuccess: " + s);
                        // Code 0 means the coupon was found; its status panel is made visible and
                        // filled, otherwise the server's info message is shown.
                        if (couponsModel.getCode() == 0) {
                            couponsStatusLinearLayout.setVisibility(View.VISIBLE);
                            couponsOffset.setText(couponsModel.getData().getOffset_money());
                            couponsPrice.setText(couponsModel.getData().getPrice());
                            // Status 1 is shown as available; any other value as unavailable.
                            if (couponsModel.getData().getStatus() == 1) {
                                couponsStatusTxt.setText("可用");
                            } else {
                                couponsStatusTxt.setText("不可用");
                            }
                        } else {
                            Toast.makeText(CouponCouponsActivity.this, couponsModel.getInfo(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void goScan() {
        // On Jelly Bean and later a missing camera permission is requested first; on older
        // versions the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The result comes back in onRequestPermissionsResult under this request code.
            requestPermission(Manifest.permission.CAMERA, getString(R.string.mis_permission_rationale), REQUEST_STORAGE_READ_ACCESS_PERMISSION);

        } else {
            launch(ScanActivity.class);
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // True when the user has denied the permission before; a dialog then explains why before
        // the system prompt is shown again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialo_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(CouponCouponsActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // goScan() runs again only when the permission was granted, and the scanner opens;
                // a denial is not asked again at once, or a "don't ask again" would loop.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Subscribe
    public void onEvent(Codemodel event) {
        // Puts the received code into the text field and into the order model, so it is shown and
        // later submitted.
        String couponsCode = event.getCode();
        code.setText(couponsCode);
        mAddNewOrderModel.setCoupons_code(couponsCode);
    }


    /**
     * 提交新订单，提交成功后，将orderid等传递到结算界面
     */
    private void submitNewOrder() {
        final String userName = name.getText().toString();
        final String contact = phone.getText().toString();
        // Fills the order model from the form; people, position, time and an empty mark are fixed
        // values, not read from the screen.
        mAddNewOrderModel.setAuth_token(SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"));
        mAddNewOrderModel.setContact(contact);
        mAddNewOrderModel.setLinkman(userName);
        mAddNewOrderModel.setMark("");
        mAddNewOrderModel.setPeople("1-5");
        mAddNewOrderModel.setPosition("宴会厅");
        mAddNewOrderModel.setTime("中午");
        // Overwrites any code set by onEvent with the field's trimmed text, so a scanned code that
        // was then edited is submitted as edited.
        mAddNewOrderModel.setCoupons_code(code.getText().toString().trim());

        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1; the day string has no zero padding, so 5
        // March gives "3-5".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = month + "-" + day;
        mAddNewOrderModel.setDay(dayStr);
        Gson gson = new Gson();
        // The whole model, including the auth token, is sent as the JSON request body rather than
        // as form parameters.
        String json = gson.toJson(mAddNewOrderModel);
        OkHttpUtils.post(Constants.BASE_URL + "api/business/add_order")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("AddOrder", "onSuccess: 新增订单结果" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A reply without a numeric code field throws JSONException, which is
                            // caught below and only logged.
                            if (jsonObject.getInt("code") == 0) {
                                Toast.makeText(CouponCouponsActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                // The server's orderid is read as a string and converted to int
                                // for SettleAccountsActivity.
                                String orderIdStr = jsonObject.getJSONObject("data").getString("orderid");
                                //跳转到结算页面
                                Intent intent = new Intent(CouponCouponsActivity.this, SettleAccountsActivity.class);
                                intent.putExtra("orderId", Integer.parseInt(orderIdStr));
                                // The code in the field when the order was submitted, typed or
                                // scanned.
                                intent.putExtra("couponsCode", mAddNewOrderModel.getCoupons_code());
                                // contact was read when the submit started, so later edits to the
                                // phone field do not change what is passed on.
                                intent.putExtra("contact", contact);
                                startActivity(intent);

                            } else {
                                Toast.makeText(CouponCouponsActivity.this, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, pairing with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
