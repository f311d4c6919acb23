/*
 * Shows a yes/no feedback prompt as a DialogFragment hosted by a DwApp activity. A factory stores
 * an optional FeedbackSource in the fragment arguments. onCreate sets the analytics identifiers
 * inherited from BaseDialog. onCreateDialog reads the source back, builds the dialog from a layout
 * and wires both buttons. Each button logs a tap event under POPUP_DISPLAY and dismisses the
 * dialog, and only Yes also opens the email contact screen.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.ContactUsByEmailFragment;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.FeedbackSource;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

public class FeedbackDialog extends BaseDialog {

    public static final String TAG = "FeedbackDialog";

    private static final String ARG_SOURCE = "source";

    private FeedbackSource mFeedbackSource;

    /**
     * The framework recreates fragments through this public no-argument constructor, so state has
     * to travel in the arguments Bundle rather than in constructor parameters.
     */
    public FeedbackDialog() {}

    public static FeedbackDialog newInstance(FeedbackSource source) {
        Bundle extra = new Bundle();
        FeedbackDialog dialog = new FeedbackDialog();
        // Kept as a Serializable argument so the source can be read again after the fragment is
        // recreated.
        extra.putSerializable(ARG_SOURCE, source);
        dialog.setArguments(extra);
        CLog.v(TAG, "FeedbackDialog newInstance");
        return dialog;
    }
    /**
     * No arguments are set, so onCreateDialog leaves mFeedbackSource null.
     */
    public static FeedbackDialog newInstance() {
        return new FeedbackDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so both button handlers see these values when they
        // log.
        POPUP_DISPLAY = AppAnalyticsScreenDw.FEEDBACK_POPUP_SHOWN;
        SCREEN = AppAnalyticsScreenDefault.OVERVIEW;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host activity is a DwApp.
        mActivity = (DwApp) getActivity();

        if (getArguments() != null) {
            mFeedbackSource = (FeedbackSource) getArguments().getSerializable(ARG_SOURCE);
        }

        Dialog dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.fragment_feedback_request);
        // Taps outside the window don't close it; the user has to pick one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own background define the visible
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams windowLayoutParams = getLayoutWidth(dialog, 0.8f);
        dialog.getWindow().setAttributes(windowLayoutParams);

        Button btnYes = (Button) dialog.findViewById(R.id.feedback_yes_btn);
        Button btnNo = (Button) dialog.findViewById(R.id.feedback_no_btn);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsLogger.logCustomEvent(POPUP_DISPLAY, "button_tap", AppAnalyticsScreenDw.FEEDBACK_RESPONSE_YES, null);
                // The new fragment is always given FEEDBACK_POPUP, independent of mFeedbackSource.
                // The event is logged first, then the fragment is shown, then the dialog is
                // dismissed.
                mActivity.showFragment("ContactUsByEmailFragment", ContactUsByEmailFragment.newInstance(FeedbackSource.FEEDBACK_POPUP));
                dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsLogger.logCustomEvent(POPUP_DISPLAY, "button_tap", AppAnalyticsScreenDw.FEEDBACK_RESPONSE_NO, null);
                dismiss();
            }
        });

        return dialog;
    }
}
