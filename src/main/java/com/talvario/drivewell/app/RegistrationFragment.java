/*
 * Drives one registration page. It builds the form through a RegistrationHelper, checks and
 * confirms the entered details, and hands the result to the helper to continue. It then reacts to
 * the pre-registration and registration replies, either moving on or showing an error banner.
 * Replies can arrive by two routes: Otto bus events, which reach the inner Subscriber, or RxJava
 * observers, which store their Disposable so onPause can cancel a request still in flight. Public
 * hook methods such as setRegistrationHeaderLayoutId, addToHashMap, the didFill methods and the
 * isCustomValid methods return fixed defaults here, and a subclass can override them to change one
 * page's behaviour.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvario.drivewell.interfaces.BaseSubscriber;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.ErrorCodeToErrorMessage;
import com.talvario.drivewell.widgets.StandardButtonHelper;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.PreregisterResponse;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.RegisterResponse;

import java.net.HttpURLConnection;

import com.squareup.otto.Subscribe;

public class RegistrationFragment extends DwFragment {

    public static final String TAG = "RegistrationFragment";
    public static final String LAST_PAGE_PAGE_NAME = "none";
    public static final String TRIAL_HANDLE_PREFIX = "TRIAL";
    /**
     * Comes from the ARG_PROFILE argument when present; otherwise a fresh Profile is made in
     * onActivityCreated. It is passed to the helper when the helper is built.
     */
    protected Profile profile;
    /**
     * Not final, so a subclass can assign a different screen; getScreenAnalyticsName and both
     * completed-registration events read this field.
     */
    protected AppAnalyticsScreen SCREEN = AppAnalyticsScreenDefault.REGISTRATION;
    public RegistrationHelper registrationHelper;
    /**
     * Holds the ARG_NEXTPAGE argument, or the default register page name when that argument or the
     * whole profile argument is missing.
     */
    String currentPageName;
    public static final String ARG_PROFILE = "profile";
    public static final String ARG_NEXTPAGE = "nextPageName";
    public StandardButtonHelper mButton;
    public ScrollView mScrollLayout;
    public RelativeLayout mErrorLayout;
    public TextView mErrorMessage;
    public TextView mErrorHeader;
    /**
     * Set in each observer's onSubscribe and cleared in onComplete or onPause. Null means no
     * request of that kind is being tracked.
     */
    private io.reactivex.disposables.Disposable preRegisterDisposable = null;
    protected io.reactivex.disposables.Disposable registrationDisposable = null;
    /**
     * Registered in onResume and unregistered in onPause, so bus replies are only handled while
     * the fragment is in the foreground.
     */
    Subscriber mSubscriber = new Subscriber();

    /**
     * Disposing both pending requests here stops their observers from calling back into views
     * after the fragment has left the screen. Each field is nulled so onComplete and a later pause
     * do not dispose it twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (preRegisterDisposable != null) {
            preRegisterDisposable.dispose();
            preRegisterDisposable = null;
        }
        if (registrationDisposable !=null) {
            registrationDisposable.dispose();
            registrationDisposable = null;
        }
        logScreenDisappear();
        mSubscriber.unregister();
    }

    public class Subscriber extends BaseSubscriber {
        @Subscribe
        public void onPreregisterResponse(PreregisterResponse resp) {
            RegistrationFragment.this.onPreregisterResponse(resp);
        }
        @Subscribe
        public void onRegisterResponse(RegisterResponse resp) {
            RegistrationFragment.this.onRegisterResponse(resp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // An already signed-in user skips this page. Returning early also skips the appear log and
        // the bus registration for this resume.
        if (getModel().isAuthenticated()) {
            mActivity.startUsingAppOnAuthScreenResume();
            return;

        }

        logScreenAppear();
        mSubscriber.register();
    }

    /**
     * Returns the message that is shown in the registration confirmation popup.  The message
     * is made up of HTML, so Html.fromHtml() is used to convert it into a CharSequence.
     * @return Returns the message for the confirmation popup.
     */
    public CharSequence getConfirmationPopupMessage() {
        return Html.fromHtml(String.format(getResources().getString(R.string.RegistrationFragment_confirmationMessage),
                registrationHelper.p.email));
    }

    /**
     * Creates a popup that is shown just before the user is ready to register.  This allows the user
     * to confirm his details, or modify them if required.
     */
    private void showConfirmationPopup() {

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_sign_up_or_sign_in);

        // define the background to be transparent, so that the dialog only shows the graphic
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // initialize the dialog widgets
        TextView confirmationItemsTextView      = (TextView) dialog.findViewById(R.id.confirmation_text_view);
        TextView yesTextView                    = dialog.findViewById(R.id.YesTextView);
        TextView noTextView                     = dialog.findViewById(R.id.NoTextView);

        confirmationItemsTextView.setText(getConfirmationPopupMessage());

        yesTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // Bold makes the confirm choice stand out. Confirming logs the event, then hands the model
        // to the helper to continue the registration, then closes the dialog.
        yesTextView.setOnClickListener(view -> {
            // explicitly log the user's confirmation of all data entered on this fragment
            analyticsLogger.logEvent(AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP,
                    AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP_CONFIRM);
            registrationHelper.continueButtonAction(mModel);
            dialog.dismiss();
        });
        // Only logs and closes the dialog, so the profile the helper already filled stays as it is
        // and the user can edit the form.
        noTextView.setOnClickListener(view -> {
            // just dismiss the dialog, returning the user to this fragment with everything unchanged
            analyticsLogger.logEvent(AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP,
                    AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP_UPDATE);
            dialog.dismiss();
        });

        // Runs for every way the dialog closes, both buttons included, so exactly one disappear
        // event pairs with the appear event logged after show.
        dialog.setOnDismissListener(dialogInterface ->
                analyticsLogger.logAnalytics(AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP, false));

        dialog.show();

        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP, true);
    }

    /**
     * Sets no arguments bundle, so onActivityCreated takes the branch that makes an empty Profile
     * and uses the default register page name.
     */
    public static RegistrationFragment newInstance() {
        RegistrationFragment fragment = new RegistrationFragment();
        CLog.v(TAG, "RegistrationFragment newInstance");
        return fragment;
    }

    /**
     * Fragment onCreate runs before onCreateView, so the layout and title ids set here are in
     * place before the view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        CLog.v(TAG,"onCreate of Reg");
        mLayoutResId = R.layout.fragment_registration_base;
        mTitleResId = R.string.RegistrationFragment_pageTitle;
    }

    /**
     * Also override addToHashmap and initHashMap in child classes
     */
    public void initHashMap(){
        registrationHelper.initHashMap();
    }

    /**
     * Empty in this class. onActivityCreated calls it right after initHashMap, so an override adds
     * entries after the helper's map has been initialized.
     */
    public void addToHashMap() {
    }

    /**
     * The order matters here. mButton and mErrorLayout must exist before setRegistrationHelper,
     * because the helper constructor receives them. The helper must exist before initHashMap, the
     * header id and displayViews run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mButton = new StandardButtonHelper(mFragmentView, R.id.section_page_reg_button,
                R.id.section_page_error_header, R.id.section_page_error_text);
        // The button starts disabled. Nothing in this class enables it, so enabling is left to the
        // code that receives mButton.
        mButton.setEnabled(false);
        mScrollLayout = mFragmentView.findViewById(R.id.scroll_view);
        mErrorLayout = mFragmentView.findViewById(R.id.ErrorBannerRelativeLayout);

        // Example: arguments that hold a profile but no next-page name still load that profile,
        // and currentPageName falls back to the RegisterFragment_name string.
        if (getArguments() != null && getArguments().containsKey(ARG_PROFILE)) {
            profile = getArguments().getParcelable(ARG_PROFILE);
            currentPageName = getArguments().getString(ARG_NEXTPAGE) != null ? getArguments().getString(ARG_NEXTPAGE)
            : getResources().getString(R.string.RegisterFragment_name);
        } else {
            profile = new Profile();
            currentPageName = getResources().getString(R.string.RegisterFragment_name);
        }

        setRegistrationHelper();
        initHashMap();
        addToHashMap();
        setRegistrationHeaderLayoutId();

        registrationHelper.displayViews();

        // A tap anywhere on the banner hides it; the next error makes it visible again.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorLayout.setVisibility(View.GONE);
            }
        });

        // The banner is inflated with no parent and then added to mErrorLayout by hand. It is
        // hidden until an error sets its header and message through the two TextViews looked up
        // below.
        View errorBannerLayout = getActivity().getLayoutInflater().inflate(R.layout.error_banner, null);
        mErrorLayout.addView(errorBannerLayout);
        mErrorLayout.setVisibility(View.GONE);
        mErrorMessage = errorBannerLayout.findViewById(R.id.ErrorBannerMessageTextView);
        mErrorHeader = errorBannerLayout.findViewById(R.id.ErrorBannerHeaderTextView);

        // The keyboard is hidden first so it does not cover the confirmation popup or the error
        // banner that registerButtonPressed may show.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationFragment.this.hideSoftKeyboard();
                CLog.v(TAG, "registering with profile ");
                registerButtonPressed();
            }
        });
    }

    @Override
    public AppAnalyticsScreen getScreenAnalyticsName() {
        return SCREEN;
    }

    /**
     * A subclass can override this to build its own helper. It runs once the profile, button and
     * error layout are set.
     */
    public void setRegistrationHelper() {
        registrationHelper = new RegistrationHelper(mActivity, mFragmentView, mButton, mErrorLayout, this, profile);
    }

    /**
     * Also override setRegistrationHeaderLayoutId() in child classes
     */
    public void setRegistrationHeaderLayoutId() {
        registrationHelper.setHeaderLayoutId(R.layout.register_header_phase_1);
    }

    /**
     * The helper fills the profile from the form before any branch. The popup branch and the
     * direct branch both work on the current input, and so does the zip check. The zip check only
     * runs when the name-field setting is off: with it on, the popup goes straight to
     * continueButtonAction on confirm.
     */
    public void registerButtonPressed() {

        registrationHelper.fillAllProfileObjects();

        // ConfigUtils decides whether the name fields are enabled, given a preference key and a
        // boolean resource as the default.
        if (ConfigUtils.isConfigEnabled(mActivity, getResources().getString(R.string.pref_key_boolean_use_registration_name_fields), R.bool.enable_registration_name_field)) {
            //If the registration name fields are enabled, ask the user to confirm the details first
            showConfirmationPopup();
        } else if (getResources().getBoolean(R.bool.homepage_only_allows_white_listed_zip_code)) {
            //Only allow registration for zip codes in the configured list
            if (!registrationHelper.isZipCodeInList()) {
                // Shows the not-available banner and scrolls to the top of the form so the message
                // can be seen; the request is not continued.
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorMessage.setText(getString(R.string.RegistrationFragment_signup_not_available));
                mScrollLayout.fullScroll(ScrollView.FOCUS_UP);
            } else {
                mErrorLayout.setVisibility(View.GONE);
                registrationHelper.continueButtonAction(mModel);
            }
        } else {
            registrationHelper.continueButtonAction(mModel);
        }
    }

    /**
     * Observer for the pre-registration request
     */
    public io.reactivex.Observer getPreRegisterObserver() {
        return new io.reactivex.Observer<PreregisterResponse<Profile>>() {
            /** This method is called after a successful request.*/
            @Override
            public void onNext(PreregisterResponse<Profile> registerResponse) {
                onPreregisterSuccess(registerResponse);
            }

            @Override
            public void onError(Throwable e) {
                onPreRegisterError(e);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                // RxJava calls onSubscribe before onNext or onComplete, so the field is set by the
                // time onComplete disposes it.
                preRegisterDisposable = disposable;
            }

            // Releases the subscription once the request finishes; the null tells onPause there is
            // nothing left to cancel.
            @Override
            public void onComplete() {
                preRegisterDisposable.dispose();
                preRegisterDisposable = null;
            }
        };
    }

    /**
     * Observer for the registration request
     */
    public io.reactivex.Observer getRegistrationObserver() {
        return new io.reactivex.Observer<RegisterResponse<CoreProfile>>() {
            /** This method is called after a successful request.*/
            @Override
            public void onNext(RegisterResponse<CoreProfile> registerResponse) {
                onRegistrationSuccess(registerResponse);
            }

            @Override
            public void onError(Throwable e) {
                onRegistrationError(e);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                // Stored so onPause can cancel a registration request still running; onComplete
                // below clears it in the same way as the pre-registration observer.
                registrationDisposable = disposable;
            }

            @Override
            public void onComplete() {
                registrationDisposable.dispose();
                registrationDisposable = null;
            }
        };
    }
    /**
     * Handles the observer's onError. A server error carries an HTTP code, so it is wrapped in a
     * PreregisterResponse with httpCode and errorResult copied over. That lets the same
     * ErrorCodeToErrorMessage.showError call used for bus replies pick the banner text.
     */
    public void onPreRegisterError(Throwable throwable) {
        CLog.v(TAG, "onPreRegisterResponse " + throwable.getMessage());
        mButton.setLoading(false);
        mScrollLayout.fullScroll(ScrollView.FOCUS_UP);
        if (throwable instanceof AppServerResponseException) {
            AppServerResponseException error = (AppServerResponseException) throwable;
            PreregisterResponse<Profile> errorResponse = new PreregisterResponse<>();
            errorResponse.httpCode = error.httpCode;
            errorResponse.errorResult = error;
            ErrorCodeToErrorMessage<PreregisterResponse<Profile>>
                    messageDisplay = new ErrorCodeToErrorMessage<>(TAG);
            messageDisplay.showError(mActivity, errorResponse, mErrorLayout, mErrorHeader, mErrorMessage,
                    2130903044, R.string.error_generic_message,
                    2130903045, false);
        } else {
            // Any other throwable, such as one with no server reply, gets the default banner with
            // the generic error message.
            ErrorCodeToErrorMessage.showDefaultErrorBanner(mActivity, mErrorLayout, mErrorHeader, mErrorMessage,
                    R.string.error_generic_message);
        }
    }

    /**
     * Bus route for pre-registration. HTTP 200 moves to the next page. Any other code scrolls to
     * the top and lets ErrorCodeToErrorMessage turn the response into a banner.
     */
    public void onPreregisterResponse(PreregisterResponse preregisterResponse) {
        CLog.v(TAG, "onPreRegisterResponse " + preregisterResponse);
        mButton.setLoading(false);
        if (preregisterResponse.httpCode == HttpURLConnection.HTTP_OK) {
            jumpToNextPage();
        } else {
            mScrollLayout.fullScroll(ScrollView.FOCUS_UP);
            ErrorCodeToErrorMessage<PreregisterResponse> messageDisplay = new ErrorCodeToErrorMessage<>(TAG);
            messageDisplay.showError(mActivity, preregisterResponse, mErrorLayout, mErrorHeader, mErrorMessage,
                    2130903044, R.string.error_generic_message,
                    2130903045, false);
        }
    }

    /**
     * Observer route. Unlike onPreregisterResponse, a non-200 code here only clears the loading
     * state and shows no banner; thrown errors go through onPreRegisterError.
     */
    public void onPreregisterSuccess(PreregisterResponse preregisterResponse) {
        CLog.v(TAG, "onPreRegisterResponse " + preregisterResponse);
        mButton.setLoading(false);
        if (preregisterResponse.httpCode == HttpURLConnection.HTTP_OK) {
            jumpToNextPage();
        }
    }

    /**
     * The helper supplies both the tag of the next fragment and the bundle carrying the profile,
     * so the next page receives the data gathered so far.
     */
    public void jumpToNextPage() {
        // Send the user forward to the next page.
        CLog.v(TAG,"HERE in jump");

        mActivity.showFragment(registrationHelper.getNextFragmentTag(),
                registrationHelper.getProfileBundle());
    }

    /**
     * Bus route for registration. On HTTP 200 it only logs the completed-registration event and
     * does not call mActivity.onRegistrationSuccess as the observer route does. Other codes show
     * the error banner.
     */
    public void onRegisterResponse(RegisterResponse registerResponse) {
        CLog.v(TAG, "onRegisterResponse " + registerResponse);
        mButton.setLoading(false);
        if (registerResponse.httpCode == HttpURLConnection.HTTP_OK) {
            analyticsLogger.logCustomEvent(SCREEN, "api_request", AppAnalyticsScreenDw.COMPLETED_REGISTRATION, null);
        } else {
            mScrollLayout.fullScroll(ScrollView.FOCUS_UP);
            ErrorCodeToErrorMessage<RegisterResponse> messageDisplay = new ErrorCodeToErrorMessage<>(TAG);
            messageDisplay.showError(mActivity, registerResponse, mErrorLayout, mErrorHeader, mErrorMessage,
                    2130903044, R.string.error_generic_message,
                    2130903045, false);
        }
    }


    /**
     * Mirrors onPreRegisterError for the registration request: a server error is wrapped into a
     * RegisterResponse for showError, and anything else gets the default banner.
     */
    private void onRegistrationError(Throwable throwable) {
        CLog.v(TAG, "onRegisterResponse " + throwable.getMessage());
        mButton.setLoading(false);
        mScrollLayout.fullScroll(ScrollView.FOCUS_UP);
        if (throwable instanceof AppServerResponseException) {
            AppServerResponseException error = (AppServerResponseException) throwable;
            RegisterResponse<CoreProfile> errorResponse = new RegisterResponse<>();
            errorResponse.httpCode = error.httpCode;
            errorResponse.errorResult = error;
            ErrorCodeToErrorMessage<RegisterResponse<CoreProfile>>
                    messageDisplay = new ErrorCodeToErrorMessage<>(TAG);
            messageDisplay.showError(mActivity, errorResponse, mErrorLayout, mErrorHeader, mErrorMessage,
                    2130903044, R.string.error_generic_message,
                    2130903045, false);
        } else {
            ErrorCodeToErrorMessage.showDefaultErrorBanner(mActivity, mErrorLayout, mErrorHeader, mErrorMessage,
                    R.string.error_generic_message);
        }
    }

    /**
     * Clears the loading state and logs completion, then passes the response to the activity,
     * which takes over what happens after registration.
     */
    private void onRegistrationSuccess(RegisterResponse<CoreProfile> registerResponse) {
        CLog.v(TAG, "onRegisterResponse " + registerResponse);
        mButton.setLoading(false);
        analyticsLogger.logCustomEvent(SCREEN, "api_request",
                AppAnalyticsScreenDw.COMPLETED_REGISTRATION, null);
        mActivity.onRegistrationSuccess(registerResponse);
    }


    /**
     * Field hooks that each return false in this class for any profile and string. A subclass
     * overriding one changes the answer for that field only.
     */
    public boolean didFillProfileNameSecondary(Profile profile, String string){
        return false;
    }
    public boolean didFillProfileEmail(Profile profile, String string){
        return false;
    }
    public boolean didFillProfileDOB(Profile profile, String string){
        return false;
    }
    public boolean didFillProfileNamePrimary(Profile profile, String string){
        return false;
    }
    public boolean didFillProfileZip(Profile profile, String string){
        return false;
    }
    public boolean didFillProfileUsername(Profile profile, String string){
        return false;
    }
    public boolean didFillProfileId(Profile profile, String string){
        return false;
    }
    public boolean didFillProfileRegToken(Profile profile, String string){
        return false;
    }
    public boolean didFillContractNumber(Profile profile, String string){
        return false;
    }
    public boolean didFillProfilePhoneNumber(Profile profile, String string) {
        return false;
    }
    public boolean didFillProfileDriverLicense(Profile profile, String string) {
        return false;
    }
    public boolean didFillProfileLocalChapter(Profile profile, String string) {
        return false;
    }

    public boolean didFillProfileGroupId(Profile profile, String string) {
        return false;
    }

    public boolean didFillProfileEnrollmentCode(Profile profile, String string) {
        return false;
    }

    public boolean didFillProfilePolicyNumber(Profile profile, String string) {
        return false;
    }

    public boolean didFillProfileVehicleRegistration(Profile profile, String string){
        return false;
    }

    public boolean didFillProfileActivationCode(Profile profile, String string){
        return false;
    }


    public boolean didFillProfileDialogAge(Profile profile, String string){
        return false;
    }

    public boolean didFillProfileDialogMilitary(Profile profile, String string){
        return false;
    }

    public boolean didFillProfileDialogDriveForWork(Profile profile, String string){
        return false;
    }

    /**
     * These return null, not TRUE or FALSE, for any input. Callers must test for null before
     * unboxing, or a NullPointerException is thrown.
     */
    public Boolean isCustomValidActivationCode(String string) {return null;}
    public Boolean isCustomValidZip(String string) {return null;}
    public Boolean isCustomValidVehicleRegistration(String string) {return null;}
    public Boolean isCustomValidRegToken(String string) {return null;}
    public Boolean isCustomValidPhoneNumber(String string) {return null;}


    /**
     * Returns the page name chosen in onActivityCreated; it is null if called before that method
     * runs.
     */
    public String getCurrentPageName() {
        return currentPageName;
    }

}
