/*
 * Drives the merchant's coupon redemption list, the add-order tab, order settlement and code
 * scanning under Robolectric against the stub server, then checks row counts, toasts and the
 * records in `server.store`. Most tests log in as a merchant and build the redemption screen
 * through `redemption()`. `settleFirstRow` then taps the first row's settle control and runs the
 * settlement screen that the tap started. The scan tests hand a code straight to the
 * `CaptureFragment` analyze callback, as if the camera had decoded it. Camera permission is
 * requested with code 102, and the tests answer that request by hand.
 */
package cn.net.torlemex.fram.money;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.HomeActivity;
import cn.net.torlemex.fram.activity.YorderDetailsActivity;
import cn.net.torlemex.fram.activity.home_button_2.CouponCouponsActivity;
import cn.net.torlemex.fram.activity.home_button_2.MakeCodeActivity;
import cn.net.torlemex.fram.activity.home_button_2.ScanActivity;
import cn.net.torlemex.fram.activity.home_button_2.SettleAccountsActivity;
import cn.net.torlemex.fram.moudel.OrderListModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupon redemption, order settlement and scanning. */
public class CouponTest extends MoneyTest {

    /**
     * The replies are awaited before returning, because callers index row 0 at once and the list
     * has no rows until its first page arrives.
     */
    private static CouponCouponsActivity redemption() {
        CouponCouponsActivity c = Robolectric.buildActivity(CouponCouponsActivity.class).setup().get();
        awaitReplies();
        return c;
    }

    /** Settlement of the first unsettled order, from its row's settle control. */
    private static SettleAccountsActivity settleFirstRow(CouponCouponsActivity c) {
        // `row` lays the list out before taking the holder, and the `config` view inside that row
        // is the settle control. `open` fails the test unless the tap started
        // `SettleAccountsActivity`.
        row(rec(c), 0).findViewById(R.id.config).performClick();
        return open(c, SettleAccountsActivity.class);
    }

    private static OrderListModel.DataBeanX.DataBean orderInfo(SettleAccountsActivity s) {
        // The settlement screen gets its order as a serialized extra under "orderInfo". The tests
        // read the deposit (`money`), the code, the mobile number and the order id from it.
        return (OrderListModel.DataBeanX.DataBean) s.getIntent().getSerializableExtra("orderInfo");
    }

    /** Types the total, then taps the page so the field loses focus. */
    private static void total(SettleAccountsActivity s, String total) {
        EditText field = s.findViewById(R.id.total_consumption);
        // The field takes focus before the text goes in, so that the later click on the page root
        // has a focus to take away.
        field.requestFocus();
        field.setText(total);
        s.findViewById(R.id.activity_settle_accounts).performClick();
    }

    /**
     * Used for taps that send a request; the reply is awaited so the next assertion sees its
     * effect.
     */
    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        awaitReplies();
    }

    private static void scan(ScanActivity scan, String code) {
        CaptureFragment f = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // Passes null as the image and the code as the decoded text, which skips the camera
        // altogether.
        f.getAnalyzeCallback().onAnalyzeSuccess(null, code);
    }

    @Test
    public void redemptionListPagesAndOpensTheOrderAndItsSettlement() {
        loginAs(MERCHANT, "0");
        HomeActivity home = home();
        settlementGrid(home, 0).performClick();
        CouponCouponsActivity c = open(home, CouponCouponsActivity.class);
        // Pages hold 10 rows. Two loads reach 28 (10 + 10 + 8), and a third adds nothing, so 28 is
        // the whole list. A refresh goes back to the first page of 10.
        assertEquals(10, rows(c));
        loadMore(c);
        loadMore(c);
        assertEquals(28, rows(c));
        loadMore(c);
        assertEquals(28, rows(c));
        ((SmartRefreshLayout) c.findViewById(R.id.refreshLayout)).autoRefresh();
        awaitReplies();
        assertEquals(10, rows(c));
        // The list row shows the code with the "订单号：" prefix; the details screen contains that
        // same string.
        String code = text(row(rec(c), 0), R.id.order_code);
        row(rec(c), 0).performClick();
        assertTrue(texts(open(c, YorderDetailsActivity.class)).contains(code));
        SettleAccountsActivity s = settleFirstRow(c);
        // The settlement screen shows the bare code, so the prefix is added back before comparing.
        assertEquals(code, "订单号：" + text(s.getWindow().getDecorView(), R.id.order_code));
    }

    @Test
    public void redemptionRowOfAnOrderWithoutPhoneShowsNoOtherOrdersPhone() {
        loginAs(MERCHANT, "0");
        CouponCouponsActivity c = redemption();
        String code = text(row(rec(c), 0), R.id.order_code);
        // Before the change, the first row shows a number that begins with 1.
        assertTrue(text(row(rec(c), 0), R.id.mobile).startsWith("联系方式：1"));
        // The prefix is stripped to find the order in the store, and its mobile is blanked before
        // the refresh.
        server.store.find("orders", "order_code", code.substring("订单号：".length())).addProperty("mobile", "");
        ((SmartRefreshLayout) c.findViewById(R.id.refreshLayout)).autoRefresh();
        awaitReplies();
        // The same order must still be first, so the empty mobile field belongs to the order whose
        // number was blanked.
        assertEquals(code, text(row(rec(c), 0), R.id.order_code));
        assertEquals("", text(row(rec(c), 0), R.id.mobile));
    }

    @Test
    public void addOrderTabChecksATypedCodeAndCreatesTheOrderWithIt() {
        loginAs(MERCHANT, "0");
        CouponCouponsActivity c = redemption();
        // The second tab holds the add-order form. Three codes are tried in turn: an unknown one
        // gives a toast, 1101 shows as unusable, and 1102 shows its amounts and is usable.
        click(c, R.id.RadioButton_2);
        ((EditText) c.findViewById(R.id.code)).setText("CP2026XXXX");
        click(c, R.id.search);
        assertEquals("优惠券不存在", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.code)).setText("CP20261101");
        click(c, R.id.search);
        assertTrue(texts(c).contains("不可用"));
        ((EditText) c.findViewById(R.id.code)).setText("CP20261102");
        click(c, R.id.search);
        assertTrue(texts(c).containsAll(java.util.Arrays.asList("50.00", "9.90", "可用")));
        ((EditText) c.findViewById(R.id.name)).setText("赵客人");
        ((EditText) c.findViewById(R.id.phone)).setText("13712345678");
        c.findViewById(R.id.add_order).findViewById(R.id.config).performClick();
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // `started` is used instead of `open` so the intent can be read first. Its int extra
        // "orderId" is the new order's id in the store; the default -1 would match no order.
        Intent intent = started(c, SettleAccountsActivity.class);
        JsonObject order = server.store.find("orders", "orderid", intent.getIntExtra("orderId", -1));
        assertEquals("CP20261102", order.get("coupons_code").getAsString());
        SettleAccountsActivity s = Robolectric.buildActivity(SettleAccountsActivity.class, intent).setup().get();
        assertTrue(texts(s).containsAll(java.util.Arrays.asList("CP20261102", "13712345678")));
    }

    @Test
    public void settlementTakesTheDepositAndACouponOnceAndSettlesOffline() {
        loginAs(MERCHANT, "0");
        SettleAccountsActivity s = settleFirstRow(redemption());
        OrderListModel.DataBeanX.DataBean o = orderInfo(s);
        assertTrue(texts(s).containsAll(java.util.Arrays.asList(o.getOrder_code(), o.getMoney(), o.getMobile())));
        // The deposit is 200.00 here, and every expected amount below subtracts it.
        double deposit = Double.parseDouble(o.getMoney());
        // An ordinary two-decimal total less the deposit of 200.00 leaves no floating-point tail.
        total(s, "300.10");
        assertEquals("100.1", text(s.getWindow().getDecorView(), R.id.settlement_money_to_pay));
        total(s, "300");
        // `String.valueOf(300 - 200.0)` gives "100.0", which is the text the field must show.
        assertEquals(String.valueOf(300 - deposit), text(s.getWindow().getDecorView(), R.id.settlement_money_to_pay));
        ((EditText) s.findViewById(R.id.code)).setText("CP20261102");
        click(s, R.id.search);
        // Searching the same code twice must subtract 50 only once: the result is 300 − 50 −
        // deposit.
        click(s, R.id.search);
        assertEquals(String.valueOf(250 - deposit), text(s.getWindow().getDecorView(), R.id.settlement_money_to_pay));
        total(s, "400");
        // Changing the total keeps the applied coupon, so 400 gives 350 − deposit.
        assertEquals(String.valueOf(350 - deposit), text(s.getWindow().getDecorView(), R.id.settlement_money_to_pay));
        // `underline` is the offline settle control. It must toast, finish the screen, mark the
        // order settled with an offset of 50.00, and set the coupon code's status to "1".
        click(s, R.id.underline);
        assertEquals("结算成功", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        JsonObject order = server.store.find("orders", "orderid", o.getOrderid());
        assertEquals("settled", order.get("status").getAsString());
        assertEquals("50.00", order.get("offset_money").getAsString());
        assertEquals("1", server.store.find("coupon_codes", "coupons_code", "CP20261102").get("status").getAsString());
    }

    @Test
    public void platformSettlementOpensThePaymentCodeWithTheAmount() {
        loginAs(MERCHANT, "0");
        SettleAccountsActivity s = settleFirstRow(redemption());
        double deposit = Double.parseDouble(orderInfo(s).getMoney());
        total(s, "500");
        click(s, R.id.platform);
        MakeCodeActivity m = open(s, MakeCodeActivity.class);
        // The payment code screen shows the full-width currency sign followed by the double
        // result, for example "￥300.0" for a deposit of 200. The order is already marked settled
        // in the store when the code opens.
        assertTrue(texts(m).contains("\uffe5" + (500 - deposit)));
        assertEquals("settled", server.store.find("orders", "orderid", orderInfo(s).getOrderid()).get("status").getAsString());
    }

    @Test
    public void aScannedCodeReachesRedemptionAndSettlement() {
        loginAs(MERCHANT, "0");
        // Granting the camera up front lets the scan taps start `ScanActivity` directly, with no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CouponCouponsActivity c = redemption();
        click(c, R.id.RadioButton_2);
        click(c, R.id.scan);
        ScanActivity scan = open(c, ScanActivity.class);
        scan(scan, "CP20261103");
        // After a successful decode the scan screen finishes and its code is in the calling
        // screen's code field.
        assertTrue(scan.isFinishing());
        assertEquals("CP20261103", ((EditText) c.findViewById(R.id.code)).getText().toString());
        // The test switches back to the list tab so that `settleFirstRow` finds a row to tap.
        click(c, R.id.RadioButton_1);
        SettleAccountsActivity s = settleFirstRow(c);
        click(s, R.id.scan);
        scan = open(s, ScanActivity.class);
        scan(scan, "CP20261104");
        assertEquals("CP20261104", ((EditText) s.findViewById(R.id.code)).getText().toString());
    }

    @Test
    public void scanningAsksForTheCameraFirst() {
        loginAs(MERCHANT, "0");
        CouponCouponsActivity c = redemption();
        click(c, R.id.scan);
        // Without a grant, the scan tap asks for the camera with request code 102 instead of
        // starting the scanner.
        assertEquals(102, shadowOf(c).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 0 is `PERMISSION_GRANTED`; only after this answer must the scanner be started.
        c.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        started(c, ScanActivity.class);
    }

    @Test
    public void aDeniedCameraIsNotAskedForAgainAtOnce() {
        loginAs(MERCHANT, "0");
        CouponCouponsActivity c = redemption();
        click(c, R.id.scan);
        ShadowActivity.PermissionsRequest asked = shadowOf(c).getLastRequestedPermission();
        c.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // `assertSame` proves that no new request was recorded after the denial. The same is then
        // checked on the settlement screen.
        assertSame(asked, shadowOf(c).getLastRequestedPermission());
        SettleAccountsActivity s = settleFirstRow(c);
        click(s, R.id.scan);
        asked = shadowOf(s).getLastRequestedPermission();
        s.onRequestPermissionsResult(102, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(s).getLastRequestedPermission());
    }

    @Test
    public void redemptionNeedsALogIn() {
        // With no login, opening the screen shows only the log-in toast.
        redemption();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
