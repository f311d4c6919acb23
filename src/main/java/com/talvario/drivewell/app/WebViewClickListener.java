/*
 * A click listener that routes each click to one of two static DwWebViewFragment handlers for the
 * given DwWebView, chosen by kind.
 */
package com.talvario.drivewell.app;

import android.view.View;

import com.talvario.drivewell.widgets.DwWebView;

public final class WebViewClickListener implements View.OnClickListener {
    public final int kind;
    public final DwWebView webView;

    public WebViewClickListener(DwWebView dwWebView, int i) {
        this.kind = i;
        this.webView = dwWebView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        DwWebView dwWebView = this.webView;
        // 0 navigates forward; any other value reloads the web view.
        switch (i) {
            case 0:
                DwWebViewFragment.onForwardNavClick(dwWebView, view);
                return;
            default:
                DwWebViewFragment.reloadWebView(dwWebView, view);
                return;
        }
    }
}
