/*
 * Shows a full-screen lockout for one of three problems: background restriction, missing Bluetooth
 * permissions or Bluetooth turned off. It offers a fix button and, when allowed, a close button.
 * The type and dismissibility arrive as arguments built by newInstance and read in onCreate;
 * onActivityCreated finds the views, and each onResume re-checks the condition through
 * updateLockout, which either fills the title, details and numbered steps or, once the problem is
 * gone, calls handleLockoutDismiss. Dismissal stores a per-type preference, cancels the matching
 * notification and asks the activity to show a fragment picked from the back stack. A bus
 * subscriber, registered between onStart and onStop, re-runs the check for the Bluetooth-disabled
 * type whenever Bluetooth state changes.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.Sp;
import com.squareup.otto.Subscribe;

public class DismissibleLockoutFragment extends DwFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate, so both places must use the
     * same keys.
     */
    private static final String EXTRA_LOCKOUT_TYPE = "lockout_type";
    private static final String EXTRA_IS_DISMISSIBLE = "is_dismissible";

    public static final String TAG = "DismissibleLockoutFragment";

    /**
     * Values held in lockoutType; each switch below handles only these three and does nothing for
     * any other value.
     */
    public static final int LOCKOUT_BACKGROUND_RESTRICTION = 0;
    public static final int LOCKOUT_BLUETOOTH_CONNECT = 1;
    public static final int LOCKOUT_BLUETOOTH_DISABLED = 2;

    /**
     * Preference keys that receive the boolean passed to handleLockoutDismiss for the two
     * Bluetooth lockouts; resetLockoutPreferences sets them back to true.
     */
    public static final String PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT = "PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT";
    public static final String PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT = "PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT";

    private TextView mTitleView;
    private TextView detailsView;
    private TextView stepsView;
    private LinearLayout stepsLinearLayout;

    /**
     * set either {@link #LOCKOUT_BACKGROUND_RESTRICTION},
     * {@link #LOCKOUT_BLUETOOTH_CONNECT} or
     * {@link #LOCKOUT_BLUETOOTH_DISABLED}
     */
    private int lockoutType;

    /**
     * Controls whether the close button is shown; it stays false when no arguments were supplied.
     */
    private boolean isDismissible;
    /**
     * Read once in onCreate and used to pick the layout, texts, icon and step styling; changing it
     * later would not re-inflate the layout.
     */
    private boolean mIsHIGScreenEnabled = false;


    /**
     * Created in onCreate and registered with the bus only while the fragment is started.
     */
    private Subscriber subscriber;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either layout must contain every id looked up later: title, btn_close, btn_fix,
        // txt_lockout_details, txt_lockout_steps and linear_lockout_steps, plus png_main_icon
        // wherever the icon is replaced.
        mIsHIGScreenEnabled = ConfigUtils.isHIGPermissionScreenEnabled();
        mLayoutResId = mIsHIGScreenEnabled
                ? R.layout.fragment_dismissible_lockout_hig
                : R.layout.fragment_dismissible_lockout;

        mTitleResId = 2131887746;

        // Without arguments, lockoutType stays 0 (LOCKOUT_BACKGROUND_RESTRICTION) and the lockout
        // is not dismissible; getInt and getBoolean also fall back to 0 and false for a missing
        // key.
        if (getArguments() != null) {
            lockoutType = getArguments().getInt(EXTRA_LOCKOUT_TYPE);
            isDismissible = getArguments().getBoolean(EXTRA_IS_DISMISSIBLE);
        }

        subscriber = new Subscriber();
    }

    /**
     * Packs the type and dismissibility into the fragment arguments, which the framework keeps
     * when it recreates the fragment.
     */
    public static DismissibleLockoutFragment newInstance(int type, boolean dismissible) {
        DismissibleLockoutFragment fragment = new DismissibleLockoutFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LOCKOUT_TYPE, type);
        bundle.putBoolean(EXTRA_IS_DISMISSIBLE, dismissible);
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isDismissible() {
        return isDismissible;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This generic title is replaced for the HIG restriction lockout and the
        // Bluetooth-disabled lockout; the non-HIG restriction and Bluetooth-connect lockouts keep
        // it.
        mTitleView = ((TextView) mFragmentView.findViewById(R.id.title));
        mTitleView.setText(mIsHIGScreenEnabled
                ? getString(R.string.lockout_title_hig)
                : getString(R.string.lockout_title));
        // The bold typeface is applied on every API level except P.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        ImageButton btnClose = (ImageButton) mFragmentView.findViewById(R.id.btn_close);
        // When the lockout is not dismissible, the close button is GONE, so the screen only closes
        // through the fix button or through the condition clearing on a later check.
        if (isDismissible) {
            btnClose.setOnClickListener(new DismissibleLockoutClickListener(this, R.id.btn_close));
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
        }

        // Both buttons share one listener class, which dispatches on the view id passed here.
        Button btnFix = (Button) mFragmentView.findViewById(R.id.btn_fix);
        btnFix.setOnClickListener(new DismissibleLockoutClickListener(this, R.id.btn_fix));

        // updateLockout needs these references, so the onResume call relies on onActivityCreated
        // having run first.
        detailsView = (TextView) mFragmentView.findViewById(R.id.txt_lockout_details);
        stepsView = (TextView) mFragmentView.findViewById(R.id.txt_lockout_steps);
        stepsLinearLayout = (LinearLayout) mFragmentView.findViewById(R.id.linear_lockout_steps);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the hide done in onResume; the checks skip the call when the activity is missing,
        // destroyed or has no action bar.
        if (mActivity != null && !mActivity.isDestroyed()
                && mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the true call in onResume, so analytics records the screen appearing and
        // leaving.
        logScreenAnalytics(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar stays hidden while the lockout is in front and is shown again in
        // onDestroy.
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().hide();
        }
        logScreenAnalytics(true);
        // Re-evaluated on every resume, so coming back from the settings screen opened by the fix
        // button closes the lockout if the problem was solved there.
        updateLockout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps bus events away from a stopped
        // fragment; each register is matched by one unregister.
        BusProvider.getInstance().register(subscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(subscriber);
    }

    /**
     * Every restriction step uses the same number label from resources, unlike the
     * Bluetooth-connect lockout, which labels its steps 1. to 3.
     */
    private void configureRestrictionLockout() {
        String step_num = getString(R.string.restriction_lockout_step_number);
        if (mIsHIGScreenEnabled) {
            mTitleView.setText(getString(R.string.hig_restriction_lockout_title));
            detailsView.setText(getString(R.string.hig_restriction_lockout_details,getString(R.string.app_name)));
            stepsView.setText(getString(R.string.hig_restriction_lockout_steps_header));
            addStep(step_num,
                    getString(R.string.hig_restriction_lockout_step_1));
            addStep(step_num,
                    getString(R.string.hig_restriction_lockout_step_2));
            addStep(step_num,
                    getString(R.string.hig_restriction_lockout_step_3));
        } else {
            detailsView.setText(
                    getString(R.string.restriction_lockout_details, getString(R.string.app_name)));
            stepsView.setText(getString(R.string.restriction_lockout_steps));
            addStep(step_num,
                    getString(R.string.restriction_lockout_step_1));
            addStep(step_num, getString(R.string.restriction_lockout_step_2));
            addStep(step_num, getString(R.string.restriction_lockout_step_3));
        }
    }



    /**
     * The Bluetooth-off variant shows only centred HTML details: the steps header is hidden, no
     * steps are added and nothing here makes the header visible again.
     */
    private void configureBluetoothDisabledLockout() {
        if (mIsHIGScreenEnabled) {
            ImageView imageView = (ImageView) mFragmentView.findViewById(R.id.png_main_icon);
            imageView.setImageResource(R.drawable.png_bluetooth_error);
        }
        String appName = getString(R.string.app_name);
        mTitleView.setText(getString(R.string.bt_disabled_lockout_title, appName));
        detailsView.setText(HtmlCompat.fromHtml(getString(R.string.bt_disabled_lockout_details, appName), 0));
        detailsView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        stepsView.setVisibility(View.GONE);
    }


    @SuppressLint("InlinedApi")
    private void configureBluetoothConnectLockout() {
        final String appName = getString(R.string.app_name);
        String details = getString(R.string.bt_connect_lockout_details, appName);

        Resources res = getResources();
        // The icon swap here depends on a boolean resource, not on the HIG flag used in
        // configureBluetoothDisabledLockout.
        if (res.getBoolean(R.bool.bt_lockout_icon_visible)) {
            ImageView imageView = (ImageView) mFragmentView.findViewById(R.id.png_main_icon);
            imageView.setImageResource(R.drawable.png_bluetooth_error);
        }

        // Tag users get different details text; getBluetoothPermissions also requires the extra
        // scan permission for them on S and later.
        if (mModel.getAccountManager().isTagUser()) {
            details = getString(R.string.bt_connect_lockout_for_tag_transit_details, appName);
        }

        detailsView.setText(details);
        stepsView.setText(getString(R.string.bt_connect_lockout_steps));

        // Step labels here are fixed strings rather than a resource.
        String step_num = "1.";
        addStep(step_num, getString(R.string.bt_connect_lockout_step_1, appName));

        step_num = "2.";
        addStep(step_num, getString(R.string.bt_connect_lockout_step_2));

        step_num = "3.";
        addStep(step_num, getString(R.string.bt_connect_lockout_step_3));
    }

    /**
     * dismissed is true when updateLockout finds the condition resolved and false when the user
     * taps close, and that value is stored as the type's preference. A user close always navigates
     * away; an automatic resolution navigates only when the activity reports the lockout was not
     * shown through it.
     */
    private void handleLockoutDismiss(boolean dismissed) {
        setDismissedPreference(dismissed);
        cancelNotification();
        if (!dismissed || !mActivity.isLockoutShownThroughActivity()) {
            mActivity.showFragment(selectFragmentToDisplay());
        }
    }

    /**
     * Cancels only the notification tied to this type; the Bluetooth-connect type has no
     * notification cancelled here.
     */
    private void cancelNotification() {
        NotificationManager nm = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (lockoutType == LOCKOUT_BACKGROUND_RESTRICTION) {
            nm.cancel(1003);
        }
        if (lockoutType == LOCKOUT_BLUETOOTH_DISABLED) {
            nm.cancel(1005);
        }
    }

    /**
     * Picks the tag of the fragment to show once this lockout goes away.
     */
    private String selectFragmentToDisplay() {
        String topFragmentTag = null;
        String nextTopFragment = null;
        String targetFragmentTag = null;
        FragmentManager fm = mActivity.getSupportFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();

        // An empty back stack has nothing to return to, so the tab screen is chosen.
        if (backStackEntryCount == 0) { // Empty back stack
            targetFragmentTag = "TabFragment";
        } else {
            // Entry names are compared as fragment tags; a null name at either of the two top
            // positions falls back to TabFragment.
            topFragmentTag = fm.getBackStackEntryAt(backStackEntryCount-1).getName();
            if (backStackEntryCount > 1) {
                nextTopFragment = fm.getBackStackEntryAt(backStackEntryCount-2).getName();
            }
            // Example: with entries TabFragment, Profile and DismissibleLockoutFragment, the count
            // is 3, the top is the lockout and the entry below is Profile, which passes all three
            // checks and is returned. With a single entry, nextTopFragment stays null and
            // TabFragment is chosen.
            if (topFragmentTag != null && nextTopFragment != null &&
                    !"TabFragment".equalsIgnoreCase(nextTopFragment) &&
                    !DismissibleLockoutFragment.TAG.equalsIgnoreCase(nextTopFragment) &&
                    !"LoginAuthPinFragment".equalsIgnoreCase(nextTopFragment)) {
                targetFragmentTag = nextTopFragment;
            } else {
                targetFragmentTag = "TabFragment";
            }
        }
        return targetFragmentTag;
    }

    /**
     * Writes the given boolean into the current type's preference; apply updates the in-memory
     * value at once and saves to disk in the background.
     */
    private void setDismissedPreference(boolean dismissed) {
        switch (lockoutType) {
            case LOCKOUT_BACKGROUND_RESTRICTION:
                Sp.get(mActivity).edit().putBoolean("PREF_SHOW_RESTRICTION_LOCKOUT", dismissed).apply();
                break;
            case LOCKOUT_BLUETOOTH_CONNECT:
                Sp.get(mActivity).edit().putBoolean(PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT, dismissed).apply();
                break;
            case LOCKOUT_BLUETOOTH_DISABLED:
                Sp.get(mActivity).edit().putBoolean(PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT, dismissed).apply();
                break;
        }
    }

    @SuppressLint("InlinedApi")
    private void updateLockout() {
        // Clears rows from an earlier check so repeated resumes or bus events do not stack
        // duplicate steps.
        stepsLinearLayout.removeAllViews();
        switch (lockoutType) {
            case LOCKOUT_BACKGROUND_RESTRICTION:
                // Each case first tests whether its problem still exists; if it does not, it
                // dismisses with true and returns before filling any views.
                if (!BatteryOptimizationUtils.isBackgroundRestricted(mActivity)) {
                    handleLockoutDismiss(true);
                    return;
                }
                configureRestrictionLockout();
                break;
            case LOCKOUT_BLUETOOTH_CONNECT:
                if (Utils.permissionsGranted(mActivity, getBluetoothPermissions())) {
                    handleLockoutDismiss(true);
                    return;
                }
                configureBluetoothConnectLockout();
                break;
            case LOCKOUT_BLUETOOTH_DISABLED:
                // The activity decides whether the Bluetooth-disabled lockout still applies.
                if (!mActivity.showDisabledBluetoothDismissibleLockout()) {
                    handleLockoutDismiss(true);
                    return;
                }
                configureBluetoothDisabledLockout();
                break;
        }
    }

    /**
     * On S and later, the check uses BLUETOOTH_CONNECT, plus BLUETOOTH_SCAN for tag users; older
     * versions use the BLUETOOTH and BLUETOOTH_ADMIN pair.
     */
    private String[] getBluetoothPermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (mModel.getAccountManager().isTagUser()) {
                permissions = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
            } else {
                permissions = new String[]{Manifest.permission.BLUETOOTH_CONNECT};
            }
        } else {
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN};
        }
        return permissions;
    }

    /**
     * Inflates one lockout_step row, sets its label and HTML-rendered description, and appends it,
     * so steps appear in call order.
     */
    private void addStep(String stepNum, String stepDesc) {
        ConstraintLayout stepLayout = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.lockout_step, null);
        // If inflation yields null, the step is silently skipped.
        if (stepLayout == null) return;

        TextView stepNumView = (TextView) stepLayout.findViewById(R.id.lockout_step_num);
        stepNumView.setText(stepNum);

        TextView stepDescView = (TextView) stepLayout.findViewById(R.id.lockout_step_desc);
        stepDescView.setText(HtmlCompat.fromHtml(stepDesc, 0));

        // HIG styling overrides both text colours and sets the description to 16sp.
        if (mIsHIGScreenEnabled) {
            stepNumView.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_text_hig));
            stepDescView.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_text_hig));
            stepDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }

        stepsLinearLayout.addView(stepLayout);
    }

    /**
     * Close-button path; passes false, so the type's preference is stored as false.
     */
    private void onDismissClicked(View v) {
        handleLockoutDismiss(false);
    }

    @SuppressLint("InlinedApi")
    private void onFixClicked(View v) {
        logActionAnalytics();

        // The restriction and Bluetooth-connect types both open this app's system settings page;
        // the Bluetooth-disabled type instead sends the system request to turn Bluetooth on.
        if (lockoutType == LOCKOUT_BACKGROUND_RESTRICTION || lockoutType == LOCKOUT_BLUETOOTH_CONNECT) {
            launchAppSettings();
        }
        if (lockoutType == LOCKOUT_BLUETOOTH_DISABLED) {
            Intent enableBluetoothIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            mActivity.startActivity(enableBluetoothIntent);
        }
    }

    private void launchAppSettings() {
        // The package: URI built from this app's package name points the settings screen at this
        // app's own details page.
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        String packagePart = "package:";
        appSettingsIntent.setData(Uri.parse(packagePart + mActivity.getPackageName()));
        startActivity(appSettingsIntent);
    }

	private void logActionAnalytics() {
	    // log the FIX IT event for Fix It button click
        switch (lockoutType) {
        // Background restriction has no case here, so no fix event is logged for it.
        case LOCKOUT_BLUETOOTH_CONNECT:
            analyticsLogger.logEvent(AppAnalyticsScreenDw.BLUETOOTH_LOCKOUT, AppAnalyticsScreenDw.BLUETOOTH_LOCKOUT_FIX_IT);
            break;
        case LOCKOUT_BLUETOOTH_DISABLED:
            analyticsLogger.logEvent(AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT, AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT_FIX_IT);
            break;
        }
	}

	private void logScreenAnalytics(boolean isResuming) {
        // screen stays null only when lockoutType is outside the three constants, which the else
        // branch logs as an error.
        AppAnalyticsScreenDw screen = null;
        switch (lockoutType) {
        case LOCKOUT_BACKGROUND_RESTRICTION:
            screen = AppAnalyticsScreenDw.RESTRICTION_LOCKOUT;
            break;
        case LOCKOUT_BLUETOOTH_CONNECT:
            screen = AppAnalyticsScreenDw.BLUETOOTH_LOCKOUT;
            break;
        case LOCKOUT_BLUETOOTH_DISABLED:
            screen = AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT;
            break;
        }
        if (screen != null) {
        	analyticsLogger.logAnalytics(screen, isResuming);
        } else {
        	CLog.e(TAG, "Screen for analytics was null. Should not have happened");
        }
	}

    /**
     * An inner, non-static class, so bus callbacks can read lockoutType and reach the enclosing
     * fragment.
     */
    public class Subscriber {

        @SuppressWarnings("unused")
        @Subscribe
        public void onBluetoothStateChanged(Device.BluetoothState bts) {
            CLog.v(TAG, "onBluetoothStateChanged " + bts);
            // Other types ignore Bluetooth state events; for the disabled type the check re-runs
            // and may dismiss the lockout.
            if (lockoutType == LOCKOUT_BLUETOOTH_DISABLED) {
                refreshLockout(DismissibleLockoutFragment.this);
            }
        }
    }

    /**
     * Holds an explicit fragment reference and routes clicks by the id given at construction; any
     * id other than btn_close or btn_fix does nothing.
     */
    private static class DismissibleLockoutClickListener implements View.OnClickListener {
        private final int type;
        private final DismissibleLockoutFragment fragment;

        DismissibleLockoutClickListener(final DismissibleLockoutFragment fragment, int type) {
            this.fragment = fragment;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (type == R.id.btn_close) {
                onDismissClicked(fragment, v);
            } else if (type == R.id.btn_fix) {
                onFixClicked(fragment, v);
            }
        }
    }

    /**
     * These static forwarders let the static listener reach the private instance handlers of the
     * same name.
     */
    static void onFixClicked(final DismissibleLockoutFragment fragment, View v) {
        fragment.onFixClicked(v);
    }

    static void onDismissClicked(final DismissibleLockoutFragment fragment, View v) {
        fragment.onDismissClicked(v);
    }

    /**
     * Called by Subscriber to re-run the lockout check.
     */
    private static void refreshLockout(final DismissibleLockoutFragment fragment) {
        fragment.updateLockout();
    }

    /**
     * Sets every lockout show flag back to true, including the battery optimization and
     * notification flags that this class never writes elsewhere; a null context or preferences
     * object leaves them unchanged.
     */
    public static void resetLockoutPreferences(Context context) {
        if (context == null) return;

        SharedPreferences preferences = Sp.get(context);
        if (preferences == null) return;

        SharedPreferences.Editor editor = preferences.edit();

        // reset shared preference which lockout was dismissed
        editor.putBoolean("PREF_SHOW_RESTRICTION_LOCKOUT", true);
        editor.putBoolean(PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT, true);
        editor.putBoolean(PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT, true);
        editor.putBoolean("PREF_SHOW_BATTERY_OPTIMIZATION_LOCKOUT", true);
        editor.putBoolean("PREF_SHOW_NOTIFICATION_LOCKOUT", true);

        editor.apply();
    }
}
