/*
 * Loads a server page in a WebView with JavaScript on, titled by the "title" extra.
 */
package com.jalrotro.qbm.ui.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;

import butterknife.BindView;

/**
 * Shows a page of the server's: extras "url" (may be missing) and "title".
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // A missing title becomes empty text.
        mTitle.setTitle(title == null ? "" : title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening in this view instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url, the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
