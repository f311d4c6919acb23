/*
 * Shows the tag-linking success screen, where the dashboard and vehicles buttons and the back key
 * move the user on. onActivityCreated wires those buttons, loads either a remote installation
 * animation or a static image into a web view, then calls the adjustUI hook, which is empty here.
 * Each resume asks VehicleDb for the vehicle list and forwards every result to the activity while
 * the fragment is attached. The subscription handle kept in fetchVehicleDisposable lets onPause
 * dispose it, so no fetch outlives the visible screen.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.sdk.CLog;
import com.talvario.sdk.VehicleDb;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.Vehicles;

/**
 * Fragment to display the tag linking success. It either displays the tag installation animation or a static
 * image, depending on configuration.
 */

public class LinkTagSuccessFragment extends DwFragment {
    public static final String TAG = "LinkTagSuccessFragment";
    private AppAnalyticsScreen SCREEN = AppAnalyticsScreenDw.LINK_TAG_SUCCESS;
    /**
     * Set in onSubscribe and cleared by onComplete or onPause; onError leaves it set, and the next
     * onPause then disposes it.
     */
    private io.reactivex.disposables.Disposable fetchVehicleDisposable = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.layout_tag_link_success;
        mTitleResId = R.string.link_tag_scan_title;
    }

    @Override
    public void onPause() {
        super.onPause();
        analyticsLogger.logAnalytics(SCREEN, false);
        if (fetchVehicleDisposable != null) {
            // Disposing stops further vehicle results once the screen is paused.
            fetchVehicleDisposable.dispose();
            fetchVehicleDisposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The vehicle list is fetched again on every resume, after a new link has been made.
        fetchVehicles();
        analyticsLogger.logAnalytics(SCREEN, true);
    }

    private void fetchVehicles() {
        io.reactivex.Observer<Vehicles> observer = new io.reactivex.Observer<Vehicles>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                fetchVehicleDisposable = d;
            }

            @Override
            public void onNext(Vehicles result) {
                // Results that arrive while the fragment is not attached are dropped.
                if (isAdded()) {
                    mActivity.onVehicleResponse(result);
                }
            }

            @Override
            public void onComplete() {
                fetchVehicleDisposable.dispose();
                fetchVehicleDisposable = null;
            }

            @Override
            public void onError(Throwable t) {
                CLog.e(TAG, "GetVehicleResponse: " + t.toString());
            }
        };
        VehicleDb.get(requireContext()).getVehicles(observer);
    }

    public static LinkTagSuccessFragment newInstance() {
        LinkTagSuccessFragment fragment = new LinkTagSuccessFragment();
        CLog.v(TAG, "LinkTagSuccessFragment newInstance");
        return fragment;
    }

    /**
     * Called last in onActivityCreated; public and empty here, so subclasses can override it to
     * change the layout.
     */
    public void adjustUI() {
        //default no-op
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void displaySuccessImage() {
        DwWebView gifWebView = (DwWebView) mFragmentView.findViewById(R.id.success_gif_web_view);
        // The white background set first is replaced by transparent in the static-image branch.
        gifWebView.setBackgroundColor(mActivity.getResources().getColor(R.color.colorWhite));
        // When is_success_static_image_always is false, the TAG_INSTALLATION_GIF_LINK marketing
        // URL is loaded and its absence only logs an error; when true, an inline page is built
        // instead.
        if (!getResources().getBoolean(R.bool.is_success_static_image_always)) {
            MarketingMaterial mm = mMarketing.resolve("TAG_INSTALLATION_GIF_LINK");

            if (mm != null && mm.getUrl() != null) {
                gifWebView.loadUrl(mm.getUrl());
            } else {
                CLog.e(TAG, "Missing TAG_INSTALLATION_GIF_LINK");
            }

        } else {
            Context context = getContext();
            if (context != null) {
                String baseUrl = context.getResources().getString(R.string.base_url);
                String imageUrl = context.getResources().getString(R.string.success_screen_image_url);
                final String mimeType = "text/html";
                final String encoding = "utf-8";
                gifWebView.setBackgroundColor(Color.TRANSPARENT);

                // The style caps the image at 100% of the view width with automatic height, so a
                // large image scales down to fit.
                String html = "<style>img{display: inline;height: auto;max-width: 100%;}</style><html><center><img src=\"" + imageUrl + "\"></html>";
                gifWebView.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, "");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mFragmentView.findViewById(R.id.link_to_dashboard_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showFragment("DashboardFragment");
            }
        });

        mFragmentView.findViewById(R.id.link_tag_success_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showFragment("VehiclesFragment");
            }
        });
        displaySuccessImage();
        adjustUI();
    }

    @Override
    public boolean onBackPressed() {
        CLog.v(TAG, "onBackPressed");

        // Back always goes to the dashboard and returns true to show the press was handled here.
        mActivity.showFragment("DashboardFragment");
        return true;
    }
}
