/*
 * Shows a rating popup with three faces: positive, neutral and negative. The face images come from
 * marketing materials looked up by key. If any of the three URLs is missing, all three fall back
 * to bundled drawables, so remote and bundled faces never mix. A remote-config A/B flag decides
 * which layout button plays the positive role. Each face tap logs an analytics event, opens a
 * follow-up dialog and dismisses this one, while the close button only logs and dismisses.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class AppExperienceDialog extends BaseDialog{
    public static final String TAG = "AppExperienceDialog";
    /**
     * Keys passed to MarketingMaterialsManager.resolve to find each face's image URL.
     */
    public static final String HAPPY_RATING_IMAGE_LINK = "HAPPY_RATING_IMAGE_LINK";
    public static final String NEUTRAL_RATING_IMAGE_LINK = "NEUTRAL_RATING_IMAGE_LINK";
    public static final String UNHAPPY_RATING_IMAGE_LINK = "UNHAPPY_RATING_IMAGE_LINK";

    public static AppExperienceDialog newInstance() {
        AppExperienceDialog d = new AppExperienceDialog();
        return d;
    }

    /**
     * Returns null when no material resolves for the key, and that triggers the drawable fallback
     * in onCreateDialog.
     */
    public String getImageUrl(String key){
        String url = null;
        MarketingMaterial  marketingMaterial = MarketingMaterialsManager.get(mActivity).resolve( key);
        if (marketingMaterial != null){
            url = marketingMaterial.getUrl();
        }
        return url;
    }

    /**
     * Reads the config value stored under the tracker config key and parses it as JSON. It returns
     * null both when the value is empty and when parsing fails, and only the parse failure is
     * logged.
     */
    public JSONObject getSubConfig(DwApp dwApp) {
        Resources r = dwApp.getResources();
        JSONObject subConfig = null;
        String defaultValue = "";
        String KILLSWITCH_PARENT = r.getString(R.string.ga_tracker_config_key);
        String jsonString = ConfigUtils.getConfigValue(KILLSWITCH_PARENT, defaultValue);
        if (!jsonString.isEmpty()) {
            try {
                subConfig = new JSONObject(jsonString);
            } catch (JSONException e) {
                CLog.e(TAG, "Unexpected error while reading the config: "+jsonString, e);
                return null;
            }
        }
        return subConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These BaseDialog fields feed the analytics calls below. onCreate runs before
        // onCreateDialog, so they are set before any button can be tapped.
        POPUP_DISPLAY = AppAnalyticsScreenDw.APP_EXPERIENCE_POPUP;
        SCREEN = AppAnalyticsScreenDefault.OVERVIEW;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be set before getImageUrl and the click handlers run, since both use mActivity.
        mActivity = (DwApp) getActivity();

        final Dialog dialog = new Dialog(mActivity);

        dialog.setContentView(R.layout.dialog_app_experience);
        // Touches outside the dialog are ignored, so only the close button or a face choice closes
        // it.
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = getLayoutWidth(dialog,0.8f);
        dialog.getWindow().setAttributes(layoutParams);
        // A transparent window background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Uses the default_abtest resource value when the remote sub-config gives no answer.
        boolean abtest = ConfigUtils.isSubConfigEnabled(getString(R.string.ga_tracker_config_key), getString(R.string.ga_key_abtest), getResources()
                .getBoolean(R.bool.default_abtest));

        ImageButton closeButton = (ImageButton)dialog.findViewById(R.id.cancelbutton);
        ImageButton imageButtonNeutral = (ImageButton)dialog.findViewById(R.id.neutral_button);
        // With abtest false the roles swap: the unhappy_button view becomes the positive face and
        // gets the happy image and the rating-invite action. Image and action always stay
        // together; only their on-screen slot changes.
        ImageButton imageButtonNegative = abtest?(ImageButton)dialog.findViewById(R.id.unhappy_button): (ImageButton)dialog.findViewById(R.id.happy_button);
        ImageButton imageButtonPositive = abtest?(ImageButton)dialog.findViewById(R.id.happy_button): (ImageButton)dialog.findViewById(R.id.unhappy_button);

        Picasso picasso = Picasso.with(getActivity());
        // Turns off Picasso's debug colour markers on loaded images.
        picasso.setIndicatorsEnabled(false);
        String imageUrlHappy = getImageUrl(HAPPY_RATING_IMAGE_LINK);
        String imageUrlNeutral = getImageUrl(NEUTRAL_RATING_IMAGE_LINK);
        String imageUrlUnhappy = getImageUrl(UNHAPPY_RATING_IMAGE_LINK);

        // All-or-nothing: one missing URL makes all three faces use bundled drawables.
        if((imageUrlHappy == null) || (imageUrlNeutral == null) || (imageUrlUnhappy == null)){
            picasso.load(R.drawable.smiley_happy).into(imageButtonPositive);
            picasso.load(R.drawable.smiley_neutral).into(imageButtonNeutral);
            picasso.load(R.drawable.smiley_unhappy).into(imageButtonNegative);
        }
        else {
            // Each image gets its own request, fitted into its button, with the same settings for each.
            RequestCreator  requestCreator;
            requestCreator = Picasso.with(mActivity).load(imageUrlHappy);
            // fit() waits until the button is measured and scales the image to it, and
            // centerInside keeps the aspect ratio.
            requestCreator.fit().centerInside();
            requestCreator.into(imageButtonPositive);

            requestCreator = Picasso.with(mActivity).load(imageUrlNeutral);
            requestCreator.fit().centerInside();
            requestCreator.into(imageButtonNeutral);

            requestCreator = Picasso.with(mActivity).load(imageUrlUnhappy);
            requestCreator.fit().centerInside();
            requestCreator.into(imageButtonNegative);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss logs SCREEN as the screen and POPUP_DISPLAY as the label, while the face
                // taps log POPUP_DISPLAY as the screen.
                analyticsLogger.logCustomEvent(SCREEN, "popup_dismiss", POPUP_DISPLAY, null );
                dismiss();
            }
        });

        imageButtonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negative and neutral taps both open FeedbackDialog; only the logged label
                // differs.
                analyticsLogger.logCustomEvent(POPUP_DISPLAY, "button_tap", AppAnalyticsScreenDw.TAPPED_NEGATIVE_RATING, null );
                BaseDialog dialog = FeedbackDialog.newInstance();
                // The follow-up is shown through the activity's fragment manager before this
                // dialog dismisses itself.
                dialog.show(mActivity.getSupportFragmentManager(), "FeedbackDialog");
                dismiss();
            }
        });

        imageButtonNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsLogger.logCustomEvent(POPUP_DISPLAY, "button_tap", AppAnalyticsScreenDw.TAPPED_NEUTRAL_RATING, null );
                BaseDialog dialog = FeedbackDialog.newInstance();
                dialog.show(mActivity.getSupportFragmentManager(), "FeedbackDialog");
                dismiss();
            }
        });


        imageButtonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsLogger.logCustomEvent(POPUP_DISPLAY, "button_tap", AppAnalyticsScreenDw.TAPPED_POSITIVE_RATING, null );
                // Only the positive face leads to the rating invite.
                BaseDialog dialog = RatingInviteDialog.newInstance();
                dialog.show(mActivity.getSupportFragmentManager(), "RatingInviteDialog");
                dismiss();
            }
        });

        return dialog;
    }

}
