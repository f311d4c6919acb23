package com.talvario.drivewell.widgets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvario.sdk.CLog;

/**
 * Web view client of the app's web views: a link the user follows opens outside the web view,
 * with the app that handles it.
 */
public class DwWebViewClient extends WebViewClient {
    private static final String TAG = "DwWebViewClient";

    protected final Activity mActivity;

    public DwWebViewClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request != null ? request.getUrl() : null;
        if (uri == null || mActivity == null) {
            return false;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            CLog.e(TAG, "No app handles " + uri, e);
        }
        return true;
    }
}
