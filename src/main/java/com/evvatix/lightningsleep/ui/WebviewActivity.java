/*
 * Displays a web page whose address comes from the intent extra "url", with a title chosen by the
 * integer extra "type". ProcessWebString configures the WebView, starts the load and installs a
 * client that keeps link navigation inside it and hides the progress that initView showed. The
 * title's right text closes the screen, and the back key steps through the page history first.
 */
package com.evvatix.lightningsleep.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvatix.lightningsleep.R;
import com.evvatix.lightningsleep.base.BaseActivity;

public class WebviewActivity extends BaseActivity {
    private static final String TAG = "WebviewActivity";
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_text)
    TextView mTvTitleText;
    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.lay_title_home)
    LinearLayout mLayTitleHome;
    @BindView(R.id.wv_view)
    WebView mWebView;

    private String url;
    /**
     * Defaults to 1 when the intent has no "type" extra. Types 1 and 3 also enlarge the page text.
     */
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        // Shown before the load starts; the client's page callbacks dismiss it.
        showProgress();
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            type = getIntent().getIntExtra("type", 1);
            Log.e(TAG, "===url:" + url + "|" + type);
            // Must come after both extras are read, since it uses url and type.
            ProcessWebString();
            // With the left icon hidden, the right title text is the on-screen way to close.
            mIvTitleLeft.setVisibility(View.GONE);
            // Types 1 to 3 each choose a title string. Any other value leaves the title text
            // unchanged.
            if (type == 1) {
                mTvTitleText.setText(getResources().getString(R.string.s_set_title5));
            } else if (type == 2) {
                mTvTitleText.setText(getResources().getString(R.string.s_set_title6));
            } else if (type == 3) {
                mTvTitleText.setText(getResources().getString(R.string.s_set_title7));
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the right title text is wired here, so the switch has a single case.
     */
    @OnClick(R.id.tv_title_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                finish();
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    private void ProcessWebString() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        // Text zoom is a percentage, so 300 draws page text at three times its normal size for
        // types 1 and 3. Type 2 keeps the default size.
        if (type == 1 || type == 3) {
            webSettings.setTextZoom(300);
        }
        // Several settings below are set more than once, and the last call wins. Cache mode ends
        // as LOAD_NO_CACHE.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        webSettings.setJavaScriptEnabled(true);
        //以概览模式加载页面，使内容适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        //启用宽视口
        webSettings.setUseWideViewPort(true);
        // A transparent background lets whatever lies behind the WebView in the layout show
        // through until the page paints.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("URL", "====" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Dismissing here as well as in onPageFinished hides the progress as soon as a
                // page begins loading.
                dismissProgress();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks back through the WebView's history. Only when there is no history
        // does the activity's default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
