package cn.net.torlemex.fram.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.net.torlemex.fram.R;
import cn.net.torlemex.fram.base.BaseActivity;

/**
 * Shows a web page: the "url" extra under the "title" extra. Without a url (the agreement link of
 * LoginActivity) it shows the user agreement shipped in the assets.
 */
public class WebActivity extends BaseActivity {

    private static final String AGREEMENT_URL = "file:///android_asset/www/agreement.html";

    private WebView mWebView;
    private String url;

    @Override
    protected int getRootViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        TextView title = (TextView) findViewById(R.id.title);
        mWebView = (WebView) findViewById(R.id.web_view);
        url = getIntent().getStringExtra("url");
        // An empty url counts as missing, just like null, so both fall back to the bundled
        // agreement with its fixed title.
        if (url == null || url.isEmpty()) {
            url = AGREEMENT_URL;
            title.setText("用户协议");
        } else {
            title.setText(getIntent().getStringExtra("title"));
        }
    }

    @Override
    public void init() {
        // The page loads the url chosen in onCreateView, so that must have run before init.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Links open in this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView; nothing may touch mWebView after this line.
        mWebView.destroy();
        super.onDestroy();
    }
}
