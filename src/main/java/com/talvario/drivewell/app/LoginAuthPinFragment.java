/*
 * Runs the PIN step of login: the user types a code, and it is sent with the email address or
 * mobile number from the fragment arguments. The result then shows an error banner or records the
 * login time and reports success. The login type comes from a build resource, or from the
 * arguments when that resource is -1. It drives both which request field carries the identifier
 * and which info text is shown. Results arrive on two paths: an RxJava observer passed to
 * UserManager, and an Otto-style bus subscriber that is registered only between onResume and
 * onPause.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.interfaces.BaseSubscriber;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.LoginIdentifier;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.DigitOnlyInputFilter;
import com.talvario.drivewell.util.ErrorCodeToErrorMessage;
import com.talvario.drivewell.util.UILayoutDirection;
import com.talvario.drivewell.widgets.StandardButtonHelper;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.Profile;

import org.joda.time.DateTime;

import javax.net.ssl.HttpsURLConnection;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.squareup.otto.Subscribe;

/**
 * Fragment for PIN entry, built through one of the newInstance factories so that the identifier
 * argument is present when the button is pressed.
 */
public class LoginAuthPinFragment extends DwFragment {
    public static final String TAG = "LoginAuthPinFragment";

    /**
     * Bundle key for the email address or mobile number that the PIN is sent with.
     */
    protected static final String ARG_LOGIN_IDENTIFIER = "LoginIdentifier";
    /**
     * Bundle key for the login type; it is read only when the login_type resource is -1.
     */
    protected static final String ARG_LOGIN_TYPE = "LoginType";

    /**
     * Resolved once in onCreate; picks the request variant, is saved under LOGIN_TYPE on each
     * submit, and chooses the info text.
     */
    protected LoginIdentifier mLoginIdentifier;

    protected EditText mPinEditText;
    private final AppAnalyticsScreenDw SCREEN = AppAnalyticsScreenDw.PIN_SCREEN;
    StandardButtonHelper mButton;
    TextView mErrorMessage;
    TextView mErrorHeader;

    RelativeLayout mErrorLayout;

    /**
     * Bus listener for AuthPinResponse events; created in onCreate, registered in onResume and
     * unregistered in onPause.
     */
    private Subscriber mSubscriber;
    /**
     * Subscription for the pending PIN request, stored in onSubscribe so that onComplete or
     * onDestroyView can dispose it and null it out.
     */
    private Disposable mAuthPinDisposable = null;

    /**
     * Stores only the identifier, so if the login_type resource is -1, Bundle.getInt falls back to
     * 0 for the type.
     */
    public static LoginAuthPinFragment newInstance(String loginIdentifier) {
        LoginAuthPinFragment fragment = new LoginAuthPinFragment();
        Bundle args = getBundle(loginIdentifier);
        fragment.setArguments(args);
        CLog.v(TAG, "LoginAuthPinFragment newInstance");
        return fragment;
    }

    /**
     * Variant that also carries an explicit login type, for builds whose login_type resource is
     * -1.
     */
    public static LoginAuthPinFragment newInstance(String loginIdentifier, int loginType) {
        LoginAuthPinFragment fragment = new LoginAuthPinFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_LOGIN_IDENTIFIER, loginIdentifier);
        bundle.putInt(ARG_LOGIN_TYPE, loginType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.dw_fragment_login_pincode;
        mTitleResId = R.string.dwLoginTitle;
        mShowMenuManualRecord = false;

        // Resolved here rather than in a factory because getLoginIdentifier needs getResources,
        // which requires an attached fragment.
        mLoginIdentifier = getLoginIdentifier();
        mSubscriber = new Subscriber();
    }

    public static Bundle getBundle(String loginIdentifier) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_LOGIN_IDENTIFIER, loginIdentifier);
        return bundle;
    }

    /**
     * The build resource wins unless it is -1. For example, a resource of -1 with an argument type
     * of 2 resolves identifierFrom(2), while a resource of 1 ignores the argument.
     */
    public LoginIdentifier getLoginIdentifier() {
        int loginType = getResources().getInteger(R.integer.login_type);
        if (loginType == -1 && getArguments() != null) {
            loginType = getArguments().getInt(ARG_LOGIN_TYPE);
        }
        return LoginIdentifier.identifierFrom(loginType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        CLog.v(TAG, "onActivityCreated");

        // The error banner content is inflated into error_layout once, starts hidden, and a tap
        // anywhere on it hides it again.
        mErrorLayout = (RelativeLayout) mFragmentView.findViewById(R.id.error_layout);
        View child = getActivity().getLayoutInflater().inflate(R.layout.dw_error_message, null);
        mErrorLayout.addView(child);
        mErrorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mErrorLayout.setVisibility(View.GONE);
            }
        });
        mErrorLayout.setVisibility(View.GONE);
        mErrorMessage = (TextView) child.findViewById(R.id.error_message);
        mErrorHeader = (TextView) child.findViewById(R.id.error_header);
        
        mPinEditText = (EditText) mFragmentView.findViewById(R.id.edit_pin);
        // This uses the login type resolved by getLoginIdentifier in onCreate, so the build's
        // login_type resource and the arguments are treated the same way as for the request.
        int loginType = mLoginIdentifier.getValue();
        TextView infoText = (TextView) mFragmentView.findViewById(R.id.pin_info_text);

        // The empty/tick icon behaviour is only wired up when the icon_on_text_edit config flag is
        // on.
        if (ConfigUtils.isConfigEnabled(mActivity, "", R.bool.icon_on_text_edit)) {
            setupFieldListener(mPinEditText);
            setIconForEmptyField();
        }

        mButton = new StandardButtonHelper(mFragmentView, R.id.button, R.id.button_text, R.id.button_progress);
        // Starts disabled; the text watcher below enables it only at the exact code length.
        mButton.setEnabled(false);

        // The length and digit-only filters are applied only in right-to-left layouts; otherwise
        // input limits come from the layout itself.
        if (UILayoutDirection.isRTL(mActivity)) {
            mPinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mActivity.getResources().getInteger(R.integer.pincode_length)), new DigitOnlyInputFilter()});
        }

        mPinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides an error banner left from a previous failed attempt.
                mErrorLayout.setVisibility(View.GONE);
                // Exactly 4 characters enables the button, so 3 or 5 characters both leave it
                // disabled.
                if (charSequence.length() == 4) {
                    mButton.setEnabled(true);
                } else {
                    mButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String pin = mPinEditText.getText().toString();
                String loginIdentifier = getArguments().getString(ARG_LOGIN_IDENTIFIER);
                // The chosen login type is saved under LOGIN_TYPE before the request is sent,
                // whatever the outcome turns out to be.
                AppPrefs.get()
                        .edit()
                        .putInt("LOGIN_TYPE", mLoginIdentifier.getValue())
                        .apply();

                // The same identifier string is sent as an email for EMAIL and as a mobile number
                // for SMS; any other identifier sends no request.
                switch (mLoginIdentifier) {
                    case EMAIL:
                        UserManager.get(requireContext()).authenticatePin(
                                new AuthPinRequest(pin).withEmail(loginIdentifier),
                                getAuthPinObserver());
                        break;
                    case SMS:
                        UserManager.get(requireContext()).authenticatePin(
                                new AuthPinRequest(pin).withMobile(loginIdentifier),
                                getAuthPinObserver());
                        break;
                }

                // The spinner is turned off again by onError or by the bus subscriber on a non-200
                // response.
                mButton.setLoading(true);
            }
        });

        mPinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Keyboard NEXT or DONE submits only if the button is enabled. Returning true
                // consumes the action even when it is disabled, so the keyboard does not move
                // focus on.
                if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                    if (mButton.isEnabled()) {
                        mButton.performClick();
                    }
                    return true;
                }
                return false;
            }
        });

        // Any login type other than SMS falls back to the generic "code sent" text.
        if (loginType == LoginIdentifier.SMS.getValue()) {
            infoText.setText(R.string.dwEnterPincodeSentMobile);
        } else {
            infoText.setText(R.string.dwEnterPincodeSent);
        }

    }

    /**
     * Places the icon as the field's left drawable, padded by edit_text_icon_width.
     */
    public void setIcon(int iconId) {
        mPinEditText.setCompoundDrawablesWithIntrinsicBounds(iconId,0,0,0);
        mPinEditText.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelSize(R.dimen.edit_text_icon_width));
    }

    public void setIconForEmptyField() {
        setIcon(R.drawable.textfield_icon_empty);
    }

    public void setIconForFilledField() {
        setIcon(R.drawable.textfield_icon_tick);
    }

    /**
     *  Update the appearance of the text field based on how many characters have been
     * entered. Initialized from onActivityCreated
     */
    public void setupFieldListener(EditText editText) {
        // Shows a tick when the text is exactly 4 characters long and the empty icon otherwise,
        // matching the threshold used to enable the button.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 4) {
                    setIconForEmptyField();
                } else {
                    setIconForFilledField();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Bus path for PIN results. Any code other than HTTP 200 maps through the pincode error
     * arrays; 200 stores the login date and runs the analytics and success hooks. Unlike the
     * observer path, it does not call onAuthPinSuccess.
     */
    public class Subscriber extends BaseSubscriber {
        @Subscribe
        public void onAuthPinResponse(AuthPinResponse response) {
            CLog.v(TAG, "onAuthPinResponse " + response);

            if (response.httpCode != HttpsURLConnection.HTTP_OK) {
                mButton.setLoading(false);
                final ErrorCodeToErrorMessage errorHandler = new ErrorCodeToErrorMessage("LoginAuthPinFragment");
                errorHandler.showError(mActivity, response, mErrorLayout, mErrorHeader, mErrorMessage, R.array.pincode_login_errors_header, R.string.pincode_errors_default, R.array.pincode_login_errors, false);
            } else {
                // store LoggedInDate Pref
                SharedPreferences.Editor editor = mActivity.getSharedPreferences().edit();
                // Joda DateTime.toString gives an ISO-8601 timestamp in the default zone, so the
                // value is stored in that form.
                editor.putString("USER_LOGGED_IN_DATE", String.valueOf(new DateTime()));
                editor.apply();
                logCompletedRegistrationAnalytics();
                handleSuccessPinCode();
            }

        }

    }

    /**
     * A new observer is made for each submit; each one overwrites mAuthPinDisposable with its own
     * subscription.
     */
    private Observer<AuthPinResponse<CoreProfile>> getAuthPinObserver() {
        return new Observer<AuthPinResponse<CoreProfile>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mAuthPinDisposable = d;
            }

            @Override
            public void onNext(AuthPinResponse<CoreProfile> response) {
                // store LoggedInDate Pref
                SharedPreferences.Editor editor = mActivity.getSharedPreferences().edit();
                editor.putString("USER_LOGGED_IN_DATE", String.valueOf(new DateTime()));
                editor.apply();
                logCompletedRegistrationAnalytics();
                handleSuccessPinCode();
                // The activity is told last, after the date is stored and the hooks have run.
                mActivity.onAuthPinSuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                mButton.setLoading(false);
                // Server errors are wrapped in an AuthPinResponse so that they go through the same
                // code-to-message mapping as the bus path. Any other Throwable gets the default
                // PIN error banner.
                if (e instanceof AppServerResponseException) {
                    AppServerResponseException error = (AppServerResponseException) e;
                    CLog.e(TAG, "ErrorReq " + error);
                    AuthPinResponse<CoreProfile> authPinResponse = new AuthPinResponse<>();
                    authPinResponse.httpCode = error.httpCode;
                    authPinResponse.errorResult = error;
                    final ErrorCodeToErrorMessage errorHandler = new ErrorCodeToErrorMessage<>("LoginAuthPinFragment");
                    errorHandler.showError(mActivity, authPinResponse, mErrorLayout, mErrorHeader,
                            mErrorMessage,
                            R.array.pincode_login_errors_header,
                            R.string.pincode_errors_default,
                            R.array.pincode_login_errors, false);
                } else {
                    ErrorCodeToErrorMessage.showDefaultErrorBanner(mActivity, mErrorLayout, mErrorHeader,
                            mErrorMessage, R.string.pincode_errors_default);
                }
            }

            @Override
            public void onComplete() {
                // The subscription is released once the request finishes, so onDestroyView will
                // not dispose it a second time.
                mAuthPinDisposable.dispose();
                mAuthPinDisposable = null;
            }
        };
    }

    @Override
    public AppAnalyticsScreen getScreenAnalyticsName() {
        return SCREEN;
    }

    public void logCompletedRegistrationAnalytics() {
        // Uses this fragment as lifecycle owner; each currentProfile emission while it is active
        // re-runs the registration check.
        DataCache.get().currentProfile.observe(this,profile -> {
            logCompletedRegistration(profile);
        });
    }

    private void logCompletedRegistration(Profile profile) {
        // Profiles without a registration date never log the event.
        if(profile.registrationDate != null){
            long timeMsFromRegister = System.currentTimeMillis();
            long timeMsFromPinAuth = profile.registrationDate.getTime();

            // The event is logged only when now falls within the timeout of the registration time.
            // If the timeout were 600 seconds and registration was at T ms, it logs only while the
            // current time is below T + 600000.
            if (timeMsFromRegister < timeMsFromPinAuth + (DwApp.INITIAL_LOGIN_TIMEOUT_SEC * 1000L)) {
                analyticsLogger.logCustomEvent(SCREEN, "api_request", AppAnalyticsScreenDw.COMPLETED_REGISTRATION, null);
            }
        }
    }

    /**
     * Does nothing in this class; it runs after each successful PIN result on both paths.
     */
    public void handleSuccessPinCode() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the user is already authenticated (for example, after returning to this screen), the
        // fragment hands off to the activity and neither registers the bus subscriber nor logs a
        // screen appearance.
        if (getModel().isAuthenticated()) {
            mActivity.startUsingAppOnAuthScreenResume();
            return;
        }

        hideSoftKeyboard();
        logScreenAppear();
        mSubscriber.register();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
        logScreenDisappear();
        // Pairs with the register call in onResume, so bus results are not handled while the
        // fragment is paused.
        mSubscriber.unregister();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view goes away stops a late response from touching the button and
        // error views of a destroyed view.
        if (mAuthPinDisposable != null) {
            mAuthPinDisposable.dispose();
            mAuthPinDisposable = null;
        }
        super.onDestroyView();
    }
}
