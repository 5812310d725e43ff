// Stand-in for Tencent X5's WebViewClient: a plain callback class, not the library's code.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
