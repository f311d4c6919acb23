/*
 * Runs a login step that takes either an email address or a US/Canadian phone number, asks
 * UserManager to send a PIN, and on success replaces itself with LoginAuthPinFragment carrying the
 * entered identifier. onCreate fixes the identifier type and the layout. onActivityCreated then
 * finds the views, installs the text, checkbox and keyboard listeners, and wires the button last.
 * The continue button is enabled only while the input is valid and, when the terms flag is on, the
 * terms checkbox is ticked. A request's result arrives either through the RxJava Observer made for
 * each click or through the bus Subscriber registered while resumed. Both paths drive the same
 * loading spinner, error banner and navigation.
 */
package com.talvario.drivewell.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.LoginIdentifier;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.SMSComplianceType;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DigitOnlyInputFilter;
import com.talvario.drivewell.util.ErrorCodeToErrorMessage;
import com.talvario.drivewell.util.FrontendUtilities;
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.drivewell.util.StringUtilsKt;
import com.talvario.drivewell.util.UILayoutDirection;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.StandardButtonHelper;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.RequestPinRequest;
import com.talvario.sdk.types.RequestPinResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.squareup.otto.Subscribe;

public class LoginRequestPinFragment extends DwFragment {


    /*
     * Defines what to show, an email or number.
     */
    protected LoginIdentifier mLoginIdentifier = LoginIdentifier.EMAIL;
    protected EditText mIdEditText;
    protected StandardButtonHelper mButton;
    protected RelativeLayout mErrorLayout;
    protected TextView mobileNumberDesc;

    TextView mErrorMessage;
    TextView mErrorHeader;

    CheckBox mTosCheckBox;

    /**
     * Bundle keys. LoginType holds an int that is read only when the login_type resource is -1.
     * LoginIdentifier holds an email or number used to prefill the field.
     */
    protected static final String ARG_LOGIN_TYPE = "LoginType";
    protected static final String ARG_LOGIN_IDENTIFIER = "LoginIdentifier";
    public static final String TAG = "LoginRequestPinFragment";

    /**
     * Created in onCreate and registered on the bus only between onResume and onPause, so bus
     * responses posted while the fragment is not resumed never reach it.
     */
    private Subscriber mSubscriber;
    /**
     * Holds the subscription of the latest PIN request. Each click overwrites it in onSubscribe,
     * and it is released in onDestroyView or onComplete.
     */
    private Disposable requestPinDisposable = null;

    public class Subscriber {
        @Subscribe
        public void onRequestPinResponse(RequestPinResponse res) {
            CLog.v(TAG, "onRequestPinResponse " + res);
            mButton.setLoading(false);

            if (res.httpCode == 200) {
                handleSuccessRequestPinResponse(getUserIdentifier());
            } else {
                CLog.v(TAG, "ErrorReq " + res);
                boolean isSmsErrorField = mLoginIdentifier == LoginIdentifier.SMS;
                new ErrorCodeToErrorMessage<RequestPinResponse>(TAG)
                        .showError(mActivity, res, mErrorLayout, mErrorHeader, mErrorMessage,
                                R.array.request_pin_error_headers, R.string.request_pin_error, R.array.request_pin_error_messages, isSmsErrorField);
            }
        }
    }

    public static LoginRequestPinFragment newInstance() {
        LoginRequestPinFragment f = new LoginRequestPinFragment();
        CLog.v(TAG, "LoginRequestPinFragment newInstance");
        return f;
    }

    /**
     * Prefills the field with loginId but sets no LoginType. So when the login_type resource is
     * -1, getLoginIdentifier reads the absent key as 0.
     */
    public static LoginRequestPinFragment newInstance(String loginId) {
        LoginRequestPinFragment f = new LoginRequestPinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LOGIN_IDENTIFIER, loginId);
        f.setArguments(args);
        CLog.v(TAG, "LoginRequestPinFragment newInstance");
        return f;
    }


    /**
     * The type stored here matters only when the login_type resource is -1, because only then does
     * getLoginIdentifier consult the arguments.
     */
    public static LoginRequestPinFragment newInstance(int loginType) {
        LoginRequestPinFragment f = new LoginRequestPinFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LOGIN_TYPE, loginType);
        f.setArguments(args);
        CLog.v(TAG, "LoginRequestPinFragment newInstance");
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolved before the layout is chosen. EMAIL and SMS each select their own layout, and
        // any other value leaves mLayoutResId as inherited.
        mLoginIdentifier = getLoginIdentifier();
        switch (mLoginIdentifier) {
            case EMAIL:
                mLayoutResId = R.layout.fragment_login_request_pin_email;
                break;
            case SMS:
                mLayoutResId = R.layout.fragment_login_request_pin_sms;
                break;
        }


        mTitleResId = R.string.login_title;
        mShowMenuManualRecord = false;

        mSubscriber = new Subscriber();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
        // Unregistering here pairs with the register in onResume and stops bus responses while the
        // fragment is paused. The false argument marks the analytics screen as left.
        BusProvider.getInstance().unregister(mSubscriber);
        logAnalytics(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftKeyboard();
        BusProvider.getInstance().register(mSubscriber);
        logAnalytics(true);
    }

    @Override
    public void onDestroyView() {
        // A request still pending when the view is destroyed is disposed here, so its Observer
        // receives nothing further.
        if (requestPinDisposable != null) {
            requestPinDisposable.dispose();
            requestPinDisposable = null;
        }
        super.onDestroyView();
    }

    public EditText getIdEditText() {
        return (EditText) mFragmentView.findViewById(R.id.id_input);
    }

    public LoginIdentifier getLoginIdentifier() {
        // The resource value wins unless it is -1. For example, -1 with a LoginType argument of 1
        // resolves identifierFrom(1). -1 with no arguments passes -1 itself to identifierFrom.
        int type = getResources().getInteger(R.integer.login_type);
        // a value of -1 means the login type comes from the arguments
        if (type == -1 && getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, as for a fragment built with
            // newInstance(String).
            type = getArguments().getInt(ARG_LOGIN_TYPE);
        }

        return LoginIdentifier.identifierFrom(type);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CLog.v(TAG, "onActivityCreated");

        mIdEditText = getIdEditText();

        // The icon watcher is attached before any prefilled text is set, so the setText in
        // setupEditTextDefault also picks the right icon.
        if (ConfigUtils.isConfigEnabled(mActivity, "", R.bool.ff_icon_filling_android)) {
            setupFieldListener(mIdEditText);
            setIconForEmptyField(mLoginIdentifier);
        }

        // The checkbox is set up before mButton exists. That works because its listener only
        // reaches mButton when the user toggles the box later.
        if (mActivity.getResources().getBoolean(R.bool.ff_tos_enabled)) {
            setupTosField();
        }

        // setup the button & textview
        mButton = new StandardButtonHelper(mFragmentView,
                R.id.btn_login_to_account,
                R.id.btn_login_spinner,
                R.id.btn_login_text);

        // Starts disabled. setupEditTextDefault or the text watchers enable it once the input is
        // valid.
        mButton.setEnabled(false);

        // Must come after mButton is created, because both setups call mButton directly or from
        // their watchers.
        if (mLoginIdentifier == LoginIdentifier.SMS) {
            setupEditTextFormattedSMS();
            hasToEnableSmsCompliance();
        } else {
            setupEditTextDefault();
        }

        // allow the 'next' or 'done' keyboard action to submit
        mIdEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Boolean handled = false;

                // NEXT and DONE are consumed even when the button is disabled, so a disabled form
                // ignores them. Any other action returns false and gets the default handling.
                if ((actionId == EditorInfo.IME_ACTION_NEXT) ||
                        (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (mButton.isEnabled()) {
                        mButton.performClick();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        mErrorLayout = (RelativeLayout) mFragmentView.findViewById(R.id.error_layout);

        // inflate the error screen & attach it
        View v = getActivity().getLayoutInflater().inflate(R.layout.error_layout_request, null);
        mErrorLayout.addView(v);
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setVisibility(View.GONE);
            }
        });
        mErrorLayout.setVisibility(View.GONE);
        mErrorMessage = (TextView) v.findViewById(R.id.error_message);
        mErrorHeader = (TextView) v.findViewById(R.id.error_header);
        // Installs the click handler only after every view it touches has been resolved.
        onButtonClick();
    }

    private void setupEditTextDefault() {
        // The prefilled text is set before this watcher is attached, so the button state is
        // computed explicitly here. Attaching the watcher first would also make it run before
        // mErrorLayout is assigned later in onActivityCreated.
        if (getArguments() != null && getArguments().containsKey(ARG_LOGIN_IDENTIFIER)) {
            mIdEditText.setText(getArguments().getString(ARG_LOGIN_IDENTIFIER));
            boolean shouldEnable = shouldEnableContinueButton();
            mButton.setEnabled(shouldEnable);
        }
        mIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a previous error and re-evaluates whether the button may be
                // pressed.
                mErrorLayout.setVisibility(View.GONE);
                boolean shouldEnable = shouldEnableContinueButton();
                mButton.setEnabled(shouldEnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupEditTextFormattedSMS() {
        if (getArguments() != null && getArguments().containsKey(ARG_LOGIN_IDENTIFIER)) {
            mIdEditText.setText(getArguments().getString(ARG_LOGIN_IDENTIFIER));
        }
        // Only in right-to-left layouts is the field capped at the
        // max_len_us_canadian_phone_number length and limited to digits. setFilters replaces any
        // filters already on the field.
        if (UILayoutDirection.isRTL(mActivity)) {
            InputFilter numberLimit = new InputFilter.LengthFilter(mActivity.getResources().getInteger(R.integer.max_len_us_canadian_phone_number));
            mIdEditText.setFilters(new InputFilter[] {numberLimit, new DigitOnlyInputFilter()});
        }
        // Unlike the email path, the prefilled number does not update the button here; the button
        // only follows edits seen by this watcher.
        mIdEditText.addTextChangedListener(this.getTextWatcher());
    }

    public String getUserIdentifier() {
        return mIdEditText.getText().toString();
    }

    public boolean shouldEnableContinueButton() {
        // Validity depends on mLoginIdentifier: email syntax for EMAIL, a US/Canadian number for
        // SMS.
        boolean shouldEnable = isValidLoginIdentifier(getUserIdentifier());

        // when Terms Of Service (TOS) is enabled, also check the checkbox
        if (shouldEnable && mActivity.getResources().getBoolean(R.bool.ff_tos_enabled)) {
            // The checkbox can only turn an enabled result off. For example, a valid email with an
            // unticked box leaves the button disabled.
            shouldEnable = mTosCheckBox.isChecked();
        }

        return shouldEnable;
    }

    public void onButtonClick() {


        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginId = getUserIdentifier();
                switch (mLoginIdentifier) {
                    case EMAIL:
                        // The email is sent as typed. A fresh Observer is created for each click,
                        // so each request has its own subscription.
                        UserManager.get(requireContext()).requestPin(RequestPinRequest.withEmail(loginId), requestPinObserver());
                        break;
                    case SMS:
                        // Only the SMS branch reformats the number before sending it.
                        loginId = LoginRequestPinFragment.this.formatPhoneNumber(loginId);
                        UserManager.get(requireContext()).requestPin(RequestPinRequest.withMobile(loginId), requestPinObserver());
                        break;
                }

                // The spinner stays on until onNext, onError or a bus response turns it off.
                mButton.setLoading(true);
                hideSoftKeyboard();

                // scroll back to the top
                ScrollView sv = (ScrollView) mFragmentView.findViewById(R.id.login_request_login_sv);
                sv.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Storing the Disposable lets onDestroyView and onComplete dispose it.
     */
    private Observer<RequestPinResponse> requestPinObserver() {
        return new Observer<RequestPinResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Keeping the Disposable lets the fragment cancel delivery if its view goes away
                // first.
                requestPinDisposable = disposable;
            }

            @Override
            public void onNext(RequestPinResponse res) {
                CLog.v(TAG, "onRequestPinResponse " + res);
                mButton.setLoading(false);
                // Navigation uses the field's current text, not data from the response. For SMS,
                // handleSuccessRequestPinResponse reformats that text.
                handleSuccessRequestPinResponse(getUserIdentifier());
            }

            @Override
            public void onError(Throwable t) {
                mButton.setLoading(false);
                // A server error is copied into a RequestPinResponse so it reuses the same mapping
                // as the bus Subscriber. Any other throwable gets the default banner with
                // request_pin_error.
                if (t instanceof AppServerResponseException) {
                    AppServerResponseException ase = (AppServerResponseException) t;
                    CLog.e(TAG, "ErrorReq " + ase);
                    RequestPinResponse res = new RequestPinResponse();
                    res.httpCode = ase.httpCode;
                    res.errorResult = ase;
                    boolean isSmsErrorField = mLoginIdentifier == LoginIdentifier.SMS;
                    new ErrorCodeToErrorMessage<RequestPinResponse>(TAG)
                            .showError(mActivity, res, mErrorLayout, mErrorHeader, mErrorMessage,
                                    R.array.request_pin_error_headers, R.string.request_pin_error, R.array.request_pin_error_messages, isSmsErrorField);
                } else {
                    ErrorCodeToErrorMessage.showDefaultErrorBanner(mActivity, mErrorLayout, mErrorHeader, mErrorMessage, R.string.request_pin_error);
                }
            }

            @Override
            public void onComplete() {
                // Cleared so that onDestroyView does not dispose it a second time.
                requestPinDisposable.dispose();
                requestPinDisposable = null;
            }
        };
    }

    public void handleSuccessRequestPinResponse(String userIdentifier) {
        // Reformatting here gives the next screen the same formatted number that the request sent.
        if (mLoginIdentifier == LoginIdentifier.SMS) {
            userIdentifier = this.formatPhoneNumber(userIdentifier);
        }

        // The identifier type travels as its integer value, so the PIN screen knows whether it got
        // an email or a number.
        mActivity.showFragment("LoginAuthPinFragment", LoginAuthPinFragment.newInstance(userIdentifier, mLoginIdentifier.getValue()));
    }

    public void setIcon(int iconId) {
        // The icon goes at the start position, and the zeros clear any drawables on the other
        // three sides.
        mIdEditText.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        mIdEditText.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.icon_padding));
    }

    public void setIconForEmptyField(LoginIdentifier id) {
        // Picks by the mLoginIdentifier field: EMAIL gets the envelope outline, and every other
        // type gets the mobile outline.
        int icon = mLoginIdentifier == LoginIdentifier.EMAIL ? R.drawable.envelope_light_solid_16x16 : R.drawable.mobile_mobile_alt_light_solid_16x16;
        setIcon(icon);
    }

    public void setIconForFilledField(LoginIdentifier id) {
        int icon = mLoginIdentifier ==  LoginIdentifier.EMAIL ? R.drawable.envelope_light_solid_filled_16x16 : R.drawable.mobile_mobile_alt_light_solid_filled_16x16;
        setIcon(icon);
    }

    public void setupFieldListener(EditText editText) {
        // Set a listener
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Runs on every edit, so the icon switches between the outline and filled variants
                // whenever validity changes.
                boolean isValid = isValidLoginIdentifier(input);
                if (!isValid) {
                    setIconForEmptyField(mLoginIdentifier);
                } else {
                    setIconForFilledField(mLoginIdentifier);
                }
            }
        });
    }

    public void setupTosField() {
        LinearLayout tosLl = (LinearLayout) mFragmentView.findViewById(R.id.login_request_pin_tos_ll);
        // Layouts without the terms container skip the whole terms setup.
        if (tosLl == null) {
            return;
        }
        tosLl.setVisibility(View.VISIBLE);
        // Clearing first keeps exactly one checkbox if this method runs again.
        tosLl.removeAllViews();
        View v = mActivity.getLayoutInflater().inflate(R.layout.tos_checkbox, tosLl, false);
        tosLl.addView(v);
        mTosCheckBox = v.findViewById(R.id.tos_checkbox);
        mTosCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mErrorLayout.setVisibility(View.GONE);
                // Uses the new checked state b directly, together with the current field validity,
                // to enable or disable the button.
                boolean shouldEnable = isValidLoginIdentifier(mIdEditText.getText().toString()) && b;
                mButton.setEnabled(shouldEnable);
            }
        });

        String tosHtml = getString(R.string.phone_tos_text);
        // The label is looked up in the whole fragment view, not only inside the inflated checkbox
        // view.
        TextView tosCheckboxTv = mFragmentView.findViewById(R.id.tos_checkbox_tv);
        tosCheckboxTv.setText(Html.fromHtml(tosHtml));

        // Routes links in the rendered terms HTML to the license and privacy handlers.
        addUrlClickHandlers(tosCheckboxTv);
    }

    public void addUrlClickHandlers(TextView tv) {
        // The first handler serves license links and the second privacy links. Each resolves its
        // destination through displayUrl, from a marketing key with a string resource as fallback,
        // rather than from the clicked url.
        FrontendUtilities.configureOnClickForUrls(tv, url -> onLicenseAgreementClick(url),
                url -> onPrivacyPolicyClick(url));
    }

    public boolean isValidLoginIdentifier(String identifier) {
        switch (mLoginIdentifier) {
            case EMAIL:
                return Utils.isValidEmail(identifier);
            case SMS:
                return isValidPhoneNumber(identifier);
        }
        // Reached only for identifier types other than EMAIL and SMS, which never validate.
        return false;
    }

    public boolean isValidPhoneNumber(String phoneNumber) {
        return SMSUtils.isValidUSCanadianNumber(phoneNumber);
    }

    // Formats the input as a US/Canadian phone number
    public String formatPhoneNumber(String input) {
        return SMSUtils.formatInputToUSCanadianNumber(input);
    }
  
    public TextWatcher getTextWatcher() {
        // The button state is evaluated before the superclass formats the number. Formatting edits
        // the text again, which triggers this method again, so the final state reflects the
        // formatted text.
        return new PhoneNumberFormattingTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                boolean shouldEnable = shouldEnableContinueButton();
                mButton.setEnabled(shouldEnable);

                super.onTextChanged(charSequence, start, before, count);
            }
        };
    }

    public void hasToEnableSmsCompliance() {
        if (mActivity.getResources().getBoolean(R.bool.ff_sms_compliance_enabled)) {
            // All four keys are resolved up front. The description and contact text are required
            // to show the block; the link and email are optional until tapped.
            MarketingMaterial smsPhoneDesc = mMarketing.resolve("auth.phoneDescription");
            MarketingMaterial smsContactUsText = mMarketing.resolve("auth.contactUs");
            MarketingMaterial supportEmail = mMarketing.resolve("SUPPORT_EMAIL");
            MarketingMaterial supportContactUsLink = mMarketing.resolve("SUPPORT_CONTACT_US_LINK");
            if (smsPhoneDesc != null && smsContactUsText != null) {
                mobileNumberDesc = mFragmentView.findViewById(R.id.mobile_number_desc_text);
                // Newlines become double breaks so paragraphs survive HTML rendering. For example,
                // "A\nB" becomes "A<br> <br>B".
                String mobileDescText = smsPhoneDesc.getText().replace("\n", "<br> <br>");
                mobileNumberDesc.setText(StringUtilsKt.fromHtmlModeCompact(mobileDescText));

                View contactUs = mFragmentView.findViewById(R.id.mobile_contact_us_container);
                TextView contactUsBtn = mFragmentView.findViewById(R.id.mobile_contact_us_btn);
                String contactUsHtml = smsContactUsText.getText();
                if (contactUsHtml != null) {
                    contactUsBtn.setText(StringUtilsKt.fromHtmlModeCompact(contactUsHtml));
                }
                // The support link and email are captured now but checked for null only when the
                // button is tapped.
                contactUsBtn.setOnClickListener(view -> onSmsComplianceClick(supportContactUsLink, supportEmail, view));

                contactUs.setVisibility(View.VISIBLE);
                contactUsBtn.setVisibility(View.VISIBLE);
            } else {
                // Without either required key the compliance block stays hidden, and each missing
                // key is logged separately.
                if (smsPhoneDesc == null) {
                    CLog.e(TAG, "Missing key: auth.phoneDescription");
                }
                if (smsContactUsText == null) {
                    CLog.e(TAG, "Missing key: auth.contactUs");
                }
            }
        }
    }

    private void onSmsComplianceClick(MarketingMaterial supportContactUsLink,
                                      MarketingMaterial supportEmail, View view) {
        Intent intent;
        int smsComplianceType = mActivity.getResources().getInteger(R.integer.sms_compliance_type);
        // Maps the configured integer to a channel: VIEW_DIALER_PAD dials the support number,
        // VIEW_LINK opens the support link, and every other type composes an email.
        switch (SMSComplianceType.Companion.fromInt(smsComplianceType)) {
            case VIEW_DIALER_PAD:
                intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getContactUsNumber()));
                break;
            case VIEW_LINK:
                if (supportContactUsLink == null) {
                    CLog.e(TAG, "Missing key: SUPPORT_CONTACT_US_LINK");
                    // With no link or email available, the method logs and returns without
                    // starting any activity.
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(supportContactUsLink.getUrl()));
                break;
            default:
                if (supportEmail == null) {
                    CLog.e(TAG, "Missing key: SUPPORT_EMAIL");
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mailto:" + supportEmail.getText()));
                break;
        }
        startActivity(intent);
    }

    public String getContactUsNumber() {
        // The config supplies the marketing key for the phone number. If that key does not
        // resolve, the bundled support_phone string is used.
        String supportPhoneKey = ConfigUtils.getConfigValue(mActivity.getString(R.string.key_endpoint_default),
                "SUPPORT_PHONE");
        MarketingMaterial supportPhone = mMarketing.resolve(supportPhoneKey);
        if (supportPhone != null) {
            return supportPhone.getText();
        }
        return getResources().getString(R.string.support_phone);
    }

    private void onLicenseAgreementClick(String url) throws Exception {
        displayUrl("MOBILE_APP_LICENSE_AGREEMENT_LINK", getString(R.string.license_agree_url));
    }

    private void onPrivacyPolicyClick(String url) throws Exception {
        displayUrl("PRIVACY_POLICY_LINK", getString(R.string.privacy_policy_url));
    }

    public void displayUrl(String key, String failbackValue) {
        MarketingMaterial webPage = mMarketing.resolve(key);
        // A resolved marketing entry's url takes precedence. Otherwise the string resource passed
        // in is opened.
        String url = webPage != null? webPage.getUrl(): failbackValue;
        FrontendUtilities.gotoExternalUrl(mActivity, url);
    }

    private void logAnalytics(boolean pauseOrResume) {
        // Receives true from onResume and false from onPause. Identifier types other than EMAIL
        // and SMS log nothing.
        switch (mLoginIdentifier) {
            case EMAIL:
                analyticsLogger.logAnalytics(AppAnalyticsScreenDw.RETURN_LOGIN_EMAIL_SCREEN, pauseOrResume);
                break;
            case SMS:
                analyticsLogger.logAnalytics(AppAnalyticsScreenDw.RETURN_LOGIN_SMS_SCREEN, pauseOrResume);
                break;
        }
    }
}
