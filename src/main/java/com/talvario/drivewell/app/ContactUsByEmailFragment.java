/*
 * Shows either a support-email form or a marketing HTML page; onCreate picks the layout, title and
 * analytics events from the source argument and from whether a SUPPORT_PAGE material has HTML.
 * onActivityCreated then either wires the text box and its watcher or loads the HTML, and nulls
 * mSupportPage when it takes the form branch, so later menu and pause code read null as form mode.
 * The Done item posts the body through PassThruRequester; success shows a dialog that leaves the
 * screen, failure shows an error dialog. When an email is required but absent, an EmailDialog
 * collects one and re-enters the send path.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.FeedbackSource;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.ErrorCodeToErrorMessage;
import com.talvario.drivewell.widgets.DwWebView;
import com.talvario.drivewell.widgets.EmailDialog;
import com.talvario.drivewell.widgets.PreImeEditText;
import com.talvario.sdk.CLog;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.EmailSupportRequest;
import com.talvario.sdk.types.EmailSupportResponse;
import com.talvario.sdk.types.Profile;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContactUsByEmailFragment extends DwFragment {
    public static final String TAG = "ContactUsByEmailFragment";
    /**
     * This controls whether email support ui or marketing marketing_materials ui is
     * initially displayed.
     *
     * Note that marketing marketing_materials will be overridden by the {@link FeedbackSource#FEEDBACK_POPUP} and {@link FeedbackSource#TRIAL_EXPIRED}.
     */
    static final String ARG_SOURCE = "source";
    /**
     * Bundle key under which the Done item's visibility survives recreation; it is written in
     * onSaveInstanceState and read back in onCreate.
     */
    private final String SEND_ICON_VISIBILITY = "SEND_ICON_VISIBILITY";
    PreImeEditText emailBodyTextView;
    //marketing marketing_materials fields, if set, this fragment shows marketing marketing_materials
    MarketingMaterial mSupportPage;
    /**
     * Captured in onPrepareOptionsMenu and toggled by the text watcher; it stays null when the
     * form's menu is never prepared.
     */
    MenuItem sendDoneItem;
    /**
     * Copied from a boolean resource in onCreate. When false, the form's views are not wired and
     * no Done item is inflated.
     */
    boolean isSendingEnabled = true;
    //analytics fields
    private AppAnalyticsScreenDw viewAnalyticsEvent;
    private AppAnalyticsScreenDw actionAnalyticsEvent;
    private FeedbackSource mFeedbackSource;
    /**
     * False unless restored from saved state, so on first creation the Done item starts hidden
     * until text is typed.
     */
    private boolean isSendIconEnabled;

    public ContactUsByEmailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The assignment also caches the manager in mMarketing for other code to use.
        mSupportPage = (mMarketing = MarketingMaterialsManager.get(mActivity)).resolve("SUPPORT_PAGE");

        mTitleResId = R.string.support_title;
        mFeedbackSource = (FeedbackSource) getArgumentValue(ARG_SOURCE);

        // The three feedback-popup sources take priority and get the overridden layout and
        // feedback title even when a support page exists.
        if (mFeedbackSource == FeedbackSource.FEEDBACK_POPUP || mFeedbackSource == FeedbackSource.FEEDBACK_POPUP_NEGATIVE ||
                mFeedbackSource == FeedbackSource.FEEDBACK_POPUP_NEUTRAL) {
            mLayoutResId = R.layout.fragment_support_overriden;
            mTitleResId = R.string.feedback_title;
            viewAnalyticsEvent = AppAnalyticsScreenDw.CONTACT_US_FEEDBACK;
            actionAnalyticsEvent = AppAnalyticsScreenDw.CONTACT_US_FEEDBACK_SEND;
        } else if (mFeedbackSource == FeedbackSource.TRIAL_EXPIRED || mSupportPage == null || TextUtils.isEmpty(mSupportPage.getHtml())) {
            mLayoutResId = R.layout.fragment_support;
            viewAnalyticsEvent = AppAnalyticsScreenDw.CONTACT_US_HELP;
            actionAnalyticsEvent = AppAnalyticsScreenDw.CONTACT_US_HELP_SEND;
        } else {
            mLayoutResId = R.layout.fragment_html;
        }

        Resources resources = getResources();

        if (resources.getBoolean(R.bool.is_sending_enabled_for_support_email_content)) {
            isSendingEnabled = true;
        } else {
            isSendingEnabled = false;
        }

        // Without saved state, isSendIconEnabled keeps its default of false.
        if (savedInstanceState != null) {
            isSendIconEnabled = savedInstanceState.getBoolean(SEND_ICON_VISIBILITY, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden only in form mode, where the text box can hold focus.
        if (mSupportPage == null) {
            hideSoftKeyboard();
        }
        if (viewAnalyticsEvent != null) {
            analyticsLogger.logAnalytics(viewAnalyticsEvent, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewAnalyticsEvent != null) {
            analyticsLogger.logAnalytics(viewAnalyticsEvent, true);
        }
    }

    /**
     * Positive-button callback of the success dialog; both arguments are ignored and the fragment
     * leaves the back stack.
     */
    private void popBackStackAfterDialog(DialogInterface dialogInterface, int i) {
        mActivity.popBackStack(false);
    }

    /**
     * Result callback of EmailDialog; a non-null email re-runs sendEmailToSupport, which then
     * passes the missing-email check.
     */
    private void handleProfileEmail(Profile profile) {
        String email = profile.email;
        if (email != null) {
            sendEmailToSupport(email);
        } else {
            CLog.e(TAG, "Email is null");
        }
    }

    /**
     * The source is stored as a Serializable argument; onCreate reads it back, and so does the
     * body built in sendEmailToSupport.
     */
    public static ContactUsByEmailFragment newInstance(FeedbackSource source) {
        ContactUsByEmailFragment f = new ContactUsByEmailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SOURCE, source);
        f.setArguments(args);
        CLog.v(TAG, "ContactUsByEmailFragment newInstance");
        return f;
    }

    /**
     * Guards run in order: body not yet set, empty body (toast with the hint), then missing email
     * when config requires it. Any failed guard returns before a request is built.
     */
    private void sendEmailToSupport(final String optionalEmail) {
        CharSequence emailBody = emailBodyTextView.getText();
        if (emailBody == null) {
            CLog.e(TAG, "emailBodyTextView is not set yet");
            return;
        }
        if (emailBody.length() == 0) {
            CLog.e(TAG, "email body is empty");
            Toast.makeText(mActivity, getString(R.string.support_hint_body), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // A null email blocks sending only when ConfigUtils asks for validation; otherwise the
        // request goes out with whatever UserManager holds.
        if ((optionalEmail == null) && ConfigUtils.shouldValidateEmailToSendSupport(mActivity)) {
            CLog.e(TAG, "User doesn't have an email. Requesting to set an email");
            showEmailDialog();
            return;
        }

        String bodyText = emailBody.toString();
        FeedbackSource source = (FeedbackSource) getArgumentValue(ARG_SOURCE);
        // For example, source FEEDBACK_POPUP turns the body "hi" into "hi
        // \n\nsource=FEEDBACK_POPUP", tagging the message with its entry point.
        if (source != null) {
            bodyText += " \n\nsource=" + source;
        }

        // The request carries UserManager's email, not optionalEmail; the argument only gates the
        // check above.
        EmailSupportRequest request = new EmailSupportRequest(bodyText, UserManager.get(requireContext()).getUserEmail());
        PassThruRequester passThruRequester = PassThruRequester.get(mActivity);
        // onNext casts the result to EmailSupportResponse and forwards it. onSubscribe ignores the
        // Disposable and onComplete does nothing.
        passThruRequester.post("/mobile/v3/email_support", request, EmailSupportRequest.class, EmailSupportResponse.class, new Observer() {
            @Override
            public void onError(Throwable e) {
                ErrorCodeToErrorMessage.showErrorInDialog(mActivity, e, TAG, 2130903044, R.string.dialog_title_email_support, R.string.dialog_email_support_failed, R.string.dialog_email_support_connectivity);
            }

            @Override
            public void onNext(Object o) {
                onNext((EmailSupportResponse) o);
            }

            public void onNext(EmailSupportResponse emailSupportResponse) {
                onEmailSupportResponse(emailSupportResponse);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable subscription) {

            }
        });
    }

    private void showEmailDialog() {
        // handleProfileEmail is the result callback, so the profile chosen in the dialog restarts
        // sending.
        EmailDialog.newInstance(mActivity, getString(R.string.dialog_email_missing_title), null, getString((R.string.alert_dialog_ok)), this::handleProfileEmail)
                .show(mActivity.getFragmentManager(), TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-derives form mode from nearly the same inputs as onCreate. Nulling mSupportPage here
        // makes onPause and the menu callbacks treat the screen as the form.
        if (mFeedbackSource == FeedbackSource.TRIAL_EXPIRED || mFeedbackSource == FeedbackSource.FEEDBACK_POPUP || mSupportPage == null || mSupportPage.getHtml().length() == 0) {
            mSupportPage = null;
            // With sending disabled, the body view is never looked up and emailBodyTextView stays
            // null.
            if (!isSendingEnabled) {
                return;
            }
            emailBodyTextView = mFragmentView.findViewById(R.id.email_body);

            TextWatcher emailTextWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Shows Done only while the body has text; sendDoneItem is null until the menu
                    // has been prepared.
                    if (sendDoneItem != null) {
                        sendDoneItem.setVisible(!TextUtils.isEmpty(charSequence));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };

            emailBodyTextView.addTextChangedListener(emailTextWatcher);

            ViewGroup emailBodyLayout = mFragmentView.findViewById(R.id.email_body_layout);
            // Tapping the layout around the text box dismisses the keyboard.
            emailBodyLayout.setOnClickListener(v -> hideSoftKeyboard());
        } else {
            DwWebView wv = mFragmentView.findViewById(R.id.web_view);
            // The HTML is loaded with an empty base URL as UTF-8 text/html.
            wv.loadDataWithBaseURL("", mSupportPage.getHtml(),
                    "text/html", "utf-8", null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mSupportPage == null) {
            if (!isSendingEnabled) {
                return;
            }
            // An input type of TYPE_NULL means the body is not editable, so no Done item is
            // inflated.
            if (emailBodyTextView.getInputType() != InputType.TYPE_NULL) {
                inflater.inflate(R.menu.menu_done, menu);
            }
        }
    }

    /**
     * Success path: a dialog whose OK button pops the back stack, followed by a popup_appear event
     * when a screen event is set.
     */
    public void onEmailSupportResponse(EmailSupportResponse response) {
        CLog.v(TAG, "onEmailSupportResponse " + response);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        dialogBuilder.setTitle(R.string.dialog_title_email_support_sent)
                .setMessage(R.string.dialog_email_support_success)
                .setPositiveButton(R.string.button_ok, this::popBackStackAfterDialog);

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        if (viewAnalyticsEvent != null) {
            mActivity.getAnalyticsLogger().logCustomEvent(viewAnalyticsEvent, "popup_appear", AppAnalyticsScreenDw.APP_FEEDBACK_SUCCESS_POPUP, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done hides the keyboard, logs the send action when both events are set, and sends with
        // the current user email; the super call runs for every item.
        if (item.getItemId() == R.id.action_done) {
            hideSoftKeyboard();
            if (actionAnalyticsEvent != null && viewAnalyticsEvent != null) {
                analyticsLogger.logEvent(viewAnalyticsEvent, actionAnalyticsEvent);
            }
            sendEmailToSupport(UserManager.get(mActivity).getUserEmail());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (mSupportPage == null) {
            // Visibility comes from isSendIconEnabled, which changes only on restore, so this
            // resets any watcher change until the next text edit.
            sendDoneItem = menu.findItem(R.id.action_done);
            sendDoneItem.setVisible(isSendIconEnabled);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The menu item is only set when the email form is shown
        if (sendDoneItem != null) {
            // Stores the visibility the watcher last set, so a recreated fragment restores it.
            outState.putBoolean(SEND_ICON_VISIBILITY, sendDoneItem.isVisible());
        }
    }
}
