/*
 * Shows one village's detail screen as a bundled HTML page in a WebView, with the page's script
 * pulling its data from Java. onCreate reads the village id, starts two HTTP requests whose raw
 * JSON bodies land in villageInfo and farmsInVillage, and then sets up the WebView. The page reads
 * those fields through the javaToJavascript bridge or a JS prompt. Each load-more gesture requests
 * the next farm page while hasMoreFarms holds. The bridge's getFarmsInVillage unwraps the stored
 * page, hands it over once and clears it, and it turns paging off on a nonzero code, an empty list
 * or bad JSON. farmsInVillage is shared by the storing callback and the bridge, both holding the
 * activity's monitor.
 */
package cn.net.torlemex.fram.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.activity.farm_detail.FarmDetailActivity;
import cn.net.torlemex.fram.base.BbaseActivity;
import cn.net.torlemex.fram.ui.Constants;
import cn.net.torlemex.fram.utils.SharedPreferenceUtil;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 乡村详情页面
 */

public class VillageDetailActivity extends BbaseActivity{

    //上下啦刷新
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Read once in onCreate from user preferences and sent as auth_token with both requests.
     */
    private String authToken;
    private WebView mWebView;
    private WebSettings mWebSettings;
    /**
     * Village id from the "vid" intent extra; it stays 0 when the extra or the intent is missing.
     */
    private int vid;
    /**
     * Page number for the farm list, starting at 1 for the request made in onCreate; it is only
     * ever incremented, never reset.
     */
    private int currentPage=1;
    /**
     * Set false by the bridge once a page comes back empty, with a nonzero code, or unparseable;
     * after that, load-more gestures send no request.
     */
    private boolean hasMoreFarms=true;
    /**
     * Raw body of the village request; only onSuccess writes it, so it stays empty until that
     * request succeeds.
     */
    private String villageInfo="";
    /**
     * Raw body of the latest farm page, held until the bridge consumes it; an empty string means
     * no page is waiting.
     */
    private String farmsInVillage="";

    private static final String TAG="VillageDetailActivity";

    @Bind(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_detail);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        if (intent!=null){
            vid=intent.getIntExtra("vid",0);
        }
        authToken = SharedPreferenceUtil.getInstance().getUserSharedPre("auth_token");
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.village_detail_smart_refresh_layout);
        mWebView =(WebView)findViewById(R.id.village_detail_web_view);
        mWebSettings=mWebView.getSettings();
        //设置标题
        title.setText("美食村");
        // Both requests start before the page is loaded, so a page that asks early gets empty
        // strings until the responses arrive.
        getVillageInfo(vid);
        getFarmsInVillage(vid,currentPage);
        initWebView();

        // Only the pull-up load-more gesture is used; pull-down refresh is switched off.
        mSmartRefreshLayout.setEnableRefresh(false);
        //上啦加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 1 is fetched in onCreate, so the first pull requests page 2 and
                // the next pull requests page 3.
                if (hasMoreFarms) {
                    currentPage++;
                    getFarmsInVillage(vid,currentPage);
                }

                // Ends the loading indicator after a 2000 ms delay whether or not a request went
                // out; it does not wait for the response.
                mSmartRefreshLayout.finishLoadMore(2000);
            }
        });

    }

    /**
     * 功能描述: 初始化webview
     */
    private void initWebView() {
        //웹페이지 내의 자바 스크립트 실행 여부 설정( 웹페이지에서 자바스크립트를 사용할 수 있도록 true로 설정)
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        //적절한 페이지 사이즈 조정 (뷰와 유사한 사이즈로 조정)
        mWebSettings.setLoadWithOverviewMode(true);
        //WebView에서 핀치 투 줌 기능 (확대/축소 기능), 초기값은 false
        mWebSettings.setSupportZoom(false);
        //WebView에서 안드로이드에서 제공하는 확대/축소 버튼을 사용하여 제어할 것인지 유무
        mWebSettings.setBuiltInZoomControls(false);
        //WebView 줌 컨트롤 활성화/비활성화
        mWebSettings.setDisplayZoomControls(false);
        //localStorage 데이터 저장 허용
        mWebSettings.setDomStorageEnabled(true);
        //웹페이지에서 파일 접근 허용
        mWebSettings.setAllowFileAccess(true);
        //자바스크립트 새 창 허용 여부 (자바스크립트가 window.open()을 사용하여 창을 여는 것을 허용할 것인지 유무)
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //WebView 내장 이미지 로드 여부 설정( 이미지 자동 로드가 가능하도록 true로 설정)
        mWebSettings.setLoadsImagesAutomatically(true);
        //웹뷰 기본 텍스트 인코딩 설정
        mWebSettings.setDefaultTextEncodingName("utf-8");

        // Both clients are field initializers, so they already exist here because instance
        // initializers run before onCreate.
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);

        // 5.0 이상에서 mixed content 허용
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Script in the page calls the bridge as javaToJavascript.methodName(); only methods
        // marked @JavascriptInterface are reachable.
        mWebView.addJavascriptInterface(new JavascriptInterfaceObject(), "javaToJavascript");
        //주소 삽입.
        mWebView.loadUrl("file:///android_asset/www/village_detail.html");
    }

    /**
     * 功能描述: 获取乡村信息
     * @param villageId   乡村id
     */
    private void getVillageInfo(int villageId) {
        // GET with the village id and token; only the success path is handled, so a failed request
        // leaves villageInfo empty.
        OkHttpUtils.get(Constants.BASE_URL + "api/village/show")
                .params("vid",String.valueOf(villageId))
                .params("auth_token",authToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        villageInfo=s;
                    }
                });
    }

    /**
     * 功能描述: 获取乡村中包含的农庄列表
     * @param villageId   乡村id
     */
    private void getFarmsInVillage(int villageId,int page) {

        String latitude = SharedPreferenceUtil.getInstance().getUserSharedPre("latitude");
        String longitude = SharedPreferenceUtil.getInstance().getUserSharedPre("longitude");
        // POST for one page of 15 farms, passing the latitude and longitude strings stored in
        // preferences as they are.
        OkHttpUtils.post(Constants.BASE_URL + "api/village/getVillageProject")
                .params("vid",String.valueOf(villageId))
                .params("lat",latitude)
                .params("lng",longitude)
                .params("page",String.valueOf(page))
                .params("pageSize","15")
                .params("auth_token",authToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Stored under the lock the bridge holds while it reads and clears.
                        synchronized (VillageDetailActivity.this) {
                            farmsInVillage=s;
                        }
                    }
                });
    }


    //WebViewClient帮助WebView去处理一些页面控制和请求通知
    private WebViewClient mWebViewClient = new WebViewClient(){
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    //WebChromeClient主要辅助WebView处理JavaScript的对话框、网站图标、网站title、加载进度等
    private WebChromeClient mWebChromeClient = new WebChromeClient()
    {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            //通过message拿到JS传过来的数据
            Log.d(TAG, "onJsPrompt: 得到数据："+message);
            // Answers every prompt() from the page with villageInfo, whatever the message;
            // returning true marks the prompt as handled so no dialog is shown.
            result.confirm(villageInfo);
            return true;
        }
    };

    /**
     * 功能描述: 提供给javascript的接口
     */
    private class JavascriptInterfaceObject{

        @JavascriptInterface
        public String getVillageInfo(){
            return villageInfo;
        }

        @JavascriptInterface
        public String getFarmsInVillage(){
            // Runs on the bridge thread; the lock keeps a page stored meanwhile from being cleared
            // unread.
            synchronized (VillageDetailActivity.this) {
                String result="";
                // Empty means either the response has not arrived yet or the last page was already
                // taken; the page gets "" in both cases.
                if (farmsInVillage.isEmpty()){
                    return result;
                }
                try {
                    JSONObject jsonObject=new JSONObject(farmsInVillage);
                    int code=jsonObject.getInt("code");
                    // A nonzero code stops paging and drops the body; control falls through to
                    // return "".
                    if (code!=0){
                        hasMoreFarms=false;
                        farmsInVillage="";
                    }else {
                        // Expected shape is {"code":0,"data":{"data":[...]}}, with the farm array
                        // nested under two data keys.
                        JSONObject resultObj=jsonObject.getJSONObject("data");
                        JSONArray farmList=resultObj.getJSONArray("data");
                        // An empty array means the request went past the last page, so paging
                        // stops.
                        if (farmList.length()==0){
                            hasMoreFarms=false;
                            farmsInVillage="";
                            return result;
                        }
                        // Example: a page holding three farms returns that three-element array as
                        // text and clears the buffer, so a second call before the next response
                        // returns "".
                        result=farmList.toString();
                        farmsInVillage="";
                        return result;
                    }
                } catch (JSONException e) {
                    // A parse failure also stops further load-more requests and returns "".
                    hasMoreFarms=false;
                    e.printStackTrace();
                }
                return result;
            }
        }

        @JavascriptInterface
        public void makePhoneCall(String number){
            final String tel=number;
            // Bridge calls do not arrive on the UI thread, so the dial intent is started from a
            // runnable posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tel);
                    intent.setData(data);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void jumpToFarmDetail(String pid){
            //跳转详情
            Log.d(TAG, "跳转到农庄详情："+pid);
            // The farm id is passed on unchanged as the string extra "pid".
            startActivity(new Intent(VillageDetailActivity.this, FarmDetailActivity.class).putExtra("pid",pid));
        }
    }

    /** 点击返回上一页面而不是退出浏览器 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through the WebView's own history first and leaves the screen only when there
        // is nothing to go back to.
        if(keyCode==KeyEvent.KEYCODE_BACK && mWebView.canGoBack()){
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 销毁Webview */
    @Override
    protected void onDestroy() {

        if ( mWebView != null ) {
            // Blanks the content and clears history before destroy; the field is then nulled so
            // nothing touches the destroyed view.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }



}
