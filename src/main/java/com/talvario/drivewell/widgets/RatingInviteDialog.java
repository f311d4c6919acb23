/*
 * Custom rating invitation popup built on BaseDialog. onCreate sets the analytics popup and screen
 * names used by the inherited logger. onCreateDialog builds a dialog from the rate_app layout that
 * does not close on an outside touch and has a transparent window background. Yes logs the
 * response and opens the link from getPlayStoreUrl; no only logs. Both dismiss.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingInviteDialog extends BaseDialog {

    public static final String TAG = "RatingInviteDialog";

    public static RatingInviteDialog newInstance() {
        return new RatingInviteDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inherited fields, read by the click handlers when they log.
        POPUP_DISPLAY = AppAnalyticsScreenDw.RATING_INVITE_POPUP_SHOWN;
        SCREEN = AppAnalyticsScreenDefault.OVERVIEW;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activity is kept in the inherited field, and getPlayStoreUrl reads it too, so that
        // method works only after this runs.
        mActivity = (DwApp) getActivity();
        Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.rate_app);
        dialog.setCanceledOnTouchOutside(false);

        // The window size comes from the inherited getLayoutWidth with factor 0.8. The transparent
        // background leaves only the layout's own content visible.
        WindowManager.LayoutParams layoutParams = getLayoutWidth(dialog, 0.8f);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button yesBtn = (Button) dialog.findViewById(R.id.yes_btn);
        Button noBtn = (Button) dialog.findViewById(R.id.no_btn);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsLogger.logCustomEvent(POPUP_DISPLAY, "button_tap", AppAnalyticsScreenDw.RATING_INVITE_RESPONSE_YES, null);
                String url = getPlayStoreUrl();
                Intent goToMarket = new Intent("android.intent.action.VIEW");
                goToMarket.setData(Uri.parse(url));
                // Opens the store only if some app can handle the URL; the dialog is dismissed
                // either way.
                if (goToMarket.resolveActivity(mActivity.getPackageManager()) != null) {
                    mActivity.startActivity(goToMarket);
                }
                dismiss();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analyticsLogger.logCustomEvent(POPUP_DISPLAY, "button_tap", AppAnalyticsScreenDw.RATING_INVITE_RESPONSE_NO, null);
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Prefers the store link in the AppExperienceDialog sub-config, under the key named by the
     * play_store_link string. A missing config, a missing or null value, or a JSON error each give
     * the market URL for this package.
     */
    public String getPlayStoreUrl() {
        String defaultUrl = "market://details?id=" + mActivity.getPackageName();
        AppExperienceDialog appExperienceDialog = new AppExperienceDialog();
        JSONObject config = appExperienceDialog.getSubConfig(mActivity);

        if (config != null && !config.isNull(mActivity.getResources().getString(R.string.play_store_link))) {
            try {
                return config.getString(mActivity.getResources().getString(R.string.play_store_link));

            } catch (JSONException e) {
                e.printStackTrace();
                CLog.e(TAG, "Unexpected error while reading the mobileui config value", e);

            }
        }

        return defaultUrl;
    }
}
