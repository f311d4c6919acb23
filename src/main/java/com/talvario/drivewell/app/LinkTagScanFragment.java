/*
 * Runs the tag-scanning screen that links a tag to one vehicle, whose id newInstance stores in the
 * fragment arguments. onActivityCreated binds the views, subscribes this fragment to the
 * application's LinkTagScanHandler and sets up the activation animation or image; the fragment
 * lifecycle runs it before onResume, which relies on the handler and views it assigns. onResume
 * starts a scan, either at once or on a button press depending on a config flag, and onPause
 * always finishes the current attempt. The handler answers through the three notify callbacks:
 * completion opens the success screen, confirmation asks the user to link or relink, and failure
 * maps each error to a dialog or a silent rescan. isSafeToCallFinishLinkingTag is shared across
 * these paths and is passed to finishLinkingTag whenever a scan stops.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvario.drivewell.managers.LinkTagScanHandler;
import com.talvario.drivewell.managers.LinkTagScanSubscriber;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.widgets.BluetoothWarningTextView;
import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.drivewell.widgets.StandardButtonHelper;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.VehicleTagLinkingError;

/**
 * Fragment that scans for a tag to link to a vehicle. It subscribes to the tag linking status to handle
 * success, failure and confirmation of tag linking.
 */
public class LinkTagScanFragment extends DwFragment implements LinkTagScanSubscriber {
    /**
     * Marketing key resolved in setupLinkTagVideo for the animation URL when the static image is
     * not chosen.
     */
    private static final String MM_KEY = "TAG_ACTIVATION_GIF_LINK";
    public static final String TAG = "LinkTagScanFragment";
    /**
     * Bundle key that newInstance writes the vehicle id under and getVehicleId reads it back from.
     */
    protected static final String ARG_VEHICLE_ID = "vehicle_id";
    /**
     * Static, so shared by every instance; set true in beginTagScanning and false only in
     * onDestroy, while restartScanning leaves it unchanged.
     */
    public static boolean isFragmentLive;
    protected StandardButtonHelper mLinkTagScanButton;
    private ProgressBar mProgressBar;
    private TextView mPleaseWaitText;
    private BluetoothWarningTextView mBtWarningTextView;
    /**
     * Loaded from a boolean resource in onActivityCreated; while false,
     * toggleProgressBarVisibility never touches the please-wait text.
     */
    private boolean mShouldShowWaitText = false;
    private AppAnalyticsScreen SCREEN = AppAnalyticsScreenDw.TAG_LINK;
    /**
     * Holds the toString of the latest failure error, attached to the failure analytics logged
     * when a dialog appears and when it is dismissed.
     */
    String errorReason;
    private LinkTagScanHandler mLinkTagScanHandler;
    /**
     * Starts true, turns false only after the user confirms a link, and becomes true again on
     * completion, failure or declining; onPause passes the current value, so leaving
     * mid-confirmation passes false.
     */
    private boolean isSafeToCallFinishLinkingTag = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.layout_tag_link_scan;
        mTitleResId = R.string.link_tag_scan_title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only here, so once scanning has begun the flag stays true across pause and
        // resume.
        isFragmentLive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        CLog.d(TAG, "Calling finishLinkingTag with " + isSafeToCallFinishLinkingTag + " flag");
        // Every pause hides the progress bar and finishes the handler's current attempt, whatever
        // state the scan is in.
        toggleProgressBarVisibility(false);
        callFinishLinkingTag();
        // false marks the screen as left, pairing with the true logged at the end of onResume.
        analyticsLogger.logAnalytics(SCREEN, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the new-layout config on, scanning waits for a button press and the button shows
        // loading until a dialog closes it or the scan is finished; otherwise the v2 title is
        // shown and scanning starts on every resume.
        if (showLinkTagButton()) {
            mLinkTagScanButton.setVisibility(View.VISIBLE);
            mLinkTagScanButton.setOnClickListener(v -> {
                analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.LINK_TAG_BUTTON_PRESSED);
                beginTagScanning();
                mLinkTagScanButton.setLoading(true);
            });
        } else {
            TextView titleTextView = mActivity.findViewById(R.id.link_tag_scan_header_text);
            titleTextView.setText(mActivity.getResources().getString(R.string.link_tag_scan_title_v2));
            beginTagScanning();
        }
        analyticsLogger.logAnalytics(SCREEN, true);
    }

    private void beginTagScanning() {
        isFragmentLive = true;
        // Results for this vehicle come back through the notify callbacks, because
        // onActivityCreated subscribed this fragment to the handler.
        mLinkTagScanHandler.beginLinkingTag(getVehicleId());
        mBtWarningTextView.refresh();
    }


    private void callFinishLinkingTag() {
        mLinkTagScanHandler.finishLinkingTag(isSafeToCallFinishLinkingTag);
        // The loading state is cleared only while the button is enabled; a disabled button keeps
        // whatever state it had.
        if (mLinkTagScanButton.isEnabled()) {
            mLinkTagScanButton.setLoading(false);
        }
    }

    private long getVehicleId() {
        // Relies on the id that newInstance stores; a missing key makes Bundle.getLong return 0.
        return getArguments().getLong(ARG_VEHICLE_ID);
    }

    public static LinkTagScanFragment newInstance(long vehicleId) {
        LinkTagScanFragment fragment = new LinkTagScanFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_VEHICLE_ID, vehicleId);
        fragment.setArguments(args);
        CLog.v(TAG, "LinkTagScanFragment newInstance");
        return fragment;
    }

    private void setupLinkTagVideo() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Nothing is shown unless the display_tag_activation_gif resource is true; the web view is
        // then made visible before anything is loaded into it.
        if (context.getResources().getBoolean(R.bool.display_tag_activation_gif)) {
            DwWebView gifWebView = mActivity.findViewById(R.id.video_web_view);
            gifWebView.setVisibility(View.VISIBLE);
            // When the rollout config is on, the image is wrapped in a small HTML page loaded with
            // base_url as its base so the image src resolves against it; otherwise the marketing
            // URL is loaded directly.
            if (shouldShowImageInsteadOfGif()) {
                String baseUrl = context.getResources().getString(R.string.base_url);
                String imageUrl = context.getResources().getString(R.string.tag_activation_image_url);
                final String mimeType = "text/html";
                final String encoding = "utf-8";
                gifWebView.setBackgroundColor(Color.TRANSPARENT);

                String html = "<html><center><img src=\"" + imageUrl + "\"></html>";
                gifWebView.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, "");
            } else {
                MarketingMaterial mm = mMarketing.resolve(MM_KEY);
                if (mm != null && mm.getUrl() != null) {
                    gifWebView.loadUrl(mm.getUrl());
                } else {
                    // Without the marketing material only an error is logged, and the web view
                    // stays visible with nothing loaded.
                    CLog.e(TAG, "Missing " + MM_KEY);
                }
            }
        }
    }

    private boolean shouldShowImageInsteadOfGif() {
        // True when the is_tag_activation_gif_rollout config is on, looked up by that key name
        // with the same-named boolean resource passed alongside; a true result selects the static
        // image.
        return ConfigUtils.isConfigEnabled(mActivity, mActivity.getResources().getString(R.string.is_tag_activation_gif_rollout), R.bool.is_tag_activation_gif_rollout);
    }

    private void showFailureDialog(String message) {
        // Callers pass a message only after checking the context is non-null; the dialog is not
        // cancelable, so only OK closes it, and OK also clears the button's loading state.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(R.string.link_tag_error_title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNeutralButton(R.string.dialog_ok, (dialog, which) -> {
            dialog.dismiss();
            mLinkTagScanButton.setLoading(false);
        });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnDismissListener(dialog ->
                analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LINK_TAG_FAILURE, false, errorReason, null));
        alertDialogBuilder.show();
        // The appearance is logged with true after show, and the dismiss listener logs false, both
        // carrying errorReason.
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LINK_TAG_FAILURE, true, errorReason, null);
    }

    /**
     * Retry runs restartScanning, which finishes the current attempt and clears loading if the
     * button is enabled before scanning again; Cancel only clears the loading state.
     */
    private void showRetryCancelDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.link_tag_error_title);
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton(R.string.retry, (dialog, id) -> restartScanning())
                .setNegativeButton(R.string.Cancel, (dialog, id) -> {
                    dialog.dismiss();
                    mLinkTagScanButton.setLoading(false);
                });

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setOnDismissListener(dialog ->
                analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.LINK_TAG_FAILURE, "popup_dismiss", errorReason, null));
        alertDialogBuilder.show();
        // Uses the popup_appear and popup_dismiss events rather than screen logging, so retry
        // prompts are told apart from single-button failures.
        analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.LINK_TAG_FAILURE, "popup_appear", errorReason, null);

    }

    private void showVehiclesFragment() {
        mActivity.showFragment("VehiclesFragment");
    }

    private void toggleProgressBarVisibility(boolean shouldShow) {
        // The progress bar always follows shouldShow; the wait text follows it only when
        // mShouldShowWaitText is true, so with that flag false the text is left as it was.
        if (shouldShow) {
            mProgressBar.setVisibility(View.VISIBLE);
            if (mShouldShowWaitText) {
                mPleaseWaitText.setVisibility(View.VISIBLE);
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
            if (mShouldShowWaitText) {
                mPleaseWaitText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void notifyOnTagLinkingComplete(long vehicleId, String vehicleName) {
        CLog.d(TAG, "onTagLinkingComplete");
        // Reset to true so the finish call that onPause makes as this screen is replaced passes
        // true.
        isSafeToCallFinishLinkingTag = true;
        toggleProgressBarVisibility(false);
        // LinkTagSuccessFragment
        mActivity.showFragment(LinkTagSuccessFragment.TAG);
    }

    @Override
    public void notifyOnTagLinkingConfirm(String vehicleName, boolean isOtherVehicleLinked,
                                          boolean isOtherTagLinked) {
        CLog.d(TAG, "onTagLinkingConfirm");
        toggleProgressBarVisibility(false);

        // Positive confirms with the handler, clears the flag and shows progress while the result
        // is pending; negative sets the flag true and restarts, which finishes this attempt and
        // begins a new one for the same vehicle.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        mLinkTagScanHandler.confirmLinkingTag();
                        isSafeToCallFinishLinkingTag = false;
                        toggleProgressBarVisibility(true);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        isSafeToCallFinishLinkingTag = true;
                        restartScanning();
                        break;
                }
            }
        };

        // Show dialog
        Context context = getContext();
        // Returns after logging, so no dialog is shown and the progress bar stays hidden.
        if (context == null) {
            CLog.e(TAG, "Context is null. This should not have happened at this point. Please investigate further");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_confirm_linking);

        // When the tag or the vehicle is already linked elsewhere, the handler is told which (tag
        // flag first, vehicle flag second) before the relink wording is shown; otherwise a
        // link-now prompt appears, with vehicleName filling the format placeholder in both.
        if (isOtherVehicleLinked || isOtherTagLinked) {
            mLinkTagScanHandler.indicateLinkingTag(isOtherTagLinked, isOtherVehicleLinked);
            builder.setMessage(String.format(context.getString(R.string.dialog_confirm_link_other_vehicle), vehicleName));
            builder.setPositiveButton(R.string.dialog_relink, dialogClickListener);
            builder.setNegativeButton(R.string.dialog_dont_relink, dialogClickListener);
        } else {
            builder.setMessage(String.format(context.getString(R.string.dialog_confirm_linking_not_link_other), vehicleName));
            builder.setPositiveButton(R.string.dialog_link_now, dialogClickListener);
            builder.setNegativeButton(R.string.dialog_not_now, dialogClickListener);
        }
        // Not cancelable, so only the two buttons close it and the scan flow always gets a choice.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void notifyOnTagLinkingFailed(long vehicleId, String vehicleName, VehicleTagLinkingError error) {
        CLog.d(TAG, "onTagLinkingFailed");
        // The flag is reset and errorReason is stored before the switch, so any dialog opened
        // below logs the current error.
        isSafeToCallFinishLinkingTag = true;
        toggleProgressBarVisibility(false);
        Context context = getContext();
        errorReason = error.toString();
        // Each dialog case needs a context for its text and shows nothing without one;
        // no-tags-found and tag-already-linked offer Retry, the others a single OK.
        switch (error) {
            case SCANNING_ERROR_TAG_NOT_FOUND:
                if (context != null) {
                    showFailureDialog(context.getString(R.string.dialog_linking_error_tag_not_compatible));
                }
                break;
            case SCANNING_ERROR_NO_TAGS_FOUND:

                if (context != null) {
                    showRetryCancelDialog(context.getString(R.string.dialog_linking_error_no_tags));
                }
                break;
            case SERVER_ERROR_NETWORK_CONNECTION_NOT_AVAILABLE:
                if (context != null) {
                    showFailureDialog(context.getString(R.string.dialog_linking_error_network_availability));
                }
                break;
            case SERVER_ERROR_VEHICLE_ALREADY_LINKED:
                if (context != null) {
                    showFailureDialog(context.getString(R.string.dialog_linking_error_vehicle_taken));
                }
                break;
            case SERVER_ERROR_TAG_ALREADY_LINKED:
                if (context != null) {
                    showRetryCancelDialog(context.getString(R.string.dialog_linking_error_tag_taken));
                }
                break;
            case SERVER_ERROR_UNKNOWN:
                if (context != null) {
                    // The only message that includes the vehicle name, filled into the format
                    // string.
                    showFailureDialog(String.format(context.getString(R.string.dialog_linking_error_server_unknown), vehicleName));
                }
                break;
            case ERROR_READ_FROM_TAG_FAILED:
            // These two restart scanning even with no context, since they show no dialog.
            case ERROR_WRITE_TO_TAG_FAILED:
                // Simply start a new scan instead of offering a retry
                restartScanning();
                break;
            case ERROR_UNSUPPORTED_INDICATION_MODE:
                if (context != null) {
                    showFailureDialog(context.getString(R.string.dialog_linking_error_unsupported_hardware));
                }
                break;
            default:
                // Any error value not listed above gets the generic message.
                if (context != null) {
                    showFailureDialog(context.getString(R.string.dialog_linking_error_unknown));
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The progress bar and wait text are looked up in the activity, while the Bluetooth
        // warning and button come from this fragment's own view.
        mProgressBar = mActivity.findViewById(R.id.progress_link_scan);
        mPleaseWaitText = mActivity.findViewById(R.id.please_wait_link_tag);
        mPleaseWaitText.setTypeface(null, Typeface.BOLD);
        mBtWarningTextView = mFragmentView.findViewById(R.id.bluetooth_warning_text);
        mBtWarningTextView.setActivity(mActivity);
        mShouldShowWaitText = mActivity.getResources().getBoolean(R.bool.is_link_tag_please_wait_text_displayed);
        mLinkTagScanHandler = mActivity.getDwApplication().getLinkTagScanHandler();
        // After this, handler callbacks can reach the fragment at any time, so the fields above
        // must already be set.
        mLinkTagScanHandler.subscribeToTagLinkingStatus(this);
        // Binds the shape, icon and text views by id inside the fragment view.
        mLinkTagScanButton = new StandardButtonHelper(mFragmentView, R.id.standard_button_shape, R.id.button_icon, R.id.button_text);
        setupLinkTagVideo();
    }

    public void restartScanning() {
        // Finishes the current attempt with the current flag before beginning a new one; unlike
        // beginTagScanning it neither sets isFragmentLive nor refreshes the Bluetooth warning.
        callFinishLinkingTag();
        mLinkTagScanHandler.beginLinkingTag(getVehicleId());
    }

    public boolean showLinkTagButton() {
        // Same config lookup pattern as shouldShowImageInsteadOfGif, using the link_tag_new_layout
        // key and boolean resource.
        return ConfigUtils.isConfigEnabled(mActivity, mActivity.getResources().getString(R.string.link_tag_new_layout), R.bool.link_tag_new_layout);
    }
}
