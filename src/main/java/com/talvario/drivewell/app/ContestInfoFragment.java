/*
 * Shows contest fine print: the DRIVE_WELL_AND_WIN marketing text is wrapped in html tags and
 * loaded into a web view each time the fragment resumes.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.os.Bundle;

import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.drivewell.widgets.DwWebViewClient;

import app.bundle.StringUtils2;

public class ContestInfoFragment extends DwFragment {
    public static final String TAG = "ContestInfoFragment";

    public ContestInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayoutResId = R.layout.fragment_dw_win;
        mTitleResId = R.string.contest_drivewell_win;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so the page always reflects the current marketing material.
        String html = StringUtils2.concatTriple("<html>", mMarketing.resolve("DRIVE_WELL_AND_WIN").getText(), "</html>");

        DwWebView mWebView = mActivity.findViewById(R.id.contest_fine_print_webView);
        mWebView.setWebViewClient(new DwWebViewClient(mActivity));
        // The asset base URL lets relative links and images in the text resolve against the app's
        // bundled assets; DwWebViewClient handles its navigation.
        mWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    public static ContestInfoFragment newInstance() {
        return new ContestInfoFragment();
    }
}
