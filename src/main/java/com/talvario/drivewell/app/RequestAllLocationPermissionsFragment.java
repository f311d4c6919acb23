/*
 * Shows a screen that asks the user to grant location access at all times, then moves the user on
 * based on the result. onCreate checks isAndroid11OrAbove() once and picks one of two layouts from
 * that result, and the rest of the class branches on the same flag. The layout is filled in across
 * the lifecycle: onViewCreated sets the title and description for the older layout, and
 * onActivityCreated logs the screen and wires the buttons. onResume and onPause share the
 * mFirstDisplayP flag, which decides whether a resume keeps the user here or routes them onward.
 * Routing goes through showNextFragment, which either opens an educational popup once, moves to
 * the next onboarding step, or opens the tab fragment.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.OnboardingStep;
import com.talvario.drivewell.util.PermissionVariantUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.util.PermissionUtils;

public class RequestAllLocationPermissionsFragment extends DwFragment {
    public static final String TAG = "RequestAllLocationPermissionsFragment";
    private TextView permissionTitle;
    private TextView permissionDescription;
    private ForegroundColorSpan colorSpan;
    private StyleSpan styleSpan;
    private boolean mIsRegistration;
    /**
     * Analytics screen chosen in onActivityCreated from the Android 11 flag. onPause and the
     * permission-request event log against it, so they rely on onActivityCreated having run first.
     */
    private AppAnalyticsScreen SCREEN;
    /**
     * Position of this screen in the "permission x of y" registration label. The total comes from
     * getNumPermissionScreens().
     */
    private final int SCREEN_POSITION = 1;
    private boolean mShouldUseAndroid11Features = false;
    /**
     * Ensures showNextFragment opens the educational popup at most once for each fragment
     * instance. Later calls go straight to the next onboarding step.
     */
    private boolean isEducationalDialogShown = false;
    public static final String ANALYTICS_SCREEN_LABEL_USER_REQUESTED = "user_requested";
    public static final String ANALYTICS_SCREEN_LABEL_USER_FLOW = "flow";
    /**
     * Set in setupAndroid11Views before getPageDetailString reads it. Before that it is null and
     * gets formatted into the detail string as such.
     */
    protected String mAllowAlwaysText;

    public static RequestAllLocationPermissionsFragment newInstance() {
        RequestAllLocationPermissionsFragment f = new RequestAllLocationPermissionsFragment();
        CLog.v(TAG, "RequestAllLocationPermissionsFragment newInstance");
        return f;
    }

    /**
     * True until the first onPause. onResume uses it to tell the first display apart from a return
     * to this screen, for example after the system permission dialog closes.
     */
    boolean mFirstDisplayP = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShouldUseAndroid11Features = isAndroid11OrAbove();
        // The layout must be chosen here, before the view is inflated. Every later branch on
        // mShouldUseAndroid11Features assumes the matching layout's views exist.
        mLayoutResId = mShouldUseAndroid11Features ? R.layout.fragment_permission_screen_framework : R.layout.fragment_permission_screen;
        mTitleResId = R.string.title_activity_permissions;
        mShowMenuManualRecord = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SCREEN = mShouldUseAndroid11Features ? AppAnalyticsScreenDw.LOCATION_PERMISSION_USING
                : AppAnalyticsScreenDw.LOCATION_PERMISSION_ALWAYS;
        // Logs the screen as shown. The matching closed event (false) is logged once, in the first
        // onPause.
        analyticsLogger.logAnalytics(SCREEN, true);
        // save the screen we're on for later analytics.
        mActivity.setLocationPermissionRequestScreen(SCREEN);

        // Only the presence of the key matters. Its value is never read, so any stored value, even
        // false, marks this as registration.
        mIsRegistration = (getArguments() != null) &&
                (getArguments().containsKey("IS_REGISTRATION"));

        mFragmentView.findViewById(R.id.permission_request_setting_button).setOnClickListener(
                view -> onRequestPermissionClicked(view));
        // The Android 11 layout gets its own view setup. The older layout instead gets the
        // play-services info button, plus either the registration progress label or the
        // non-registration UI.
        if (mShouldUseAndroid11Features) {
            setupAndroid11Views();
        } else {
            mFragmentView.findViewById(R.id.permission_request_play_services_button).setOnClickListener(
                    view -> onInfoButtonClicked(view));

            if (mIsRegistration) {
                // show the 'permission x of y' progress label
                if (!PermissionUtils.hasUserActivityPermissions(mActivity)) {
                    TextView reg_label = (TextView) mFragmentView.findViewById(R.id.registration_progress_label);
                    reg_label.setVisibility(View.VISIBLE);
                    // Formats the progress label with position 1 and the total screen count, then
                    // renders the result as HTML.
                    reg_label.setText(HtmlCompat.fromHtml(String.format(getResources().getString(R.string.permission_position_progress_format), SCREEN_POSITION, getNumPermissionScreens()), HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
            } else {
                configureNonRegistrationUI();
            }
        }
    }
    /**
     * Only runs on the older layout. It depends on onViewCreated, which the framework calls before
     * onActivityCreated, having already assigned permissionTitle.
     */
    private void configureNonRegistrationUI() {
        // Make sure the title text looks enabled and wire up the continue button.
        permissionTitle.setTextColor(getResources().getColor(R.color.text_title));
        // The same resource flag also controls back-press handling in onBackPressed.
        boolean allowMore50Percent = getResources().getBoolean(R.bool.larger_permission_window_more_than50_percent_screen);
        // The details container and the continue button are only configured when the activity has
        // a support action bar. Without one, both keep their layout defaults.
        if (mActivity.getSupportActionBar() != null) {
            mFragmentView.findViewById(R.id.permission_details_container).setVisibility(allowMore50Percent ? View.VISIBLE : View.GONE);
            mFragmentView.findViewById(R.id.permission_request_permission_button).setOnClickListener(view -> onContinueClicked(view));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the action bar again after onResume hid it. The checks skip this when the activity
        // is gone or already destroyed.
        if(mActivity!=null && !mActivity.isDestroyed() && mActivity.getSupportActionBar() != null){
            mActivity.getSupportActionBar().show();
        }
    }

    @Override
    public boolean onBackPressed(){
        // With no context the resource flag can't be read, so it returns true.
        if(getContext()!= null){
            boolean shouldContinue = getResources().getBoolean(R.bool.larger_permission_window_more_than50_percent_screen);
            // Back press is disabled when this resource flag is set.
            return !shouldContinue;
        } else {
            return true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Android 11 layout has no permission_title or permission_details views. Its text is
        // set in setupAndroid11Views instead.
        if(mShouldUseAndroid11Features){
            return;
        }

        String appName = getResources().getString(R.string.app_name);
        Object[] args = {appName};
        permissionTitle= (TextView) mFragmentView.findViewById(R.id.permission_title);
        permissionTitle.setText(HtmlCompat.fromHtml(getResources().getString(R.string.permission_title_format,args), HtmlCompat.FROM_HTML_MODE_LEGACY));
        permissionDescription = (TextView) mFragmentView.findViewById(R.id.permission_details);
        permissionDescription.setText(HtmlCompat.fromHtml(getDescription(false), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Builds the description for the configured variant, with the app name substituted in. With
     * android11_permissions set, it returns the longer text used by the info dialog; otherwise it
     * returns the text for the older layout's details view. Any variant other than discount,
     * rewards or mileage uses the default text. In that case the Android 11 text is also chosen by
     * mShouldUseAndroid11Features, and the older text takes the app name twice.
     */
    private String getDescription(boolean android11_permissions) {
        Context ctx = getContext();
        if (ctx == null) {
            // Returns an empty description when the fragment is detached, rather than reading
            // resources without a context.
            return "";
        }
        String configuredVariant = PermissionVariantUtils.getConfiguredVariant(ctx);
        String appName = ctx.getString(R.string.app_name);
        switch (configuredVariant) {
            case "discount":
                return ctx.getString(android11_permissions ? R.string.discount_location_permission_android_11_details
                        : R.string.permission_description_2_discount, appName);
            case "rewards":
                return ctx.getString(android11_permissions ? R.string.rewards_location_permission_android_11_details
                        : R.string.permission_description_2_rewards, appName);
            case "mileage":
                return ctx.getString(android11_permissions ? R.string.mileage_location_permission_android_11_details
                        : R.string.permission_description_2_mileage, appName);
            default:
                if (android11_permissions) {
                    return ctx.getString(mShouldUseAndroid11Features ? R.string.safety_location_permission_android_11_alternate_details
                            : R.string.safety_location_permission_android_11_details, appName);
                } else {
                    return ctx.getString(R.string.permission_description_2, appName, appName);
                }
        }
    }

    /**
     * Highlights only the first occurrence of the word. For example, with parent "abcXYZ" and word
     * "XYZ", start is 3 and end is 6, so the colour and bold spans cover index 3 up to but not
     * including 6. If the word is absent, start is -1 and no span is applied. The end value is
     * still computed in that case, but nothing uses it.
     */
    private SpannableString getFinalSpannedText(SpannableString finalSpannedText, ForegroundColorSpan colorSpan, StyleSpan styleSpan, String parentString, String wordToBeHighlighted) {
        int start = parentString.indexOf((wordToBeHighlighted));
        int end = start + wordToBeHighlighted.length();
        if(start >= 0 ) {
            finalSpannedText.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            finalSpannedText.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else{
            CLog.e(TAG,"Word to be highlighted not in the parent string");
        }
        return finalSpannedText;
    }

    /**
     * Picks the popup text resource by variant. Any variant not listed, or a detached fragment,
     * keeps permission_popup_description_2. Each choice is formatted with the "allow always" text
     * and the app name, and then that same "allow always" text is highlighted.
     */
    private void highlightDialogContent(TextView descriptionLocationAlwaysDialog) {
        String allowAlways = getResources().getString(R.string.always_location_permission_txt);
        String appName = getResources().getString(R.string.app_name);
        int resourceId = R.string.permission_popup_description_2;
        Context ctx = getContext();
        if (ctx != null) {
            String configuredVariant = PermissionVariantUtils.getConfiguredVariant(ctx);
            switch (configuredVariant) {
                case "discount":
                    resourceId = R.string.permission_popup_description_2_discount;
                    break;
                case "rewards":
                    resourceId = R.string.permission_popup_description_2_rewards;
                    break;
                case "mileage":
                    resourceId = R.string.permission_popup_description_2_mileage;
                    break;
                case "text_without_score":
                    resourceId = R.string.permission_popup_description_2_neutral;
                    break;
            }
        }
        String motoFullDesc = getResources().getString(resourceId, allowAlways, appName);
        SpannableString spannableString = new SpannableString(motoFullDesc);
        // Uses the colorSpan and styleSpan fields, which only initializeSpanDecorationVariables
        // assigns.
        SpannableString finalString = getFinalSpannedText(spannableString, colorSpan, styleSpan, motoFullDesc,  allowAlways);
        descriptionLocationAlwaysDialog.setText(finalString);
    }
    /**
     * Creates the shared colour and bold spans. Both are reused by every highlight this fragment
     * applies.
     */
    private void initializeSpanDecorationVariables() {
        int color = ContextCompat.getColor(mActivity, R.color.drivewell_primary);
        colorSpan = new ForegroundColorSpan(color);
        styleSpan = new StyleSpan(Typeface.BOLD);
    }

    // Entry points for AllLocationClickListener and AllLocationDialogClickListener.
    static void onContinueClicked(RequestAllLocationPermissionsFragment fragment, View button) {
        fragment.onContinueClicked(button);
    }

    static void onRequestPermissionClicked(RequestAllLocationPermissionsFragment fragment, View button) {
        fragment.onRequestPermissionClicked(button);
    }

    static void onInfoButtonClicked(RequestAllLocationPermissionsFragment fragment, View view) {
        fragment.onInfoButtonClicked(view);
    }

    static void onEducationalPopupYesClicked(RequestAllLocationPermissionsFragment fragment, AppAnalyticsScreen screen, Dialog dialog, View view) {
        fragment.onEducationalPopupYesClicked(screen, dialog, view);
    }

    static void onEducationalPopupNoClicked(RequestAllLocationPermissionsFragment fragment, AppAnalyticsScreen screen, Dialog dialog, View view) {
        fragment.onEducationalPopupNoClicked(screen, dialog, view);
    }

    /**
     * Leaves this screen for the tab fragment without requesting the permission.
     */
    private void onContinueClicked(View button) {
        mActivity.showFragment("TabFragment");
    }

    private void onRequestPermissionClicked(View button) {
        Utils.requestFullLocationPermissions(mActivity);
        // The logged event follows the same Android 11 split as SCREEN.
        analyticsLogger.logEvent(SCREEN, mShouldUseAndroid11Features ? AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION_USING : AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION_ALWAYS);
    }

    private void onInfoButtonClicked(View view) {
        showInfoDialog();
    }

    /**
     * The SCREEN parameter shadows the field, so the event is logged against the popup's own
     * screen rather than the fragment's.
     */
    private void onEducationalPopupYesClicked(AppAnalyticsScreen SCREEN, Dialog dialog, View view) {
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.LOCATION_SETTINGS_YES);
        // Asks for background location through Utils, then closes the popup. Closing triggers the
        // dismiss listener's analytics.
        Utils.requestBackgroundPermission(mActivity);
        dialog.dismiss();
    }

    private void onEducationalPopupNoClicked(AppAnalyticsScreen SCREEN, Dialog dialog, View view) {
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.LOCATION_SETTINGS_NO);
        // Skips background location and moves to the onboarding step after LOCATION.
        mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.LOCATION));
        dialog.dismiss();
    }

    /**
     * Runs on every dismissal, including after Yes or No, so the popup's closed event is logged
     * whichever way it ends.
     */
    private void onEducationalPopupDismissed(AppAnalyticsScreen SCREEN, DialogInterface dialog) {
        analyticsLogger.logAnalytics(SCREEN, false);
    }

    /*
     * helper method to set up the views and listeners using android11 features from strings file
     */
    private void setupAndroid11Views() {
        TextView permissionTitleTxt= (TextView) mFragmentView.findViewById(R.id.permission_screen_title_txt);
        permissionTitleTxt.setTypeface(Typeface.DEFAULT_BOLD);
        permissionTitleTxt.setText(getString(R.string.always_allow_permission_title));
        // The spans must exist before any getFinalSpannedText call below. mAllowAlwaysText must
        // likewise be set before getPageDetailString formats it.
        initializeSpanDecorationVariables();
        mAllowAlwaysText = getResources().getString(R.string.always_location_permission_txt);
        String pageDetailSpannable = getPageDetailString();
        SpannableString spannableString = new SpannableString(pageDetailSpannable);
        ((TextView) mFragmentView.findViewById(R.id.permission_screen_description_txt)).setText(getFinalSpannedText(spannableString, colorSpan, styleSpan, pageDetailSpannable,  mAllowAlwaysText));

        String appName = getResources().getString(R.string.app_name);
        String exactLocationInstruction;
        // Which first-instruction text is used depends on
        // Utils.shouldDisplayPreciseLocationLanguage. In both cases the app name is the
        // highlighted word.
        if (Utils.shouldDisplayPreciseLocationLanguage(mActivity)) {
            exactLocationInstruction = getResources().getString(R.string.always_location_permission_point1,appName);
        } else {
            exactLocationInstruction = getResources().getString(R.string.always_location_permission_point1_alternate,appName);
        }
        SpannableString spannableString1 = new SpannableString(exactLocationInstruction);
        ((TextView) mFragmentView.findViewById(R.id.always_location_permission_first_instuction)).setText(getFinalSpannedText(spannableString1, colorSpan, styleSpan, exactLocationInstruction,  appName));

        String secondInstrucitonText =  getResources().getString(R.string.always_location_permission_point2,mAllowAlwaysText);
        SpannableString spannableString2 = new SpannableString(secondInstrucitonText);
        ((TextView) mFragmentView.findViewById(R.id.always_location_permission_second_instuction)).setText(getFinalSpannedText(spannableString2, colorSpan, styleSpan, secondInstrucitonText,  mAllowAlwaysText));
        String learnMoreTxt = getResources().getString(R.string.learn_more_txt);
        SpannableString learnMoreSpannabler = new SpannableString(learnMoreTxt);

        // Makes the whole "learn more" text clickable and opens the same info dialog as the older
        // layout's info button.
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showInfoDialog();
            }
        };
        learnMoreSpannabler.setSpan(clickable, 0,learnMoreTxt.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView learnMoreTxtView = ((TextView) mFragmentView.findViewById(R.id.learn_more_link_txt));
        learnMoreTxtView.setText(learnMoreSpannabler);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan. The
        // transparent highlight colour hides the tap highlight.
        learnMoreTxtView.setMovementMethod(LinkMovementMethod.getInstance());
        learnMoreTxtView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Records the popup as the current permission request screen, because the Yes button may start
     * a background permission request.
     */
    private void showEducationalPopup() {
        final AppAnalyticsScreenDw EDUCATIONAL_POPUP_SCREEN = AppAnalyticsScreenDw.LOCATION_PERMISSION_ALWAYS;
        // save the screen we're on for later analytics.
        mActivity.setLocationPermissionRequestScreen(EDUCATIONAL_POPUP_SCREEN);
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.activity_request_location_permission_popup);
        // Only the Yes and No buttons, or back, can close the popup, since touching outside is
        // disabled.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // A transparent window background lets the popup layout draw its own background.
        window.setBackgroundDrawable(colorDrawable);
        TextView popupContent = dialog.findViewById(R.id.request_location_permission_text);
        TextView yesBtn = dialog.findViewById(R.id.request_location_permission_yes_btn);
        TextView noBtn = dialog.findViewById(R.id.request_location_permission_no_btn);
        highlightDialogContent(popupContent);
        yesBtn.setOnClickListener(view -> onEducationalPopupYesClicked(EDUCATIONAL_POPUP_SCREEN, dialog, view));
        noBtn.setOnClickListener(view -> onEducationalPopupNoClicked(EDUCATIONAL_POPUP_SCREEN, dialog, view));
        dialog.setOnDismissListener(dialogInterface -> onEducationalPopupDismissed(EDUCATIONAL_POPUP_SCREEN, dialogInterface));
        // Logs the popup as shown. onEducationalPopupDismissed logs the closed event.
        analyticsLogger.logAnalytics(EDUCATIONAL_POPUP_SCREEN, true);
        dialog.show();
    }

    /*
        Shows a dialog explaining why the location permission is needed.
     */
    private void showInfoDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(mActivity);
        alertDialogBuilder.setTitle(getString(R.string.permission_title_alternate));
        alertDialogBuilder.setMessage(getDescription(true));
        // The OK button cancels the dialog. Cancelling also dismisses it, which fires
        // onInfoDialogDismissed and logs the closed event.
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), RequestAllLocationPermissionsFragment::cancelInfoDialog);
        alertDialogBuilder.setOnDismissListener(this::onInfoDialogDismissed);
        Dialog dialog = alertDialogBuilder.create();
        dialog.show();
        // Logs the extra-info screen as opened with the "user_requested" label, matching the close
        // logged on dismiss.
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, true, RequestAllLocationPermissionsFragment.ANALYTICS_SCREEN_LABEL_USER_REQUESTED, null);
    }

    private static void cancelInfoDialog(DialogInterface dialog, int i) {
        dialog.cancel();
    }

    private void onInfoDialogDismissed(DialogInterface dialog) {
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, false, ANALYTICS_SCREEN_LABEL_USER_REQUESTED, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar is hidden while this screen is visible and shown again in onDestroy.
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().hide();
        }
        // If the permission request was denied, the user moves on right away, and the request
        // balance drops by 1 only on the first display. Otherwise the first display only drops the
        // balance and stays here, while any later resume moves on. For example: first show, not
        // denied, balance changes by -1 and the screen stays. The user taps request, the system
        // dialog pauses the fragment, mFirstDisplayP becomes false, and the next onResume calls
        // showNextFragment.
        if (Utils.permissionRequestDenied(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (mFirstDisplayP) {
                mActivity.updateLocationPermissionRequestBalance(-1);
            }
            showNextFragment();
        } else {
            CLog.v(TAG, "onResume()");
            if (mFirstDisplayP) {
                mActivity.updateLocationPermissionRequestBalance(-1);
            } else {
                showNextFragment();
            }
        }
    }

    /**
     * During registration, the educational popup appears once if Utils allows it. Otherwise, and
     * on every later call, the user moves to the step after LOCATION. Outside registration it
     * opens the tab fragment, unless the activity reports that a lockout is already shown.
     */
    private void showNextFragment() {
        if (mIsRegistration) {
            if (!isEducationalDialogShown && Utils.shouldShowEducationalPopup(mActivity)) {
                isEducationalDialogShown = true;
                showEducationalPopup();
            } else {
                mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.LOCATION));
            }
        } else {
            if (!mActivity.isLockoutShownThroughActivity()) {
                mActivity.showFragment("TabFragment");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen's closed event and the flag change happen only on the first pause. Later
        // pauses just write the verbose log line.
        if (mFirstDisplayP) {
            mFirstDisplayP = false;
            analyticsLogger.logAnalytics(SCREEN, false);
        }
        CLog.v(TAG, "onPause()");
    }

    /**
     * Returns the resource id of the detail text for the configured variant. The default text is
     * returned for unknown variants and when no context is attached.
     */
    public int selectDetailsToDisplay() {
        Context ctx = getContext();
        if (ctx == null) {
            return R.string.always_location_permission_detail;
        }

        String configuredVariant = PermissionVariantUtils.getConfiguredVariant(ctx);
        switch (configuredVariant) {
            case "discount":
                return R.string.discount_location_permission_detail;
            case "rewards":
                return R.string.rewards_location_permission_detail;
            case "mileage":
                return R.string.mileage_location_permission_detail;

            default:
                return R.string.always_location_permission_detail;
        }
    }

    public String getPageDetailString() {
        // Formats the chosen detail string with the app name and mAllowAlwaysText, in that order.
        return getResources().getString(selectDetailsToDisplay(), getResources().getString(R.string.app_name), mAllowAlwaysText);
    }
}
