/*
 * Shows the location permission screen, either during onboarding or as a lockout.
 * onActivityCreated reads IS_REGISTRATION, fills the short description and wires two click
 * targets: the "why" link opens an information dialog, and the continue button opens a rationale
 * dialog whose confirm button requests full location permission. Each onResume moves on once
 * coarse and fine location are granted or the rationale has been shown, going to the next
 * onboarding step or to the tab screen. The static methods forward listener callbacks into the
 * private handlers, and each dialog's show and close are logged as a custom analytics screen.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.OnboardingStep;
import com.talvario.drivewell.util.PermissionVariantUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

public class RequestLocationPermissionFragment extends DwFragment {

    public static final String TAG = "RequestLocationPermissionFragment";
    private static final String IS_REGISTRATION = "IS_REGISTRATION";

    TextView descriptionTextView;
    TextView whyNeedPermission;
    View mContinueButton;
    /**
     * Keeps displayAppSettings from stacking dialogs; it is cleared only by that dialog's cancel
     * listener.
     */
    boolean isDialogVisible = false; // hold state
    /**
     * Set as soon as the rationale opens; after that onResume moves on even if the user denied the
     * permission.
     */
    boolean hasShownPermissionDialog = false;
    private final AppAnalyticsScreen SCREEN = AppAnalyticsScreenDefault.LOCATION_PERMISSION;

    /**
     * Stays false until onActivityCreated reads the argument.
     */
    private boolean mIsRegistration = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_request_location;
        mTitleResId = R.string.permissions_title;
        mShowMenuManualRecord = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        CLog.v(TAG, "onPause()");
        // Paired with the resume log below, so each visible period is recorded under
        // LOCATION_PERMISSION.
        analyticsLogger.logAnalytics(SCREEN, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        CLog.v(TAG, "onResume()");

        analyticsLogger.logAnalytics(SCREEN, true);

        // && binds tighter, so this reads (coarse and fine granted) or rationale already shown.
        // Example: the user opens the rationale, denies the system prompt and returns; the flag is
        // true, so the screen still advances.
        if ((ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || hasShownPermissionDialog) {
            if (mIsRegistration) {
                mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.LOCATION));
            } else {
                // Outside onboarding, leaving is held back while the activity shows its own
                // lockout.
                if (!mActivity.isLockoutShownThroughActivity()) {
                    mActivity.showFragment("TabFragment");
                }
            }
        }

    }

    public static RequestLocationPermissionFragment newInstance() {
        RequestLocationPermissionFragment fragment = new RequestLocationPermissionFragment();
        CLog.v(TAG, "RequestLocationPermissionFragment newInstance");
        return fragment;
    }

    /**
     * Opens this app's system detail page. cancel() on the dialog fires its cancel listener, which
     * clears isDialogVisible so the dialog can be shown again.
     */
    private void launchAppDetailsSettings(DialogInterface dialogInterface, int id) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        startActivity(intent);
        dialogInterface.cancel();
    }


    /**
     * Returns an empty string when the fragment is detached. The explanation strings take the app
     * name as a format argument and the short strings take none; unknown variants use the
     * drive-safely text.
     */
    private String getPermissionDescription(boolean isExplanation) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        String campaignName = PermissionVariantUtils.getConfiguredVariant(context);
        int permissionDesc;
        switch (campaignName) {
            case "mileage":
                permissionDesc = isExplanation ? R.string.background_location_explanation_drive_miles : R.string.background_location_drive_miles;
                break;
            case "rewards":
                permissionDesc = isExplanation ? R.string.background_location_explanation_drive_rewards : R.string.background_location_drive_rewards;
                break;
            case "discount":
                permissionDesc = isExplanation ? R.string.background_location_explanation_drive_discount : R.string.background_location_drive_discount;
                break;
            default:
                permissionDesc = isExplanation ? R.string.background_location_explanation_drive_safely : R.string.background_location_drive_safely;
                break;
        }
        return isExplanation ? context.getString(permissionDesc, context.getString(R.string.app_name)) : context.getString(permissionDesc);
    }

    private void displayAppSettings() {
        if (!isDialogVisible) {
            isDialogVisible = true;
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder =
                    new androidx.appcompat.app.AlertDialog.Builder(mActivity);
            alertDialogBuilder.setTitle(getString(R.string.enable_location_services_title));
            alertDialogBuilder.setMessage(
                    String.format(getString(R.string.enable_location_services_message),
                            getString(R.string.app_name)));
            // 0 dispatches to the app settings handler
            alertDialogBuilder.setPositiveButton(getString(R.string.ok_capitalized),
                    new RequestLocationPermissionClickListener(this, 0));
            // Tapping outside the dialog or pressing back lands here too, so the visibility flag
            // is always reset when the dialog closes this way.
            alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    isDialogVisible = false;
                    dialogInterface.dismiss();
                }
            });
            androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
        }

    }

    /**
     * Opened on request from the "why" link and logged with source user_requested; the dismiss
     * listener lets the close be logged under the matching source.
     */
    private void displayAddlInfoDialog(View view) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(mActivity)
                .setTitle(getString(R.string.add_info_title))
                .setMessage(getPermissionDescription(true))
                .setPositiveButton(getString(R.string.got_it), RequestLocationPermissionFragment::cancelDialog)
                .setOnDismissListener(new RequestLocationDismissListener(this, 0))
                .create();
        dialog.show();
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, true, "user_requested", null);
    }

    private void openRationaleDialog(View view) {
        // Set before the dialog is built, so even closing it without confirming lets the next
        // onResume advance.
        hasShownPermissionDialog = true;
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, true, "flow", null);
        new AlertDialog.Builder(mActivity)
                .setTitle(getString(R.string.add_info_title))
                .setMessage(getPermissionDescription(true))
                .setPositiveButton(getString(R.string.got_it),
                        new RequestLocationPermissionClickListener(this, 1))
                .setOnDismissListener(new RequestLocationDismissListener(this, 1))
                .show();
    }

    private static void cancelRationale(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
    }

    /**
     * Closes the rationale first, then starts the system permission prompt; returning from it
     * triggers onResume's check.
     */
    private void grantFullLocation(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
        Utils.requestFullLocationPermissions(mActivity);
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION);
    }

    /**
     * Logs the information screen as closed, with the same source tag used when it opened.
     */
    private void logAddlInfoCancelled(DialogInterface dialogInterface) {
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, false, "user_requested", null);
    }

    private void logAddlInfoFlowDismissed(DialogInterface dialogInterface) {
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, false, "flow", null);
    }

    /**
     * Stores the onboarding flag in the arguments; the no-argument newInstance sets none, leaving
     * onActivityCreated to use the false default it passes.
     */
    public static RequestLocationPermissionFragment newInstance(boolean isRegistration) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_REGISTRATION, isRegistration);
        RequestLocationPermissionFragment fragment = new RequestLocationPermissionFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Static bridges that let the separate listener classes call the private dialog handlers.
     */
    public static void openAppSettings(RequestLocationPermissionFragment receiver, DialogInterface dialog, int id) {
        receiver.launchAppDetailsSettings(dialog, id);
    }

    public static void cancelDialog(DialogInterface dialog, int id) {
        cancelRationale(dialog, id);
    }

    public static void showAddlInfoDialog(RequestLocationPermissionFragment receiver, View view) {
        receiver.displayAddlInfoDialog(view);
    }

    public static void showRationaleDialog(RequestLocationPermissionFragment receiver, View view) {
        receiver.openRationaleDialog(view);
    }

    public static void requestFullLocation(RequestLocationPermissionFragment receiver, DialogInterface dialog, int id) {
        receiver.grantFullLocation(dialog, id);
    }

    public static void onAddlInfoFlowDismissed(RequestLocationPermissionFragment receiver, DialogInterface dialog) {
        receiver.logAddlInfoFlowDismissed(dialog);
    }

    public static void onAddlInfoCancelled(RequestLocationPermissionFragment receiver, DialogInterface dialog) {
        receiver.logAddlInfoCancelled(dialog);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mIsRegistration = getArgumentValue(IS_REGISTRATION, false);

        descriptionTextView = mFragmentView.findViewById(R.id.description);
        whyNeedPermission = mFragmentView.findViewById(R.id.why_need_permission);
        // 0 dispatches to the additional info dialog, 1 to the rationale dialog
        whyNeedPermission.setOnClickListener(new RequestLocationClickListener(this, 0));
        mContinueButton = mFragmentView.findViewById(R.id.continue_btn);
        mContinueButton.setOnClickListener(new RequestLocationClickListener(this, 1));

        mActivity.updateLocationPermissionRequestBalance(-2);

        // The short description form, with no app-name argument.
        String permissionDesc = getPermissionDescription(false);
        descriptionTextView.setText(permissionDesc);
    }
}
