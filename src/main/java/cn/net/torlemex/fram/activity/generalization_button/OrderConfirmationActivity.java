/*
 * Shows the user's cart as an order confirmation screen and drives checkout. init builds the list,
 * and getdata fetches the cart, appends it to the adapter's list and shows the sum of price times
 * count as the total. The plus and minus buttons change a line's count locally, send the new count
 * to the server and then move the shown total by one unit price; if the change is rejected or the
 * request fails, the count is restored. A management mode lets the user select lines and remove
 * them, and the cart is then fetched again. Checkout posts the stored address id, requests payment
 * for the order id it gets back and hands the payment data to WxShareAndLoginUtils.WxBuy.
 */
package cn.net.torlemex.fram.activity.generalization_button;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.adapter.BuyGoodAdapter;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.base.BaseModel;
import cn.net.torlemex.fram.moudel.BuyModel;
import cn.net.torlemex.fram.moudel.GoodListModel;
import cn.net.torlemex.fram.moudel.PayModel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.CommonUtils;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;
import cn.net.torlemex.fram.utils.ToastUtils;
import cn.net.torlemex.fram.utils.WxShareAndLoginUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderConfirmationActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.adress)
    TextView adress;
    @Bind(R.id.rec)
    RecyclerView mRecyclerView;
    @Bind(R.id.settlement_money_to_pay)
    TextView settlementMoneyToPay;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.linear_money)
    LinearLayout linearMoney;
    @Bind(R.id.linear_loss)
    LinearLayout linearLoss;
    @Bind(R.id.all)
    TextView all;
    @Bind(R.id.check)
    ImageView check;
    /**
     * The adapter's public list holds the cart lines. Counts, prices and ids are read from it and
     * written to it, and the activity keeps no copy of its own.
     */
    private BuyGoodAdapter mBuyGoodAdapter;
    /**
     * Ids selected for removal, taken from the adapter's getGood_id_list. It stays null until the
     * first remove or select-all click assigns it.
     */
    private List<Integer> good_id_list;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_order_confirmation;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The right-hand button starts with the same label that is set again when management mode
        // is left.
        title.setText("确认订单");
        right.setVisibility(View.VISIBLE);
        right.setText("管理");
        // Name and phone come straight from the stored project_name and username preferences; no
        // request is made for them.
        name.setText(SharedPreferenceUtil.getInstance().getUserSharedPre("project_name"));
        phone.setText(SharedPreferenceUtil.getInstance().getUserSharedPre("username"));


    }

    /**
     * Runs on every resume, so coming back from the address list shows a newly stored address. An
     * empty stored value leaves the previous text in place.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (!("".equals(SharedPreferenceUtil.getInstance().getUserSharedPre("address")))) {
            adress.setText(SharedPreferenceUtil.getInstance().getUserSharedPre("address"));

        }
    }

    @Override
    public void init() {
        initRecyclerView();

    }

    /**
     * Both count listeners change the count first and then call setnumber, so the request carries
     * the new value.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBuyGoodAdapter = new BuyGoodAdapter();
        mRecyclerView.setAdapter(mBuyGoodAdapter);
        mBuyGoodAdapter.setmOnAddClickListener(new BuyGoodAdapter.OnAddClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Type "1" tells setnumber to add one unit price to the total, or to take the
                // count back down by one if the change does not go through.
                mBuyGoodAdapter.list.get(i).setGoods_num(mBuyGoodAdapter.list.get(i).getGoods_num() + 1);
                setnumber(i, "1");

            }
        });
        mBuyGoodAdapter.setmOnLessClickListener(new BuyGoodAdapter.OnLessClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A count of 1 is the lowest allowed. Pressing minus at 1 only shows a toast and
                // sends nothing, so a line leaves the cart only through management mode.
                if (mBuyGoodAdapter.list.get(i).getGoods_num() >= 2) {
                    mBuyGoodAdapter.list.get(i).setGoods_num(mBuyGoodAdapter.list.get(i).getGoods_num() - 1);
                    setnumber(i, "2");
                } else {
                    ToastUtils.showToastShort(OrderConfirmationActivity.this, "该宝贝不能减少了！");
                }
            }
        });
        // The cart is loaded only after the adapter and listeners exist, because the response
        // writes into the adapter's list.
        getdata();

    }

    private void getdata() {


        // The reply is appended to the adapter's list, not swapped in, so any reload must clear
        // the list first, as the remove path does. A non-zero code only shows the server's info
        // text.
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/goods/get_cart")
                .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        GoodListModel mGoodListModel = gson.fromJson(s, GoodListModel.class);
                        if (mGoodListModel != null) {
                            if (mGoodListModel.getCode() == 0) {
                                mBuyGoodAdapter.list.addAll(mGoodListModel.getData());
                                mBuyGoodAdapter.notifyDataSetChanged();
                                // With an empty cart both bottom bars are hidden; the loop below
                                // does not run, and the total shows "0".
                                if (mBuyGoodAdapter.list.size() == 0) {
                                    linearMoney.setVisibility(View.GONE);
                                    linearLoss.setVisibility(View.GONE);
                                }
                                BigDecimal total = BigDecimal.ZERO;
                                for (int i = 0; i < mBuyGoodAdapter.list.size(); i++) {
                                    // Each price is a string, parsed as a decimal and weighted by
                                    // its count. For example, 2 × "3.5" plus 1 × "4" gives 11.0. A
                                    // price that is not numeric throws NumberFormatException.
                                    total = total.add(new BigDecimal(mBuyGoodAdapter.list.get(i).getPrice()).multiply(BigDecimal.valueOf(mBuyGoodAdapter.list.get(i).getGoods_num())));
                                }
                                // The text keeps the scale of the prices: for example, "3.50"
                                // times 2 shows "7.00". setnumber later parses this text back as a
                                // number.
                                settlementMoneyToPay.setText(total + "");

                            } else {
                                ToastUtils.showToastShort(OrderConfirmationActivity.this, mGoodListModel.getInfo());
                            }
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs through the generated ViewBinder. It fills the @Bind fields and routes the
        // six listed ids to onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * All six ids share this handler, which branches on the clicked id; the all label and the
     * check image act as the same toggle.
     */
    @OnClick({R.id.right, R.id.linear_adress, R.id.platform, R.id.loss, R.id.all, R.id.check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right:
                // The money bar's visibility decides the mode. If the bar is hidden, the screen
                // leaves management mode; otherwise it shows the remove bar and tells the adapter
                // to show its selection controls. With an empty cart both bars are hidden, so a
                // press shows the money bar.
                if (View.GONE == linearMoney.getVisibility()) {
                    linearMoney.setVisibility(View.VISIBLE);
                    linearLoss.setVisibility(View.GONE);
                    right.setText("管理");
                    mBuyGoodAdapter.setIsshow(false);
                } else {
                    right.setText("完成");
                    linearMoney.setVisibility(View.GONE);
                    linearLoss.setVisibility(View.VISIBLE);
                    mBuyGoodAdapter.setIsshow(true);

                }
                mBuyGoodAdapter.notifyDataSetChanged();
                break;

            case R.id.linear_adress:
                launch(AdressListActivity.class);

                break;
            case R.id.platform:
                buy();
                break;
            case R.id.loss:
                // The selection is read from the adapter at click time; when it is empty, only a
                // toast is shown.
                good_id_list = mBuyGoodAdapter.getGood_id_list();
                if (good_id_list.size() > 0) {
                    loss();
                } else {
                    ToastUtils.showToastShort(OrderConfirmationActivity.this, "请选择要移出购物车的产品");
                }
                break;
            case R.id.all:
            case R.id.check:
                // The label text holds the toggle state. While it reads 全选, the text that
                // deselecting and removal set back, every line's id is collected into the
                // adapter's selection; otherwise the selection is emptied.
                if ("全选".equals(all.getText().toString())) {
                    mBuyGoodAdapter.setIsall(true);
                    check.setImageResource(R.mipmap.image_check);
                    good_id_list = mBuyGoodAdapter.getGood_id_list();
                    // The list is cleared before it is refilled, so ids that were already picked
                    // one by one are not added twice.
                    good_id_list.clear();
                    for (int i = 0; i < mBuyGoodAdapter.list.size(); i++) {
                        good_id_list.add(mBuyGoodAdapter.list.get(i).getGoods_id());
                    }
                    mBuyGoodAdapter.setGood_id_list(good_id_list);
                    all.setText("取消");
                } else {
                    mBuyGoodAdapter.setIsall(false);
                    check.setImageResource(R.mipmap.image_no_check);
                    good_id_list.clear();
                    all.setText("全选");
                }
                mBuyGoodAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Sends the selected ids, joined by CommonUtils.getintlist, with action "remove". On code 0
     * the local list is emptied, and getdata loads the cart again and recomputes the total; other
     * replies change nothing. tag(this) links the request to this activity so OkHttpUtils can
     * cancel it by tag.
     */
    private void loss() {
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/goods/cart")
                .params("goods_id", CommonUtils.getintlist(good_id_list))
                .params("action", "remove")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel mBaseModel = gson.fromJson(s, BaseModel.class);
                        if (mBaseModel != null) {
                            if (mBaseModel.getCode() == 0) {
                                mBuyGoodAdapter.list.clear();
                                mBuyGoodAdapter.notifyDataSetChanged();
                                // The removed ids leave the selection, which starts again unselected.
                                good_id_list.clear();
                                mBuyGoodAdapter.setIsall(false);
                                check.setImageResource(R.mipmap.image_no_check);
                                all.setText("全选");
                                getdata();
                            }
                        }
                    }
                });

    }

    // type "1" adds one unit's price to the total, any other value subtracts it
    private void setnumber(int p, String type) {
        // Sends the line's count, which the caller has already changed, with action "changeNum". p
        // indexes the adapter's list both when the request is built and when the reply arrives.
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/goods/cart")
                .params("goods_id", mBuyGoodAdapter.list.get(p).getGoods_id())
                .params("action", "changeNum")
                .params("num", mBuyGoodAdapter.list.get(p).getGoods_num())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel mBaseModel = gson.fromJson(s, BaseModel.class);
                        if (mBaseModel != null) {
                            if (mBaseModel.getCode() == 0) {
                                if ("1".equals(type)) {
                                    // The running total is read back from the displayed text and
                                    // one unit's price is added. For example, "11.0" plus "3.5"
                                    // gives 14.5. A failed request leaves the total unchanged,
                                    // and the local count goes back.
                                    settlementMoneyToPay.setText(new BigDecimal(settlementMoneyToPay.getText().toString()).add(new BigDecimal(mBuyGoodAdapter.list.get(p).getPrice())) + "");
                                } else {
                                    // A subtract removes one unit price: "11.0" minus "3.5" gives
                                    // 7.5.
                                    settlementMoneyToPay.setText(new BigDecimal(settlementMoneyToPay.getText().toString()).subtract(new BigDecimal(mBuyGoodAdapter.list.get(p).getPrice())) + "");
                                }
                                mBuyGoodAdapter.notifyDataSetChanged();
                            } else {
                                // A rejected change reverses the local step. After an add the
                                // count drops by one, and after a subtract it rises by one. The
                                // total was not touched, so it still fits the restored count.
                                mBuyGoodAdapter.list.get(p).setGoods_num(mBuyGoodAdapter.list.get(p).getGoods_num() + ("1".equals(type) ? -1 : 1));
                                ToastUtils.showToastShort(OrderConfirmationActivity.this, mBaseModel.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        if (e != null) {
                            mBuyGoodAdapter.list.get(p).setGoods_num(mBuyGoodAdapter.list.get(p).getGoods_num() + ("1".equals(type) ? -1 : 1));
                        }
                    }
                });

    }

    private void buy() {
        // The check uses the addressId chosen in AdressListActivity, which the request sends.
        if (SharedPreferenceUtil.getInstance().getUserSharedPre("addressId").isEmpty()) {
            ToastUtils.showToastShort(OrderConfirmationActivity.this, "请先添加收货地址");
            return;
        }
        // Only a reply code of 0 moves on to payment; any other code ends checkout without a
        // message.
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/goods/buy")
                .params("address_id", SharedPreferenceUtil.getInstance().getUserSharedPre("addressId"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw reply is logged under the "BuyInfo" tag before it is parsed.
                        Log.d("BuyInfo", "购买信息：" + s);
                        Gson gson = new Gson();
                        BuyModel mBuyModel = gson.fromJson(s, BuyModel.class);
                        if (mBuyModel != null) {
                            if (mBuyModel.getCode() == 0) {
                                pay(mBuyModel.getData().getOrderid());
                            }
                        }
                    }
                });
    }

    /**
     * Second step of checkout: the order id from buy goes to the pay endpoint. On code 0 the
     * returned payment data is passed, with this activity, to WxShareAndLoginUtils.WxBuy; other
     * codes are ignored.
     */
    private void pay(String orderid) {
        OkHttpUtils.post(Constants.BASE_URL + "api/v2/goods/pay")
                .params("orderid", orderid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        PayModel mPayModel = gson.fromJson(s, PayModel.class);
                        if (mPayModel != null) {
                            if (mPayModel.getCode() == 0) {
                                WxShareAndLoginUtils.WxBuy(OrderConfirmationActivity.this, mPayModel.getData());
                            }
                        }
                    }
                });
    }
}
