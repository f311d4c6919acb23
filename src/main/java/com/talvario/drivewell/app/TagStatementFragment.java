/*
 * Shows a disclosure statement taken from marketing material in a web view, and logs the screen's
 * visibility to analytics. Each resume resolves the "TAG_FCC_STATEMENT" material and loads its
 * HTML text; each pause logs the screen as hidden.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.os.Bundle;
import android.webkit.WebView;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.drivewell.widgets.DwWebViewClient;
import com.talvario.sdk.CLog;

public class TagStatementFragment extends DwFragment {
    public final static String TAG = "TagStatementFragment";
    
    private static final AppAnalyticsScreenDw SCREEN = AppAnalyticsScreenDw.TAG_DISCLOSURE;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_tag_statement;
        mTitleResId = R.string.tag_statement_string;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the visible log in onResume, so each showing is logged as both shown and
        // hidden.
        analyticsLogger.logAnalytics(SCREEN, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        MarketingMaterial material = mMarketing.resolve("TAG_FCC_STATEMENT");

        // If the material does not resolve, only a warning is logged, but the screen is still
        // logged as visible.
        if (material != null) {
            String text = material.getText();
            // The web view is found through the activity, not through this fragment's own view.
            WebView webView = (DwWebView) mActivity.findViewById(R.id.tag_fcc_statement_text);
            // handle links within webview
            webView.setWebViewClient(new DwWebViewClient(mActivity));
            // The client is set before loading, so links in the statement go through it; the text
            // is loaded as HTML in utf-8.
            webView.loadDataWithBaseURL("", text, "text/html", "utf-8", null);
        } else {
            CLog.w(TAG, "Unable to resolve TAG_FCC_STATEMENT from MarketingMaterials");
        }

        analyticsLogger.logAnalytics(SCREEN, true);
    }

    public static TagStatementFragment newInstance() {
        TagStatementFragment fragment = new TagStatementFragment();
        CLog.v(TAG, "TagStatementFragment newInstance");
        return fragment;
    }


}
