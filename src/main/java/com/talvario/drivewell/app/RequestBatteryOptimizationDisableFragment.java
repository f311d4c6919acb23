/*
 * Shows a screen asking the user to exempt the app from battery optimization, either as an
 * onboarding step (IS_REGISTRATION argument true) or as a lockout shown later. onCreate picks the
 * layout from the HIG config flag. onActivityCreated reads the arguments, binds views, wires the
 * dismiss and fix-it buttons and applies one of four text and icon setups. The fix-it button opens
 * the system exemption request and sets popupShown, and the next onResume re-checks the setting to
 * advance onboarding or return to the tab screen. Screen analytics are logged from onResume and
 * onPause under matching conditions so enter and leave events pair up.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.OnboardingStep;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.PermissionVariantUtils;
import com.talvario.drivewell.util.SamsungBatteryUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.util.Sp;

public class RequestBatteryOptimizationDisableFragment extends DwFragment {
    public static final String TAG = "RequestBatteryOptimizationDisableFragment";
    /**
     * Passed as the first number in the more_info text on the Android 10 onboarding variant, next
     * to the total from getNumPermissionScreens().
     */
    private final int SCREEN_POSITION = 3;
    private boolean isAndroid10;
    private TextView mTitle;
    private TextView mContent;
    private String mAllowText;
    private boolean mIsHIGScreenEnabled;
    private boolean mIsRegistration;
    private ImageView mPermissionIcon;
    /**
     * Set when fix-it launches the system request, so onResume can tell a return from that request
     * apart from an ordinary resume.
     */
    private boolean popupShown = false;
    /**
     * Read from config in onActivityCreated; it controls both whether the dismiss button appears
     * and whether leaving the screen clears the lockout preference.
     */
    private boolean mIsScreenDismissible = false;
    /**
     * Assigned in onActivityCreated from mIsRegistration (onboarding vs lockout); every analytics
     * call in this class is tagged with it.
     */
    private AppAnalyticsScreenDw SCREEN;

    /**
     * Stays true until the first onPause, so the first resume and pause are logged even when the
     * other analytics conditions would skip them.
     */
    boolean mFirstDisplayP = true;
    boolean mIsBatteryOptimizationDisabled = true; // assume best prior to onResume() use

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same flag later decides which view ids initializeViews binds and which UI setup
        // runs, so the layout and those ids must stay in step.
        mIsHIGScreenEnabled = ConfigUtils.isHIGPermissionScreenEnabled();
        mLayoutResId = mIsHIGScreenEnabled ? R.layout.battery_high_fragment : R.layout.fragment_generic;
        mTitleResId = R.string.permissions_title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts back the action bar that onResume hides, but only while the activity is still
        // alive.
        if (mActivity != null && !mActivity.isDestroyed() && mActivity.getSupportActionBar() != null)
            mActivity.getSupportActionBar().show();
    }

    @Override
    public void onPause() {
        super.onPause();
        CLog.v(TAG, "onPause()");
        // && binds tighter than ||, so this reads (still optimized and not onboarding) or first
        // display, the same test as in onResume so each logged resume gets its pause.
        if (!mIsBatteryOptimizationDisabled && !mIsRegistration || mFirstDisplayP) {
            mFirstDisplayP = false;
            logScreenAnalytics(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CLog.v(TAG, "onResume()");
        if (mActivity.getSupportActionBar() != null)
            mActivity.getSupportActionBar().hide();
        // Checked again on every resume because the user may have changed the setting in the
        // system screen opened by requestToWhitelist.
        mIsBatteryOptimizationDisabled = SamsungBatteryUtils.isAppBatteryOptimizationDisabled(mActivity);

        // analytics
        if (popupShown && mIsBatteryOptimizationDisabled) {
            analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.BATTERY_OPTIMIZATION_DISABLED);
        }

        // navigation
        if (popupShown && mIsRegistration) {
            mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.BATTERY_OPTIMIZATION));
        } else if (!mIsRegistration && mIsBatteryOptimizationDisabled && !mActivity.isLockoutShownThroughActivity()) {
            mActivity.showFragment("TabFragment");
        }

        // analytics
        if (!mIsBatteryOptimizationDisabled && !mIsRegistration || mFirstDisplayP) {
            logScreenAnalytics(true);
        }
    }

    private void configureAndroid10UI() {
        TextView moreInfo = mFragmentView.findViewById(R.id.more_info);
        mContent.setText(configureDetailText());
        if (mIsRegistration) {
            moreInfo.setVisibility(View.VISIBLE);
            // With getNumPermissionScreens() returning 4, the format receives 3 and 4 and the
            // result is parsed as legacy HTML.
            String moreInfoText = String.format(getResources().getString(R.string.more_info), SCREEN_POSITION, getNumPermissionScreens());
            moreInfo.setText(HtmlCompat.fromHtml(moreInfoText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            moreInfo.setVisibility(View.INVISIBLE);
            // In lockout mode the more-info line is hidden but keeps its space, and the title
            // turns red.
            mTitle.setTextColor(getResources().getColor(R.color.light_red_1));
        }
    }

    private void configureAndroid11UI() {
        mContent.setText(configureDetailText());
        if (!mIsRegistration) {
            // Outside onboarding the Android 11 variant reuses the background location title.
            mTitle.setText(getString(R.string.background_location_title));
        }
    }

    private void configureDefaultUI() {
        mContent.setText(configureDetailText());
    }

    /**
     * Builds the detail text and colours and bolds the first occurrence of mAllowText in it.
     * Example: if mAllowText is 10 characters long and starts at index 25, both spans cover 25 to
     * 35 with exclusive ends. The colour is black on Android 10 or the HIG layout, and green
     * otherwise.
     */
    private SpannableString configureDetailText() {
        String detailText = getDetailText();
        int startIndex = detailText.indexOf(mAllowText);
        int endIndex = startIndex + mAllowText.length();
        SpannableString spanText = new SpannableString(detailText);
        int color = isAndroid10 || mIsHIGScreenEnabled ? R.color.black : R.color.dw_green_1;
        // indexOf returns -1 when the text lacks mAllowText; the string is then returned unstyled.
        if (startIndex >= 0) {
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, color)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            CLog.e(TAG, "Word to be highlighted not in the parent string");
        }
        return spanText;
    }

    /**
     * In lockout mode the title, icon and fix-it label name the unrestricted battery setting.
     * During onboarding the optimization title and the tablet icon are used on every device.
     */
    private void configureHIGCompliantUI() {
        if (!mIsRegistration) {
            String appName = getString(R.string.app_name);
            mTitle.setText(R.string.unrestricted_battery_setting_title);
            mPermissionIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_battery_icon));
            // On tablets the tablet drawable replaces the one just set.
            if (getResources().getBoolean(R.bool.isTablet)) {
                mPermissionIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_battery_permission_tablet));
            }
            mContent.setText(configureDetailText());
            Button fixItBtn = mFragmentView.findViewById(R.id.fix_it_btn);
            fixItBtn.setText(R.string.set_unrestricted_battery_setting_btn_text);
        } else {
            mTitle.setText(R.string.battery_optimization_setting_title);
            mPermissionIcon.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ic_battery_permission_tablet));
            mContent.setText(configureDetailText());
        }
    }

    /**
     * The resource comes from selectDetailsToDisplay, and the app name and mAllowText fill its two
     * format arguments, so mAllowText must be loaded before this runs.
     */
    private String getDetailText() {
        return getResources().getString(selectDetailsToDisplay(), getString(R.string.app_name), mAllowText);
    }

    /**
     * The two layouts use different ids. mPermissionIcon is bound only for the HIG layout and
     * stays null otherwise, which is why only configureHIGCompliantUI touches it.
     */
    private void initializeViews() {
        if (mIsHIGScreenEnabled) {
            mTitle = mFragmentView.findViewById(R.id.temp_battery_optimization_title_text);
            mContent = mFragmentView.findViewById(R.id.temp_battery_optimization_content_text);
            mPermissionIcon = mFragmentView.findViewById(R.id.battery_icon);
        } else {
            mTitle = mFragmentView.findViewById(R.id.background_location_title);
            mContent = mFragmentView.findViewById(R.id.background_location_description);
        }
    }

    /**
     * Clears the lockout preference, when that applies, before leaving for the tab screen.
     */
    private void onDismissClicked(View view) {
        updateSharedPref();
        mActivity.showFragment("TabFragment");
    }

    private void onFixItClicked(View view) {
        // Set before the system screen pauses this fragment, so the following onResume sees it.
        popupShown = true;
        updateSharedPref();
        requestToWhitelist();
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.BATTERY_OPTIMIZATION_FIX_IT);
    }

    private void logScreenAnalytics(boolean resumed) {
        analyticsLogger.logAnalytics(SCREEN, resumed);
    }

    public static RequestBatteryOptimizationDisableFragment newInstance() {
        RequestBatteryOptimizationDisableFragment fragment = new RequestBatteryOptimizationDisableFragment();
        CLog.v(TAG, "RequestBatteryOptimizationDisableFragment newInstance");
        return fragment;
    }

    /**
     * Lint flags direct requests to ignore battery optimizations; the check is silenced for this
     * method.
     */
    @SuppressLint("BatteryLife")
    private void requestToWhitelist() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI names this app as the one the system dialog offers to exempt.
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        startActivity(intent);
    }

    /**
     * Maps the configured campaign variant to a detail string, choosing the HIG or plain wording
     * by the layout flag; any unrecognised variant falls back to the drive-safely text.
     */
    private int selectDetailsToDisplay() {
        String campaignName = PermissionVariantUtils.getConfiguredVariant(mActivity);
        switch (campaignName) {
            case "mileage":
                return mIsHIGScreenEnabled ? R.string.background_location_explanation_drive_miles_hig_compliant : R.string.battery_optimization_explanation_drive_miles;
            case "rewards":
                return mIsHIGScreenEnabled ? R.string.background_location_explanation_drive_rewards_hig_compliant : R.string.battery_optimization_explanation_drive_rewards;
            case "discount":
                return mIsHIGScreenEnabled ? R.string.background_location_explanation_drive_discount_hig_compliant : R.string.battery_optimization_explanation_drive_discount;
            default:
                return mIsHIGScreenEnabled ? R.string.background_location_explanation_drive_safely_hig_compliant : R.string.battery_optimization_explanation_drive_safely;
        }
    }

    /**
     * Writes only in lockout mode with a dismissible screen, and then always stores false, so this
     * method can only turn the lockout off, never on.
     */
    private void updateSharedPref() {

        boolean showLockout = false;

        //If we're an onboarding step, we don't care
        if (!mIsRegistration) {
            //If the screen is dismissible, we turn off the lockout when moving on.
            //If not, we can leave it as is
            if (mIsScreenDismissible) {
                Sp.get(mActivity).edit().putBoolean("PREF_SHOW_BATTERY_OPTIMIZATION_LOCKOUT", showLockout).apply();
            }
        }
    }

    /**
     * Static entry points that forward to the private click handlers, letting a separate listener
     * class reach them by index.
     */
    public static void fixItClick(RequestBatteryOptimizationDisableFragment receiver, View view) {
        receiver.onFixItClicked(view);
    }

    public static void dismissClick(RequestBatteryOptimizationDisableFragment receiver, View view) {
        receiver.onDismissClicked(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing bundle, missing key or false value all give lockout mode.
        mIsRegistration = getArguments() != null && getArguments().containsKey("IS_REGISTRATION") && getArguments().getBoolean("IS_REGISTRATION");
        SCREEN = mIsRegistration ? AppAnalyticsScreenDw.BATTERY_OPTIMIZATION_ONBOARDING : AppAnalyticsScreenDw.BATTERY_OPTIMIZATION_LOCKOUT;
        // Exact equality means only API 29 gets the Android 10 setup; later versions fall through
        // to the Android 11 or default branch.
        isAndroid10 = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
        initializeViews();
        // Loaded before any configure*UI call, because configureDetailText searches the detail
        // text for it.
        mAllowText = getResources().getString(R.string.require_to_disable_optimization);
        mTitle.setTypeface(null, Typeface.BOLD);

        mIsScreenDismissible = ConfigUtils.isConfigEnabled(mActivity, getString(R.string.config_is_battery_optimization_screen_dismissible), R.bool.defaultConfigIsBatteryOptimizationScreenDismissible);

        // The dismiss control appears only in lockout mode and only when config allows dismissal.
        if (!mIsRegistration && mIsScreenDismissible) {
            LinearLayout dismissButtonLayout = mFragmentView.findViewById(R.id.clear_button);
            dismissButtonLayout.setVisibility(View.VISIBLE);
            // 0 dispatches to the dismiss handler
            dismissButtonLayout.setOnClickListener(new BatteryOptimizationClickListener(this, 0));
        }

        Button fixItButton = mFragmentView.findViewById(R.id.fix_it_btn);
        // 1 dispatches to the fix-it handler
        fixItButton.setOnClickListener(new BatteryOptimizationClickListener(this, 1));
        // The HIG layout takes priority over the version checks, since its view ids differ from
        // those the other setups expect.
        if (mIsHIGScreenEnabled) {
            configureHIGCompliantUI();
        } else if (isAndroid10) {
            configureAndroid10UI();
        } else if (Utils.useAndroid11()) {
            configureAndroid11UI();
        } else {
            configureDefaultUI();
        }
    }
}
