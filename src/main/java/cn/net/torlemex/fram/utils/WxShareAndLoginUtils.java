package cn.net.torlemex.fram.utils;

import android.content.Context;

import cn.net.torlemex.fram.moudel.PayModel;
import cn.net.torlemex.fram.ui.Constants;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat log-in and payment. Both only hand a request to the WeChat app; its answer is not handled
 * here. Without WeChat installed they show a toast and send nothing.
 */
public class WxShareAndLoginUtils {

    /**
     * 微信登录
     */
    public static void WxLogin(Context context) {
        IWXAPI api = getWXAPI(context);
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user's profile scope. WeChat returns the state unchanged with its answer,
        // so the answer can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "fram_login";
        api.sendReq(req);
    }

    /**
     * 微信支付. The request is built from the payment data the server returned for the order.
     */
    public static void WxBuy(Context context, PayModel.DataBean data) {
        IWXAPI api = getWXAPI(context);
        if (api == null) {
            return;
        }
        PayReq req = new PayReq();
        // Every field goes over exactly as the server sent it: the sign was made over these
        // values, so none may be changed here.
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }

    /**
     * The registered API, or null after the "not installed" toast.
     */
    private static IWXAPI getWXAPI(Context context) {
        // A new API object is made on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToastShort(context, "您还未安装微信客户端");
            return null;
        }
        // Registration happens only once WeChat is known to be installed.
        api.registerApp(Constants.APP_ID);
        return api;
    }
}
