/*
 * Shows web pages with a 5-pixel horizontal ProgressBar pinned across its top, fed by the chrome
 * client's progress callbacks and hidden at 100. The WebViewClient loads every followed link in
 * this same view, with JavaScript enabled.
 */
package name.iiii.qqdzzhelper.publics.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView，链接在本控件内打开
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // WebView extends AbsoluteLayout, so these params put the bar at x 0, y 0, full width and
        // 5 pixels tall, drawn over the page.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 5, 0, 0));
        addView(mProgressBar);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 40 shows the bar if it was hidden and sets it to 40; 100 hides it until
                // a later load reports less.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    if (mProgressBar.getVisibility() == GONE) {
                        mProgressBar.setVisibility(VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after the explicit loadUrl tells the WebView the host has handled
                // the navigation, so the view does not also handle it itself.
                return true;
            }
        });
    }

    /**
     * 是否可以返回上一页
     */
    public boolean canBack() {
        return canGoBack();
    }
}
