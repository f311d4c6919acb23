/*
 * Shows a feedback form for one map event of a trip and hands the entered comment and expected
 * speed limit to the hosting TripDetailActivity for sending. newInstance stores the event type and
 * premium flag in the arguments and keeps the activity reference. onCreateDialog builds the form
 * and wires the send button once the dialog is shown. onSubmitClicked then either sends at once or
 * first asks for an email through EmailDialog. The reply arrives on the event bus in Subscriber,
 * which re-enables the send button and shows a success or error dialog.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.ErrorCodeToErrorMessage;
import com.talvario.drivewell.util.TripUtils;
import com.talvario.drivewell.widgets.EmailDialog;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapFeedbackResponse;
import com.talvario.sdk.types.Profile;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;

public class TripDetailFeedbackDialog extends AppCompatDialogFragment {

    private static final String ARG_TYPE = "type";

    public static final String TAG = "TripDetailFeedbackDialog";

    private EditText mFeedbackComment;
    private EditText mExpectedSpeedLimit;
    private TextView mExpectedSpeedLimitUnits;
    private RelativeLayout mSpeedFeedbackContainer;
    /**
     * Argument key for the premium flag that newInstance writes and onCreateDialog reads back to
     * choose the title and message.
     */
    private static final String PREMIUM_DISTRACTION_EVENTS = "premium_distraction_events_enabled";

    protected boolean isPremiumDistractionEventsEnabled;
    /**
     * Assigned only in newInstance, not through the arguments, so an instance built by the bare
     * constructor keeps it null and onCreateDialog returns an empty dialog.
     */
    private TripDetailActivity mActivity;

    /**
     * Built in onCreateDialog; Subscriber uses it to re-enable the send button and to dismiss the
     * form.
     */
    AlertDialog dialog;

    /**
     * Keeps register and unregister paired so the subscriber is never added to or removed from the
     * bus twice.
     */
    boolean mIsLocalBusRegistered = false;
    Subscriber mSubscriber = new Subscriber();

    private boolean mEmailDialogShown = false;

    public TripDetailFeedbackDialog() {
    }

    public class Subscriber {

        @Subscribe
        public void onMapFeedbackResponse(MapFeedbackResponse feedback) {
            CLog.v(TripDetailFeedbackDialog.TAG, "onMapFeedbackResponse " + feedback);

            // The send button was disabled on submit; it is enabled again on any reply, so the
            // user can retry after an error.
            if (dialog != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }

            TripDetailActivity activity = mActivity;
            if (activity == null) {
                return;
            }

            // Only a 200 code counts as success; every other code, including other 2xx codes, goes
            // to the error dialog.
            if (feedback.httpCode == HttpURLConnection.HTTP_OK) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.text_feedback_sent))
                        .setMessage(activity.getString(R.string.text_thank_you_for_your_feedback))
                        .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                            // Confirming the thank-you message also closes the feedback form and
                            // takes the activity out of interactive mode.
                            dialog.dismiss();
                            mActivity.stopInteractiveMode();
                        });
                builder.create().show();
            } else {
                new ErrorCodeToErrorMessage<MapFeedbackResponse>(TAG)
                        .showErrorInDialog(mActivity,
                                feedback,
                                2130903044,
                                R.string.error_feedback_not_sent,
                                2131888540,
                                R.string.button_label_continue_tracking);

            }
        }

    }

    /**
     * Callback from EmailDialog. It sends only when the returned profile carries an email;
     * otherwise it just logs and leaves the send button enabled.
     */
    private void onProfileLoaded(Button submitButton, Profile profile) {
        String email = profile.email;
        if (email != null) {
            if (mActivity != null) {
                submitButton.setEnabled(false);
                mActivity.collectAndSendFeedbackData(AppUtils2.getTrimmedText(mFeedbackComment),
                        mExpectedSpeedLimit.getText().toString().trim());
            }
        } else {
            CLog.e(TAG, "Email is null");
        }
    }

    private void onSubmitClicked(Button submitButton, View view) {
        // A comment of only spaces counts as empty. The error is shown on the field and the form
        // stays open, because the default close-on-click of the positive button is replaced.
        if (mFeedbackComment.getText().toString().trim().isEmpty()) {
            mFeedbackComment.setError(getString(R.string.error_feedback_comment_not_entered));
        } else if (mActivity == null) {
            return;
        } else if (UserManager.get(mActivity).getUserEmail() != null ||
                !ConfigUtils.shouldValidateEmailToSendSupport(mActivity)) {
            // Disabled until Subscriber gets a reply, which prevents duplicate sends from repeated
            // taps.
            submitButton.setEnabled(false);
            mActivity.collectAndSendFeedbackData(AppUtils2.getTrimmedText(mFeedbackComment),
                    mExpectedSpeedLimit.getText().toString().trim());
        } else {
            // Reached when the user has no stored email and the configuration requires one before
            // support can be contacted.
            String title = getString(R.string.need_your_email_to_send_feedback);
            EmailDialog ed = EmailDialog.newInstance(mActivity, title, null,
                    getString(R.string.cancel), profile -> onProfileLoaded(submitButton, profile));
            ed.show(mActivity.getFragmentManager(), TAG);
            mEmailDialogShown = true;
        }
    }

    public static TripDetailFeedbackDialog newInstance(MapEventType type,
                                                       TripDetailActivity activity, boolean isPremiumUser) {
        TripDetailFeedbackDialog fragment = new TripDetailFeedbackDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TYPE, type);
        args.putBoolean(PREMIUM_DISTRACTION_EVENTS, isPremiumUser);
        fragment.setArguments(args);
        fragment.mActivity = activity;
        return fragment;
    }

    /**
     * The units label keeps its layout text unless the activity reports that miles are not
     * preferred, in which case it switches to km/h.
     */
    private void showSpeeding() {
        mSpeedFeedbackContainer.setVisibility(View.VISIBLE);
        if (mActivity != null && !mActivity.isMilesPreferred()) {
            mExpectedSpeedLimitUnits.setText(R.string.units_speed_kmh);
        }
        mExpectedSpeedLimit.setFocusableInTouchMode(true);
        mExpectedSpeedLimit.requestFocus();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Without an event type or the activity reference, a plain empty dialog is returned
        // instead of the form.
        if (getArguments() == null || !getArguments().containsKey(ARG_TYPE) || mActivity == null) {
            return builder.create();
        }

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.fragment_map_feedback, null);
        builder.setView(view);

        mSpeedFeedbackContainer = view.findViewById(R.id.speed_limit_container);
        mExpectedSpeedLimit = view.findViewById(R.id.speed_limit_expected_edit_text);
        mExpectedSpeedLimitUnits = view.findViewById(R.id.speed_limit_expected_units_text_view);
        mFeedbackComment = view.findViewById(R.id.feedback_text_box);

        final MapEventType type = getArguments().getParcelable(ARG_TYPE);
        if (type.equals(MapEventType.SPEEDING)) {
            // The speed-limit input is shown for speeding events only when the configuration does
            // not ask for the popup without a speed limit.
            if (!ConfigUtils.shouldShowSpeedingPopupWithoutSpeedLimit(mActivity)) {
                showSpeeding();
            }
        }

        boolean isPremiumUser = getArguments().getBoolean(PREMIUM_DISTRACTION_EVENTS);
        // Premium users get dedicated titles for phone-moved and tapping events; every other case
        // uses the title of the selected map marker.
        if (isPremiumUser) {
            if (type == MapEventType.PHONE_MOVED) {
                builder.setTitle(R.string.in_hand);
            } else if (type == MapEventType.TAPPING) {
                builder.setTitle(R.string.phone_typing_event);
            } else {
                builder.setTitle(mActivity.currentMarker.getTitle());
            }
        } else {
            builder.setTitle(mActivity.currentMarker.getTitle());
        }

        String message = mActivity.currentMarker.getSnippet();
        // An empty or null snippet leaves the dialog without a message. For premium users the
        // snippet is first rewritten for distraction events.
        if (message != null && !message.isEmpty()) {
            if (isPremiumUser) {
                message = TripUtils.getSnippetForDistraction(message);
            }
            builder.setMessage(message);
        }

        // The null listener is replaced in the show listener, so a click runs validation instead
        // of closing the dialog right away.
        builder.setPositiveButton((getString(R.string.send_feedback)), null);

        builder.setNegativeButton((getString(R.string.cancel)),
                (dialogInterface, which) -> {
                });

        dialog = builder.create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }

        // AlertDialog creates its buttons only when shown, so the positive button's listener can
        // be attached only at this point.
        dialog.setOnShowListener(dlg -> {
            Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view1 -> onSubmitClicked(b, view1));
        });

        dialog.show();

        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subscriber is on the bus only between onResume and onPause, so a reply that arrives
        // while paused is not delivered here.
        if (mIsLocalBusRegistered) {
            BusProvider.getInstance().unregister(mSubscriber);
            mIsLocalBusRegistered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsLocalBusRegistered) {
            BusProvider.getInstance().register(mSubscriber);
            mIsLocalBusRegistered = true;
        }
    }

}
