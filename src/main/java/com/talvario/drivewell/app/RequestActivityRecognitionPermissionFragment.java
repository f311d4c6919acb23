/*
 * Explains to the user why the app wants the activity recognition (motion) permission, and asks
 * for it, either during registration onboarding or later from the app. onCreate picks one of three
 * layouts from the HIG config flag and the Android version. onViewCreated binds the title and
 * description views of that layout. onActivityCreated then reads the registration flag, wires the
 * continue button and runs either the Android 11 or the Android 10 setup. Message text depends on
 * the configured permission variant. The mFirstDisplayP flag, cleared on the first pause, lets
 * onResume decide each time whether to count a request, advance onboarding or move to the tab
 * screen.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.OnboardingStep;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.PermissionVariantUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.util.PermissionUtils;

public class RequestActivityRecognitionPermissionFragment extends DwFragment {
    public static final String TAG = "RequestActivityRecognitionPermissionFragment";
    private static final String IS_REGISTRATION = "IS_REGISTRATION";

    private TextView whyNeedPermission;
    private TextView title;
    private TextView description;
    private ImageView activityPermissionIcon;

    private Button mContinueButton;
    protected String mAllowText;

    private boolean mIsRegistration;
    /**
     * True from creation until the first onPause. It separates the first resume from later
     * resumes, such as a return after the system permission dialog.
     */
    boolean mFirstDisplayP = true;

    // If true then, show Android11 related UI changes
    private boolean mShouldShowAndroid11Features = false;

    private boolean mIsHIGScreenEnabled = false;

    private final int SCREEN_POSITION = 2;
    /**
     * Analytics screen used for the show/hide logs and for the permission-request event.
     */
    private final AppAnalyticsScreen SCREEN = AppAnalyticsScreenDw.MOTION_PERMISSION;

    /**
     * Sets no arguments bundle, so a fragment made here always runs in non-registration mode.
     */
    public static RequestActivityRecognitionPermissionFragment newInstance() {
        RequestActivityRecognitionPermissionFragment fragment = new RequestActivityRecognitionPermissionFragment();
        CLog.v(TAG, "RequestActivityRecognitionPermissionFragment newInstance");
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public RequestActivityRecognitionPermissionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShouldShowAndroid11Features = isAndroid11OrAbove();
        mIsHIGScreenEnabled = ConfigUtils.isHIGPermissionScreenEnabled();
        // The HIG flag wins over the Android version. HIG on gives the redesigned layout on any
        // version; HIG off on Android 11+ gives the android11 layout; otherwise the plain layout.
        mLayoutResId = mIsHIGScreenEnabled ? R.layout.fragment_activity_recognition_permission_redesigned :
                mShouldShowAndroid11Features ? R.layout.fragment_activity_recognition_permission_android11 : R.layout.fragment_activity_recognition_permission;
        mTitleResId = R.string.title_activity_request_activity_recognition_permission;
        mShowMenuManualRecord = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the hide done in onResume, but only while the activity is alive and has an action
        // bar.
        if (mActivity != null && !mActivity.isDestroyed() && mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CLog.v(TAG, "onPause()");
        // Only the first pause logs the screen as hidden, matching the single "shown" log in
        // onActivityCreated; later pauses log nothing.
        if (mFirstDisplayP){
            mFirstDisplayP = false;
            analyticsLogger.logAnalytics(SCREEN, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CLog.v(TAG, "onResume()");

        // Hidden on every resume and shown again only in onDestroy.
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().hide();
        }
        // Must run after the flags from onCreate and onActivityCreated are set, because
        // updateState branches on mFirstDisplayP and mIsRegistration.
        updateState();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the presence of the key counts; its value is ignored.
        mIsRegistration = getArguments() != null && getArguments().containsKey(IS_REGISTRATION);
        analyticsLogger.logAnalytics(SCREEN, true);

        // On Android 11+ the description is filled later by configureAndroid11UI, so it is set
        // here only for the older path. This relies on onViewCreated having bound description
        // first.
        if (!mShouldShowAndroid11Features) {
            description.setText(HtmlCompat.fromHtml(getPermissionDescription(false), 0));
        }

        // Bound before either configure method runs, because configureNonRegistrationUI changes
        // this button's label.
        mContinueButton = mFragmentView.findViewById(R.id.btn_next);
        mContinueButton.setOnClickListener(this::onAllowPermissionClick);

        if (mShouldShowAndroid11Features) {
            configureAndroid11UI();
        } else {
            configureAndroid10UI();
        }
    }

    @Override
    public boolean onBackPressed(){
        return true;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String appName = getString(R.string.app_name);
        // Views are looked up through the inherited mFragmentView, and the ids differ between the
        // redesigned and older layouts. The two branches must match the layout choice made in
        // onCreate.
        if (mIsHIGScreenEnabled) {
            title = mFragmentView.findViewById(R.id.permission_title);
            description = mFragmentView.findViewById(R.id.fragment_activity_recognition_permission_description);
            activityPermissionIcon = mFragmentView.findViewById(R.id.activity_permission_icon);
            activityPermissionIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_activity_recognition));
        } else {
            title = mFragmentView.findViewById(R.id.fragment_activity_recognition_permission_title);
            description = mFragmentView.findViewById(R.id.fragment_activity_recognition_permission_text);
        }
        title.setTypeface(null, Typeface.BOLD);
        // On Android 11+ the title is set by configureAndroid11UI instead.
        if (!mShouldShowAndroid11Features) {
            String text;
            if (mIsHIGScreenEnabled) {
                text = getString(R.string.text_android_permissions);
            } else {
                text = getString(R.string.text_why_need_permission, appName);
            }
            title.setText(HtmlCompat.fromHtml(text,0));
        }
    }

    /**
     * The details string picked by variant is formatted with the app name and mAllowText.
     * mAllowText is set only in configureAndroid11UI, so an earlier call passes null as the second
     * argument.
     */
    public String getInfoText() {
        return getResources().getString(selectDetailsToDisplay(), getString(R.string.app_name), mAllowText);
    }

    private void configureAndroid11UI() {
        mAllowText = getResources().getString(R.string.text_allow);
        String stringText = getInfoText();
        // indexOf finds only the first match. For example, in "Tap Allow to continue" with
        // mAllowText "Allow", start is 4 and end is 9, so characters 4 to 8 get the color and bold
        // spans. A result of -1 leaves the text plain and logs an error.
        int wordStartIndex = stringText.indexOf(mAllowText);
        int wordEndIndex = wordStartIndex + mAllowText.length();

        SpannableString spannableString = new SpannableString(stringText);
        // Color resource id; it is resolved to a color only if the word is found.
        int allowTextColor = mIsHIGScreenEnabled ? R.color.android_11_theme_color : R.color.positive_color;
        if (wordStartIndex >= 0) {
            spannableString.setSpan(new ForegroundColorSpan
                            (ContextCompat.getColor(mActivity, allowTextColor)),
                    wordStartIndex, wordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new StyleSpan(Typeface.BOLD), wordStartIndex,
                    wordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            CLog.e(TAG, "Word to be highlighted not in the parent string");
        }
        // Only the older Android 11 layout has a "why" link; the redesigned layout skips it.
        if (!mIsHIGScreenEnabled) {
            whyNeedPermission = mFragmentView.findViewById(R.id.why_need_motion_tracker_permission);
            whyNeedPermission.setOnClickListener(this::onMoreInfoClickAndroid11);
        }
        title.setText(getString(mIsHIGScreenEnabled ? R.string.text_pedometer_permissions : R.string.text_motion_tracker_permissions));
        description.setText(spannableString);
    }

    /**
     * Picks a message resource from three inputs: the variant, full versus short, and the layout
     * flags. It formats that resource with the app name. It returns an empty string when the
     * fragment has no context. Example: variant "rewards", short form, HIG on gives
     * text_why_need_permission_rewards_redesigned.
     */
    private String getPermissionDescription(boolean showFullMessage) {
        Context context = getContext();
        if(context == null) {
            return "";
        }
        String variant = PermissionVariantUtils.getConfiguredVariant(context);
        String appName = context.getString(R.string.app_name);
        int textId;
        switch (variant) {
            case "discount":
                textId = showFullMessage ? R.string.text_pedometer_permission_message_discount_full : mIsHIGScreenEnabled ? R.string.text_why_need_permission_discount_redesigned : R.string.text_pedometer_permission_message_discount;
                break;
            case "rewards":
                textId = showFullMessage ? R.string.text_pedometer_permission_message_rewards_full : mIsHIGScreenEnabled ? R.string.text_why_need_permission_rewards_redesigned : R.string.text_pedometer_permission_message_rewards;
                break;
            case "mileage":
                textId = showFullMessage ? R.string.text_pedometer_permission_message_mileage_full : mIsHIGScreenEnabled ? R.string.text_why_need_permission_mileage_redesigned : R.string.text_pedometer_permission_message_mileage;
                break;
            case "text_without_score":
                // This variant uses the same text for full and short messages and for every
                // layout.
                textId = R.string.text_pedometer_permission_message_text_without_score;
                break;
            default:
                // The full default text depends on the Android version; the short default text
                // depends on the HIG flag.
                if (showFullMessage) {
                    textId = mShouldShowAndroid11Features ? R.string.text_pedometer_permission_message_android11_full :
                            R.string.text_pedometer_permission_message_full;
                } else {
                    textId = mIsHIGScreenEnabled ? R.string.text_why_need_permission_default_redesigned : R.string.text_pedometer_permission_message;
                }
                break;
        }
        return context.getString(textId, appName);
    }

    private void configureAndroid10UI() {
        // With HIG on, a registration run keeps the layout as inflated. Only non-registration runs
        // get the extra setup.
        if (mIsHIGScreenEnabled) {
            // Redesigned UI for Android 10
            if (!mIsRegistration) {
                configureNonRegistrationUI();
            }
            return;
        }
        // Old UI which was used in Android 10
        whyNeedPermission = mFragmentView.findViewById(R.id.fragment_activity_recognition_permission_why_need_permission);
        whyNeedPermission.setOnClickListener(this::onMoreInfoClickAndroid10);
        if (mIsRegistration) {
            // The progress line is shown only while the permission is not yet granted. Its format
            // is filled with a fixed position and the total from getNumPermissionScreens().
            if (!PermissionUtils.hasUserActivityPermissions(mActivity)) {
                TextView progressText = mFragmentView.findViewById(R.id.registration_progress_text);
                progressText.setVisibility(View.VISIBLE);
                progressText.setText(HtmlCompat.fromHtml(String.format(getResources().getString(R.string.text_progress),
                        2, getNumPermissionScreens()), 0));
            }
        } else {
            configureNonRegistrationUI();
        }
    }

    private void configureNonRegistrationUI() {
        // The legend and its dismiss control are shown only when the activity has an action bar,
        // which is also hidden here.
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().hide();
            View legend = mFragmentView.findViewById(R.id.fragment_activity_recognition_permission_legend);
            legend.setVisibility(View.VISIBLE);

            View legendDismiss = mFragmentView.findViewById(R.id.fragment_activity_recognition_info_hide);
            legendDismiss.setOnClickListener(this::onTabFragmentNavigateClick);
        }

        if (mIsHIGScreenEnabled) {
            title.setText(R.string.text_help_to_keep_safe);
            description.setText(HtmlCompat.fromHtml(getPermissionDescription(false), 0));
            activityPermissionIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pedometer));
            // A resource flag for the dark theme switches the icon back to the activity
            // recognition drawable, replacing the pedometer icon just set.
            if (getResources().getBoolean(R.bool.motion_permission_dark_theme_enabled)) {
                activityPermissionIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_activity_recognition));
            }
            mContinueButton.setText(R.string.text_next);
        } else {
            TextView titleView = mFragmentView.findViewById(R.id.fragment_activity_recognition_permission_title);
            titleView.setTextColor(getResources().getColor(R.color.mint_green));
        }
    }

    /**
     * Returns the string resource used as the format in getInfoText. Any variant not listed,
     * including an unrecognized one, gets the generic details text.
     */
    public int selectDetailsToDisplay() {
        String variant = PermissionVariantUtils.getConfiguredVariant(mActivity);
        switch (variant) {
            case "discount":
                 return R.string.description_pedometer_permission_details_discount;
            case "rewards":
                return R.string.description_pedometer_permission_details_rewards;
            case "mileage":
                return R.string.description_pedometer_permission_details_mileage;
            case "text_without_score":
                return R.string.description_pedometer_permission_details_text_without_score;
            default:
                return R.string.description_pedometer_permission_details;
        }
    }

    // Entry points for ActivityRecognitionClickListener.
    static void onMoreInfoClickAndroid10(RequestActivityRecognitionPermissionFragment fragment, View view) {
        fragment.onMoreInfoClickAndroid10(view);
    }

    /**
     * Forwards to the private instance handler of the same name.
     */
    static void onMoreInfoClickAndroid11(RequestActivityRecognitionPermissionFragment fragment, View view) {
        fragment.onMoreInfoClickAndroid11(view);
    }

    static void onTabFragmentNavigateClick(RequestActivityRecognitionPermissionFragment fragment, View view) {
        fragment.onTabFragmentNavigateClick(view);
    }

    static void onAllowPermissionClick(RequestActivityRecognitionPermissionFragment fragment, View view) {
        fragment.onAllowPermissionClick(view);
    }

    /**
     * The Android 10 and Android 11 handlers both open the same dialog with the full message.
     */
    private void onMoreInfoClickAndroid10(View view) {
        showMoreInfoDialog();
    }

    private void onMoreInfoClickAndroid11(View view) {
        showMoreInfoDialog();
    }

    private void onTabFragmentNavigateClick(View view) {
        mActivity.showFragment("TabFragment");
    }

    /**
     * Logs the request and marks the screen as viewed during onboarding, then asks the system for
     * the permission. The result goes to the activity's permission-result callback with request
     * code 204.
     */
    private void onAllowPermissionClick(View view) {
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.REQUESTED_MOTION_PERMISSION);
        mActivity.setActivityPermViewedDuringOnboarding();
        String[] permissionRequest = {Manifest.permission.ACTIVITY_RECOGNITION};
        ActivityCompat.requestPermissions(mActivity, permissionRequest, 204);
    }

    /**
     * The dialog shows the full message. Its OK button calls cancel, so OK, back and outside taps
     * all reach the cancel listener and log the close (false) that pairs with the open (true)
     * logged below.
     */
    private void showMoreInfoDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle(getString(R.string.more_info_title));
        dialog.setMessage(getPermissionDescription(true));
        dialog.setNegativeButton(getString(R.string.btn_ok), RequestActivityRecognitionPermissionFragment::dismissMoreInfoDialog);
        dialog.setOnCancelListener(this::onMoreInfoDialogCancelLogged);
        dialog.create().show();
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.MOTION_PERMISSION_ADDL_INFO, true, "user_requested", null);
    }

    /**
     * Static so it fits as a method reference for the dialog's click listener. It uses cancel
     * rather than dismiss so that the cancel listener fires.
     */
    static void dismissMoreInfoDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void onMoreInfoDialogCancelLogged(DialogInterface dialogInterface) {
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.MOTION_PERMISSION_ADDL_INFO, false, "user_requested", null);
    }

    private void updateState() {
        // First if check to make the first time logic not to show the tabs
        // second if check is to take care of time where permission denies and we want the
        // registration flow to stick and show the next onboarding screens instead of taking
        // to the lockout UI flow
        if (mFirstDisplayP) {
            // The first display counts one request against the activity's permission-request
            // balance.
            mActivity.updateUserActivityPermissionRequestBalance(-1);
        } else if (mIsRegistration) {
            // On later resumes during registration, onboarding advances to the step after
            // ACTIVITY, whatever the permission result was.
            mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.ACTIVITY));
        } else {
            // Outside registration, a later resume returns to the tab screen unless the activity
            // is already showing the lockout.
            if(!mActivity.isLockoutShownThroughActivity())
                mActivity.showFragment("TabFragment");
        }
    }
}
