/*
 * Settles an order: it shows the order code, deposit and contact, lets staff enter the amount
 * spent and a coupon code, and submits the settlement either offline or as an online payment.
 * Order data comes from the intent when one was passed, otherwise from an order_show request. The
 * amount due lives in moneyToPay, recomputed whenever the amount field loses focus and reduced
 * once by an applied coupon, with hasSearched linking the two paths. Coupon codes arrive by
 * typing, from the intent or as an event bus message, and camera permission is requested before
 * the scanner opens.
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
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;
import cn.net.torlemex.fram.moudel.CouponsSearchResultModel;
import cn.net.torlemex.fram.moudel.OrderDetailModel;
import cn.net.torlemex.fram.moudel.OrderListModel;
import cn.net.torlemex.fram.moudel.evenbus.Codemodel;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.NumberUtil;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 结算购物交易 提交订单
 * */
public class SettleAccountsActivity extends BaseActivity {

  @Bind(R.id.order_code) TextView orderCode;
  @Bind(R.id.total_consumption) EditText totalConsumption;
  @Bind(R.id.deposit) TextView deposit;
  @Bind(R.id.phone) EditText phone;
  @Bind(R.id.linear_phone) LinearLayout linearPhone;
  @Bind(R.id.code) EditText code;
  @Bind(R.id.search) TextView search;
  @Bind(R.id.scan) ImageView scan;
  @Bind(R.id.linear_scan) LinearLayout linearScan;
  @Bind(R.id.coupons_offset) TextView couponsOffset;
  @Bind(R.id.coupons_price) TextView couponsPrice;
  @Bind(R.id.coupons_status_linear_layout) LinearLayout couponsStatusLinearLayout;
  @Bind(R.id.platform) TextView platform;
  @Bind(R.id.underline) TextView underline;
  @Bind(R.id.activity_settle_accounts) LinearLayout activitySettleAccounts;
  @Bind(R.id.coupons_status_txt) TextView couponsStatusTxt;
  @Bind(R.id.settlement_money_to_pay) TextView settlementMoneyToPay;
  @Bind(R.id.title) TextView title;
  /**
   * Order id from the intent, -1 when absent; it is sent with the order_show request and with both
   * settle requests.
   */
  private int orderId;
  private String type;
  private OrderListModel.DataBeanX.DataBean mOrderInfo;
  private String couponsCode;
  protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 102;
  /**
   * Amount due shown in settlementMoneyToPay. It stays 0 until the amount field first loses focus,
   * so a coupon applied before any amount is entered leaves it at 0, and the offset is taken off
   * once the total is typed.
   */
  private double moneyToPay = 0;
  private boolean hasSearched = false;//是否有匹配的优惠卷

  @Override protected int getRootViewId() {
    return R.layout.activity_settle_accounts;
  }

  @Override public void onCreateView(Bundle savedInstanceState) {
    title.setText("订单结算");

    type = getIntent().getStringExtra("type");
    // For type "2" the phone and scan rows are hidden; any other value, or none, leaves them
    // shown.
    if ("2".equals(type)) {
      linearPhone.setVisibility(View.GONE);
      linearScan.setVisibility(View.GONE);
    }
    orderId = getIntent().getIntExtra("orderId", -1);
    mOrderInfo = (OrderListModel.DataBeanX.DataBean) getIntent().getSerializableExtra("orderInfo");
    couponsCode = getIntent().getStringExtra("couponsCode");
    // A coupon code passed in only fills the field; it is not searched or applied until search is
    // clicked.
    if (couponsCode != null && !couponsCode.isEmpty()) {
      code.setText(couponsCode);
    }

    if (getIntent() != null && getIntent().getStringExtra("contact") != null) {
      phone.setText(getIntent().getStringExtra("contact"));
    }

    // Pressing Done only clears focus and consumes the action; the focus listener below then does
    // the calculation.
    totalConsumption.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
          totalConsumption.clearFocus();
          return true;
        }
        return false;
      }
    });

    totalConsumption.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean b) {
        // Recalculation runs only when focus is lost and the field is not empty; text that
        // NumberUtil rejects just shows a toast and leaves moneyToPay unchanged.
        if (!b) {
          String total = totalConsumption.getText().toString();
          String depositStr = deposit.getText().toString();
          if (!total.isEmpty()) {
            if (NumberUtil.isNumber(total)) {
              moneyToPay = Double.parseDouble(total);
              // If the deposit text is empty or not accepted by NumberUtil, the total is used as
              // entered, with nothing taken off.
              if (!depositStr.isEmpty() && NumberUtil.isNumber(depositStr)) {
                // Works in decimals so two-decimal amounts subtract cleanly, e.g. total 150.5 and
                // deposit 50 give 100.5. A deposit larger than the total is clamped to 0 below.
                moneyToPay = new BigDecimal(total).subtract(new BigDecimal(depositStr)).doubleValue();
                if (moneyToPay < 0) {
                  moneyToPay = 0;
                }
              }
              // A coupon already applied stays deducted from the new total.
              if (hasSearched) {
                // The offset is parsed back from the couponsOffset text that searchCoupons filled
                // in, and Math.max keeps the result at 0 or above.
                moneyToPay = Math.max(0, BigDecimal.valueOf(moneyToPay).subtract(new BigDecimal(couponsOffset.getText().toString())).doubleValue());
              }
              settlementMoneyToPay.setText(String.valueOf(moneyToPay));
            } else {
              Toast.makeText(SettleAccountsActivity.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            }
          }
        }
      }
    });

    // Tapping the root makes it focusable and gives it focus, so leaving the amount field by
    // tapping elsewhere also triggers the recalculation.
    activitySettleAccounts.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        activitySettleAccounts.setFocusable(true);
        activitySettleAccounts.setFocusableInTouchMode(true);
        activitySettleAccounts.requestFocus();
      }
    });

  }

  @Override public void init() {
    getOrderInfo();
  }

  private void goScan() { //扫码
    // Below Jelly Bean, or with camera permission already granted, the scanner opens directly;
    // otherwise permission is requested with this activity's request code.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
        || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED) {
      launch(ScanActivity.class);
    } else {
      final String permission = Manifest.permission.CAMERA;
      requestPermission(permission, getString(R.string.mis_permission_rationale),
          REQUEST_STORAGE_READ_ACCESS_PERMISSION);
    }
  }

  private void requestPermission(final String permission, String rationale,
      final int requestCode) {
    // When the system says a rationale should be shown, a dialog explains first and the request is
    // made only if the user presses OK, while cancelling drops it; otherwise the system prompt
    // appears straight away.
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
      new AlertDialog.Builder(this).setTitle(R.string.mis_permission_dialo_title)
          .setMessage(rationale)
          .setPositiveButton(R.string.mis_permission_dialog_ok,
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  ActivityCompat.requestPermissions(SettleAccountsActivity.this, new String[] { permission }, requestCode);
                }
              })
          .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
          .create()
          .show();
    } else {
      ActivityCompat.requestPermissions(this, new String[] { permission }, requestCode);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // A grant for this request code runs goScan again, which re-checks the camera permission
    // before opening the scanner; a denial is not asked again at once.
    if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        goScan();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Views are bound and the event bus registration is made here; onDestroy unregisters it so the
   * bus stops delivering to, and holding, a destroyed activity.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);//注册event bus 用来接受二维码信息
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Replaces both the stored and the displayed code; like a code from the intent, it is not
   * searched automatically.
   */
  @Subscribe public void onEvent(Codemodel event) { //event bus接收优惠卷信息
    couponsCode = event.getCode();
    code.setText(couponsCode);
  }

  @OnClick({ R.id.search, R.id.scan, R.id.platform, R.id.underline }) public void onViewClicked(
      View view) {
    // Dispatches by view id for the four buttons wired in the view binder; any other id does
    // nothing.
    switch (view.getId()) {
      case R.id.search:
        searchCoupons();
        break;
      case R.id.scan:

        goScan();
        break;
      case R.id.platform:
        settleOnline();
        break;
      case R.id.underline:
        settleOffline();
        break;
    }
  }

  private void getOrderInfo() {
    // Order data passed in takes priority; the network request is made only when none was passed.
    if (mOrderInfo != null) {
      showOrderInfoFromList(); //直接使用intent中传递过来的订单数据
      return;
    }
    OkHttpUtils.post(Constants.BASE_URL + "api/business/order_show")
        .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
        .params("orderid", orderId).execute(new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {
        OrderDetailModel orderDetailModel = new Gson().fromJson(s, OrderDetailModel.class);
        // A reply with a non-zero code, or one that Gson maps to null, leaves the fields empty and
        // shows no message.
        if (orderDetailModel != null && orderDetailModel.getCode() == 0) {
          showOrderInfo(orderDetailModel);
        }
      }
    });
  }

  private void showOrderInfo(OrderDetailModel orderDetailModel) {
    orderCode.setText(orderDetailModel.getData().getOrder_code());
    // The deposit text set here is what the amount-field listener subtracts from the total.
    deposit.setText(orderDetailModel.getData().getDeposit());
    if (orderDetailModel.getData().getReserve() != null) {
      phone.setText(orderDetailModel.getData().getReserve().getContact());
    }
  }

  private void showOrderInfoFromList() {
    if (mOrderInfo != null) {
      orderCode.setText(mOrderInfo.getOrder_code());
      // With list data, the deposit field shows the order's money value and the phone field shows
      // the mobile number rather than the reserve contact.
      deposit.setText(mOrderInfo.getMoney());
      phone.setText(mOrderInfo.getMobile());
    }
  }

  private void searchCoupons() {
    // Once a usable coupon has been applied, further searches are ignored.
    // This keeps the offset from being taken off moneyToPay more than once.
    if (hasSearched) {
      return;
    }

    // This local shadows the field and reads whatever the code field shows now, whether typed,
    // passed in or received by event.
    String couponsCode = code.getText().toString();
    Log.d("Coupons", "searchCoupons: 填入的优惠券" + couponsCode);
    Log.d("Coupons", "searchCoupons: 填入的优惠券" + orderId);

    OkHttpUtils.post(Constants.BASE_URL + "api/coupons/search2")
        .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
        .params("coupons_code", couponsCode).execute(new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {

        Gson gson = new Gson();
        CouponsSearchResultModel couponsModel = gson.fromJson(s, CouponsSearchResultModel.class);
        Log.d("Coupons", "onSuccess: " + s);
        if (couponsModel.getCode() == 0) {

          // Any successful reply shows the coupon panel with its offset and price, even for an
          // unusable coupon. Only status 1 changes moneyToPay and sets hasSearched, so an unusable
          // result still allows another search.
          couponsStatusLinearLayout.setVisibility(View.VISIBLE);

          couponsOffset.setText(couponsModel.getData().getOffset_money());
          couponsPrice.setText(couponsModel.getData().getPrice());

          if (couponsModel.getData().getStatus() == 1) {
            couponsStatusTxt.setText("可用");
            // Subtracts the coupon offset from the current moneyToPay, using the same decimal
            // arithmetic. For example, 100.5 minus 20 gives 80.5, and the result never drops below
            // 0. A total entered later keeps the offset deducted.
            moneyToPay = BigDecimal.valueOf(moneyToPay).subtract(new BigDecimal(
                couponsModel.getData().getOffset_money())).doubleValue();
            if (moneyToPay < 0) {
              moneyToPay = 0;
            }
            settlementMoneyToPay.setText(String.valueOf(moneyToPay));
            hasSearched = true;
          } else {
            couponsStatusTxt.setText("不可用");
          }
        } else {
          Toast.makeText(SettleAccountsActivity.this, couponsModel.getInfo(), Toast.LENGTH_SHORT)
              .show();
        }
      }
    });
  }

  private void settleOffline() {//线下支付 提交结算 包括是否要使用优惠卷,金额要多少等
    String money = totalConsumption.getText().toString();
    // The code field's text is sent whether or not a coupon was found usable, and money is the raw
    // amount text rather than moneyToPay.
    String coupons = code.getText().toString();
    OkHttpUtils.post(Constants.BASE_URL + "api/business/settle_order")
        .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
        .params("coupons_code", coupons)
        .params("orderid", orderId)
        .params("money", money).execute(new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {
        try {
          JSONObject jsonObject = new JSONObject(s);
          // On code 0 the server's info message is shown and the activity closes; any other code
          // shows the message and keeps the screen open. A reply that is not valid JSON is only
          // printed.
          if (jsonObject.getInt("code") == 0) {
            Toast.makeText(SettleAccountsActivity.this, jsonObject.getString("info"),
                Toast.LENGTH_SHORT).show();
            finish();
          } else {
            Toast.makeText(SettleAccountsActivity.this, jsonObject.getString("info"),
                Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  private void settleOnline() {//线上支付
    String money = totalConsumption.getText().toString();
    // Unlike the offline path, no coupon code is sent with this request.
    OkHttpUtils.post(Constants.BASE_URL + "api/business/settle_order2")
        .params("auth_token", SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token"))
        .params("orderid", orderId)
        .params("money", money).execute(new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {
        try {
          JSONObject jsonObject = new JSONObject(s);
          if (jsonObject.getInt("code") == 0) {//返回二维码信息  跳转付款二维码页面
            // The payment code screen receives moneyToPay, the local amount after deposit and
            // coupon, as a double extra, while the server was sent the raw total text; this
            // activity stays open behind it.
            startActivity(new Intent(SettleAccountsActivity.this, MakeCodeActivity.class).putExtra(
                "money", moneyToPay));
          } else {
            Toast.makeText(SettleAccountsActivity.this, jsonObject.getString("info"),
                Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }
}
