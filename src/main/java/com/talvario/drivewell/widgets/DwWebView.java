package com.talvario.drivewell.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view for server and marketing content, declared in layouts.
 */
public class DwWebView extends WebView {

    public DwWebView(Context context) {
        super(context);
    }

    public DwWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DwWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
