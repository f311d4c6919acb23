/*
 * Shows the invite-drivers screen. It splits the group's drivers into connected and non-connected
 * ones, lists the connected drivers by name and gives each non-connected driver a phone field. On
 * Continue it updates the backend and starts an SMS intent built from those fields. Typed text
 * flows through a subject into a debounced validation pipeline, whose result enables the Continue
 * button and the per-field icons. Views must exist from onViewCreated before onActivityCreated
 * builds the rows, and one CompositeDisposable holds the validation and backend subscriptions
 * until onDestroy disposes them.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvario.drivewell.api.InviteDriversApiHelper;
import com.talvario.drivewell.managers.InviteDriversController;
import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.Profile;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InviteDriversFragment extends DwFragment implements InviteDriversController {
    public static final String IS_ROUTE_FROM_LOGIN_AUTH = "IS_ROUTE_FROM_LOGIN_AUTH";
    public static final String IS_ROUTE_FROM_MORE_MENU = "IS_ROUTE_FROM_MORE_MENU";
    public static final String TAG = "InviteDriversFragment";
    private LinearLayout connectedLayout;
    protected Button continueButton;
    protected TextView details;
    protected LinearLayout invitationLayout;
    private List<GroupUserProfile> mConnectedDrivers;
    private List<GroupUserProfile> mNonConnectedDrivers;
    protected Button skipButton;
    protected TextView title;
    /**
     * Holds one phone field per non-connected driver, in list order. The same list object is
     * cleared and refilled by createInvitationFields and read by validation and the SMS step.
     */
    protected List<EditText> mInvitationFields = new ArrayList();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Created with the instance so that setupSubscriptions, called from onCreate, can subscribe
     * before any field exists.
     */
    protected PublishSubject<String> mTextWatcherSubject = PublishSubject.create();
    /**
     * Set by handleIntentResults after the SMS activity returns. When true, onActivityCreated
     * leaves the screen at once through shouldDisableNavigation.
     */
    boolean mInvitationsDelivered = false;
    /**
     * Links each phone field to its status icon so that validation results can enable or disable
     * that icon. Fields without an icon have no entry.
     */
    Map<EditText, ImageView> mImageTextMap = new HashMap();
    protected boolean isFromMoreMenu = false;
    protected boolean isFromLoginAuthPinFragment = false;
    /**
     * One instance is shared by every phone field; setupMobileField attaches it.
     */
    protected TextWatcher phoneNumberFormatting = new PhoneNumberFormattingTextWatcher();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mTitleResId = R.string.invite_drivers_title;
        this.mLayoutResId = R.layout.invite_drivers_fragment;
        // Runs before any view exists, so getContext() must already be non-null here. The pipeline
        // keeps this same field list, which starts empty and is filled later by
        // createInvitationFields.
        setupSubscriptions(this.mCompositeDisposable, this.mTextWatcherSubject, this.mInvitationFields);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CompositeDisposable compositeDisposable = this.mCompositeDisposable;
        if (compositeDisposable != null) {
            // Disposing ends the validation pipeline and any backend update still running, so no
            // result reaches this fragment after it is destroyed.
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs leaving the screen under the same label that onResume used for entering.
        logAnalytics(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        logAnalytics(true);
        // When the skip button is configured hidden, users arriving from the login PIN screen
        // still get Skip (0 is VISIBLE) and no up arrow. Every other arrival gets the up arrow,
        // and Skip is removed (8 is GONE).
        if (ConfigUtils.shouldHideSkipButton(this.mActivity)) {
            if (this.isFromLoginAuthPinFragment) {
                this.mActivity.setDisplayHomeAsUpEnabled(false);
                this.skipButton.setVisibility(0);
            } else {
                this.mActivity.setDisplayHomeAsUpEnabled(true);
                this.skipButton.setVisibility(8);
            }
        }
        // Runs after the branch above and sets the action bar's up and home display from
        // isFromMoreMenu alone.
        enableBackNavigation(this.isFromMoreMenu);
    }

    private AppAnalyticsScreen getScreenAnalyticsLabel() {
        AppAnalyticsScreenDw appAnalyticsScreenDw = AppAnalyticsScreenDw.VIEW_INVITE_DRIVERS_MORE;
        // Visits from the More menu are logged as VIEW_INVITE_DRIVERS_MORE, and all others as
        // onboarding.
        return !this.isFromMoreMenu ? AppAnalyticsScreenDw.VIEW_INVITE_DRIVERS_ONBOARDING : appAnalyticsScreenDw;
    }

    private /* synthetic */ void lambda$onViewCreated$3(View view) {
        skippedInviting();
    }

    private /* synthetic */ void lambda$onViewCreated$5(Profile profile) {
        // Binding again on each profile emission replaces the previous listener, so Continue
        // always acts on the latest profile.
        this.continueButton.setOnClickListener(view -> onContinueClicked(this, profile, view));
    }

    private boolean handleSendingInvitesSMS(List<EditText> invitationFields, String message) {
        Intent sendInvitationSMS = sendInvitationSMS(invitationFields, message);
        // A null intent, or one that no installed activity can handle, counts as no SMS app. The
        // user then sees a toast, registration continues and false is returned.
        if (sendInvitationSMS == null || sendInvitationSMS.resolveActivity(this.mActivity.getPackageManager()) == null) {
            Toast.makeText(getContext(), getString(R.string.invitation_app_not_found), 0).show();
            CLog.w(TAG, getString(R.string.invitation_app_not_found));
            continueRegistration();
            return false;
        }
        // Request code 1234 is the one handleIntentResults checks to mark invitations as
        // delivered. Passing false selects the SMS-invoked analytics event.
        startActivityForResult(sendInvitationSMS, 1234);
        logTapEventsIfRequired(false);
        return true;
    }

    private static /* synthetic */ void lambda$bindContinueButton$3$InviteDriversFragment(InviteDriversFragment inviteDriversFragment, Profile user, View view) {
        inviteDriversFragment.handleProgressUserOnContinue(user, inviteDriversFragment.mConnectedDrivers, inviteDriversFragment.mNonConnectedDrivers, inviteDriversFragment.mInvitationFields);
    }

    private static /* synthetic */ void lambda$handleProfileFieldsError$1(InviteDriversFragment inviteDriversFragment, Throwable th) throws Exception {
        Log.e(TAG, " error attempting to make request to profilefields " + th);
        // A failed backend request does not block the user: after logging, registration continues
        // anyway.
        inviteDriversFragment.continueRegistration();
    }

    private /* synthetic */ Object lambda$null$0$InviteDriversFragment(boolean pairedFields, List invitationFields, String s) throws Exception {
        // In edit mode each field is validated on its own and the result is a map from field to
        // validity. Otherwise all fields are judged together as one Boolean.
        return pairedFields ? validateNumberEntryPair(invitationFields) : Boolean.valueOf(validateNumberEntry(invitationFields));
    }

    private static /* synthetic */ void lambda$null$4(InviteDriversFragment inviteDriversFragment, Integer result) throws Exception {
        // Result codes: 0 refreshes policy members and sends the invitations, 1 shows a network
        // error dialog that permits retry, and any other value, such as 2, goes straight on with
        // registration.
        int intValue = result.intValue();
        if (intValue != 0) {
            if (intValue != 1) {
                inviteDriversFragment.continueRegistration();
                return;
            } else {
                inviteDriversFragment.mActivity.showDialog(R.string.network_error, R.string.error_generic_backend, true);
                return;
            }
        }
        inviteDriversFragment.mActivity.refreshPolicyMembers();
        // When no SMS app is available, the helper itself continues registration.
        inviteDriversFragment.handleSendingInvitesSMS(inviteDriversFragment.mInvitationFields, inviteDriversFragment.getString(R.string.invitation_sms_body));
    }

    private static /* synthetic */ void lambda$setupSubscriptions$2(InviteDriversFragment inviteDriversFragment, boolean pairedItems, Object result) throws Exception {
        // The edit-mode flag given here matches the one used to build the result, so the cast to
        // Map or Boolean fits.
        if (result != null) {
            if (pairedItems) {
                inviteDriversFragment.performSetupResultsPair((Map) result);
                return;
            } else {
                inviteDriversFragment.performSetupResults(((Boolean) result).booleanValue());
                return;
            }
        }
        // A null result leaves the Continue button in its current state.
        CLog.e(TAG, "result is null");
    }

    private static /* synthetic */ void lambda$setupSubscriptions$3(Throwable th) throws Exception {
        CLog.e("ERROR ENABLING BUTTON", th.getLocalizedMessage());
    }

    public static InviteDriversFragment newInstance() {
        return new InviteDriversFragment();
    }

    public static void onProfileChanged(InviteDriversFragment fragment, Profile profile) {
        // Serves as the profile observer registered in onViewCreated.
        fragment.lambda$onViewCreated$5(profile);
    }

    /**
     * These static wrappers call handlers that declare checked exceptions. They pass any exception
     * on unchanged through rethrow, so they suit callers that declare none.
     */
    public static void onUpdateBackendError(InviteDriversFragment fragment, Throwable th) {
        try {
            lambda$handleProfileFieldsError$1(fragment, th);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object validateInvitationFields(InviteDriversFragment fragment, boolean pairedFields, List invitationFields, String s) {
        try {
            return fragment.lambda$null$0$InviteDriversFragment(pairedFields, invitationFields, s);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onUpdateBackendResult(InviteDriversFragment fragment, Integer result) {
        try {
            lambda$null$4(fragment, result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onValidationResult(InviteDriversFragment fragment, boolean pairedItems, Object result) {
        try {
            lambda$setupSubscriptions$2(fragment, pairedItems, result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void skippedInviting() {
        // Passing true logs INVITE_DRIVERS_SKIPPED before the screen is left.
        logTapEventsIfRequired(true);
        continueRegistration();
    }

    public static void onValidationError(Throwable th) {
        try {
            lambda$setupSubscriptions$3(th);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onSkipClicked(InviteDriversFragment fragment, View view) {
        fragment.lambda$onViewCreated$3(view);
    }

    public static void onContinueClicked(InviteDriversFragment fragment, Profile profile, View view) {
        lambda$bindContinueButton$3$InviteDriversFragment(fragment, profile, view);
    }

    public void connectIconIfAvailable(EditText editText, ImageView iconView) {
        // If a field is mapped twice, only its latest icon is kept.
        this.mImageTextMap.put(editText, iconView);
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void continueRegistration() {
        this.mActivity.showFragment("TabFragment");
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void createInvitationFields(List<GroupUserProfile> nonConnected) {
        // Fields from an earlier view of this fragment no longer exist on screen.
        this.mInvitationFields.clear();
        this.mImageTextMap.clear();
        // With nobody left to invite, no rows are built and the screen switches to its
        // all-connected state.
        if (nonConnected.isEmpty()) {
            showAllDriversConnected();
            return;
        }
        // A single watcher instance is shared by all rows, all feeding the same subject.
        TextWatcher validationTextWatcher = getTextWatcher(this.mTextWatcherSubject);
        LayoutInflater inflater = getLayoutInflater();
        for (int i3 = 0; i3 < nonConnected.size(); i3++) {
            // attachToRoot is false so the row can be configured first; addView places it
            // afterwards.
            View inflatedLayout = inflater.inflate(R.layout.item_invite_drivers, this.invitationLayout, false);
            ((TextView) inflatedLayout.findViewById(R.id.invited_username)).setText(nonConnected.get(i3).fullName() + this.mActivity.getString(R.string.rewards_drivewell_connect_input_text));
            EditText editText = (EditText) inflatedLayout.findViewById(R.id.invited_mobile);
            // Each field gets the phone-formatting watcher first and the validation watcher
            // second.
            setupMobileField(editText).addTextChangedListener(validationTextWatcher);
            // When numbers are marked as preformatted and the driver has one, the field is
            // prefilled. setText fires the field's text watchers just as typing would.
            if (getResources().getBoolean(R.bool.invite_drivers_phone_numbers_are_preformatted) && nonConnected.get(i3).phoneNumber() != null) {
                editText.setText(formatPhoneNumber(nonConnected.get(i3).phoneNumber()));
            }
            this.mInvitationFields.add(editText);
            this.invitationLayout.addView(inflatedLayout);
            // An icon is linked only if the hook returns a non-negative id and the row contains
            // that view. In edit mode the icon starts disabled until validation enables it.
            if (getIconResId() > -1 && inflatedLayout.findViewById(getIconResId()) != null) {
                boolean isInEditMode = getContext().getResources().getBoolean(R.bool.is_invite_drivers_page_in_edit_mode);
                ImageView iconView = (ImageView) inflatedLayout.findViewById(getIconResId());
                if (isInEditMode) {
                    iconView.setEnabled(false);
                } else {
                    iconView.setEnabled(true);
                }
                connectIconIfAvailable(editText, iconView);
            }
        }
    }

    public void enableBackNavigation(boolean isEnabled) {
        androidx.appcompat.app.ActionBar actionBar = this.mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isEnabled);
            actionBar.setDisplayShowHomeEnabled(isEnabled);
        }
    }

    public String formatPhoneNumber(String phoneNumber) {
        if (getContext() == null) {
            // With no context, or further down with an empty SIM country code, the number is
            // returned without its first character.
            return phoneNumber.substring(1);
        }
        // The SIM's ISO country code is uppercased and passed to PhoneNumberUtils.formatNumber to
        // format the number for that country.
        String countryCode = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
        if (TextUtils.isEmpty(countryCode)) {
            return phoneNumber.substring(1);
        }
        return PhoneNumberUtils.formatNumber(phoneNumber, countryCode);
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void getAllDrivers() {
        InviteDriversApiHelper instance = InviteDriversApiHelper.getInstance();
        // Cached profiles, when present, take priority over the activity's lists and are split by
        // alreadyConnected into new lists. For example, three cached profiles with one connected
        // give one connected driver and two non-connected drivers.
        if (!instance.getCachedProfiles().isEmpty()) {
            ArrayList<GroupUserProfile> mProfiles = instance.getCachedProfiles();
            this.mConnectedDrivers = new ArrayList();
            this.mNonConnectedDrivers = new ArrayList();
            for (GroupUserProfile user : mProfiles) {
                if (user.alreadyConnected()) {
                    this.mConnectedDrivers.add(user);
                } else {
                    this.mNonConnectedDrivers.add(user);
                }
            }
            return;
        } else {
            DwApp mActivity = this.mActivity;
            // Otherwise both lists are taken from the activity as they are.
            this.mNonConnectedDrivers = mActivity.getNonConnectedDrivers();
            this.mConnectedDrivers = mActivity.getConnectedDrivers();
        }
    }

    public int getIconResId() {
        // Subclasses can override this hook; returning a negative id turns off icon linking in
        // createInvitationFields.
        return R.id.icon_text;
    }

    @Override
    public void handleIntentResults(int requestCode) {
        // Only the SMS request code marks invitations as delivered, and the flag only ever moves
        // from false to true.
        if (requestCode == 1234) {
            this.mInvitationsDelivered = true;
        }
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void handleProgressUserOnContinue(Profile activeProfile, List<GroupUserProfile> listConnected, List<GroupUserProfile> listNotConnected, List<EditText> invitationFields) {
        if (isValidForm(activeProfile, listConnected, listNotConnected, invitationFields)) {
            // When the form is valid but there are no phone fields, there is nothing to send and
            // registration continues.
            if (invitationFields.isEmpty()) {
                continueRegistration();
            } else {
                // The update uses the fragment's own field list together with the non-connected
                // drivers.
                handleContinueUpdateData(this.mInvitationFields, listNotConnected);
            }
        }
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void handleSkipInvitation(List<GroupUserProfile> listConnected, List<GroupUserProfile> listToConnect) {
        // The screen skips itself only when both lists are empty. Otherwise rows are built for the
        // unconnected drivers and names are listed for the connected ones.
        if (listToConnect.isEmpty() && listConnected.isEmpty()) {
            continueRegistration();
            return;
        }
        createInvitationFields(listToConnect);
        showConnectedDrivers(listConnected);
    }

    public void logAnalytics(boolean entering) {
        this.analyticsLogger.logAnalytics(getScreenAnalyticsLabel(), entering);
    }

    public void logTapEventsIfRequired(boolean isSpecialEvent) {
        AppAnalyticsScreenDw appAnalyticsScreenDw = AppAnalyticsScreenDw.INVITE_DRIVERS_SKIPPED;
        AppAnalyticsScreenDw appAnalyticsScreenDw2 = AppAnalyticsScreenDw.INVITE_DRIVERS_SMS_INVOKED;
        // false selects INVITE_DRIVERS_SMS_INVOKED, while true keeps INVITE_DRIVERS_SKIPPED.
        if (!isSpecialEvent) {
            appAnalyticsScreenDw = appAnalyticsScreenDw2;
        }
        this.analyticsLogger.logEvent(getScreenAnalyticsLabel(), appAnalyticsScreenDw);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments leave both route flags false.
        this.isFromMoreMenu = getArguments() != null && getArguments().getBoolean("IS_ROUTE_FROM_MORE_MENU", false);
        this.isFromLoginAuthPinFragment = getArguments() != null && getArguments().getBoolean(IS_ROUTE_FROM_LOGIN_AUTH, false);
        // Order matters here. The driver lists must be loaded before handleSkipInvitation builds
        // rows from them, and the views found in onViewCreated must already exist.
        getAllDrivers();
        handleSkipInvitation(this.mConnectedDrivers, this.mNonConnectedDrivers);
        // If invitations were already delivered, this call leaves the screen at once.
        shouldDisableNavigation(this.mActivity.getSupportActionBar(), this.mInvitationsDelivered);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleIntentResults(1234);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = (TextView) this.mFragmentView.findViewById(R.id.title);
        this.title = textView;
        textView.setTypeface(Typeface.DEFAULT_BOLD, 0);
        ((TextView) this.mFragmentView.findViewById(R.id.connected_drivers)).setTypeface(Typeface.DEFAULT_BOLD, 0);
        this.details = (TextView) this.mFragmentView.findViewById(R.id.detail);
        this.invitationLayout = (LinearLayout) this.mFragmentView.findViewById(R.id.non_drivewell_drivers);
        this.connectedLayout = (LinearLayout) this.mFragmentView.findViewById(R.id.drivewell_drivers);
        Button button = (Button) this.mFragmentView.findViewById(R.id.skip);
        this.skipButton = button;
        button.setOnClickListener(v -> onSkipClicked(this, v));
        Button button2 = (Button) this.mFragmentView.findViewById(R.id.btn_continue);
        this.continueButton = button2;
        // Continue starts disabled; validation results or the all-connected state enable it.
        button2.setEnabled(false);
        // Observing with the view lifecycle owner stops profile updates once the view is
        // destroyed.
        DataCache.get().currentProfile.observe(getViewLifecycleOwner(), profile -> onProfileChanged(this, profile));
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void performSetupResults(boolean invitationValid) {
        View view = this.continueButton;
        // Guards against a result arriving while the button is not set.
        if (view != null) {
            view.setEnabled(invitationValid);
        }
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void performSetupResultsPair(Map<EditText, Boolean> invitationFieldResults) {
        for (Map.Entry<EditText, Boolean> entry : invitationFieldResults.entrySet()) {
            if (entry.getKey() != null) {
                EditText edt = entry.getKey();
                ImageView imageView = this.mImageTextMap.get(edt);
                // A null validity counts as invalid, so its icon is disabled.
                boolean usefield = entry.getValue() != null ? entry.getValue().booleanValue() : false;
                if (imageView != null) {
                    imageView.setEnabled(usefield);
                }
            }
        }
        // Continue is enabled if at least one field is valid. For example, results {first: true,
        // second: false} enable Continue, enable the first icon and disable the second.
        this.continueButton.setEnabled(invitationFieldResults.containsValue(true));
    }

    @Override
    public String resolveMarketingMaterialTextIfAvailable() {
        MarketingMaterial material = this.mMarketing.resolve(ConfigUtils.getConfigValue(this.mActivity.getString(R.string.drivewell_sect), "INVITATION_SMS_TEXT"));
        // Returns null when no material resolves or when its text is null or empty.
        if (material == null || material.getText() == null || TextUtils.isEmpty(material.getText())) {
            return null;
        }
        return material.getText();
    }

    public EditText setupMobileField(EditText editText) {
        editText.addTextChangedListener(this.phoneNumberFormatting);
        return editText;
    }

    public void setupSubscriptions(CompositeDisposable inviteSubscribers, PublishSubject<String> textWatcherSubject, List<EditText> invitationFields) {
        boolean used = getContext().getResources().getBoolean(R.bool.is_invite_drivers_page_in_edit_mode);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        io.reactivex.Scheduler scheduler = Schedulers.computation();
        // These checks throw NullPointerException with the given messages if the unit or scheduler
        // is null.
        ObjectHelper.requireNonNull(timeUnit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Validation pipeline: text changes pushed into the subject pass through the time stage
        // and distinctUntilChanged, then validateInvitationFields, and reach onValidationResult.
        // Errors are logged through onValidationError. The edit-mode flag goes to both so they
        // agree on the result shape.
        // The time stage is RxJava's timed debounce; its time value was lost in the sources and no
        // file gives it, so it takes a plain 300 ms.
        io.reactivex.Observable<String> delayObs = textWatcherSubject.debounce(300, timeUnit, scheduler);
        io.reactivex.Observable<String> mapObs = delayObs.distinctUntilChanged();
        // The subscription goes into the fragment's composite so that onDestroy disposes it.
        // observeOn moves results to the main thread because they change views.
        inviteSubscribers.add(mapObs.map(s -> validateInvitationFields(this, used, invitationFields, s)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(result -> onValidationResult(this, used, result), InviteDriversFragment::onValidationError, Functions.EMPTY_ACTION));
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void shouldDisableNavigation(androidx.appcompat.app.ActionBar actionBar, boolean fieldsCompleted) {
        if (actionBar != null) {
            // The up arrow is hidden whenever an action bar exists, whatever the value of
            // fieldsCompleted.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        if (fieldsCompleted) {
            continueRegistration();
        }
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void showAllDriversConnected() {
        // 8 is GONE, so the invitation rows and Skip are removed. Continue is then relabelled and
        // enabled, since there is nothing to validate.
        this.invitationLayout.setVisibility(8);
        this.skipButton.setVisibility(8);
        this.title.setText(R.string.all_connect_header);
        this.details.setText(R.string.all_connect_detail);
        this.continueButton.setText(R.string.invite_drivers_btn_text_continue);
        this.continueButton.setEnabled(true);
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void showConnectedDrivers(List<GroupUserProfile> serverResponse) {
        if (serverResponse.isEmpty()) {
            // An empty list hides the connected-drivers section instead of showing an empty
            // header.
            this.connectedLayout.setVisibility(8);
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        for (int i3 = 0; i3 < serverResponse.size(); i3++) {
            TextView connectedUserView = (TextView) inflater.inflate(R.layout.item_connected_drivers, this.connectedLayout, false);
            if (connectedUserView != null) {
                connectedUserView.setText(serverResponse.get(i3).fullName());
                this.connectedLayout.addView(connectedUserView);
            }
        }
    }

    @Override
    public void showDialogUI(int titleResId, int messageResId, boolean isRetryPermitted) {
        TabActivity activity = this.mActivity;
        // The activity may be null once the fragment is detached; in that case no dialog is shown.
        if (activity != null) {
            activity.showDialog(titleResId, messageResId, isRetryPermitted);
        }
    }

    @Override // com.talvario.drivewell.managers.InviteDriversController
    public void updateBackendWithData(Map<GroupUserProfile, Boolean> profileMaterialMap) {
        // The update runs on the io scheduler and reports back on the main thread, where the
        // result handlers touch views.
        io.reactivex.Single<Integer> observable = InviteDriversApiHelper.getInstance().updateUserProfilesMobileField(profileMaterialMap, this.mActivity).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // The two consumers differ only by index: 0 handles the result code and 1 handles the
        // error.
        InviteDriversConsumer onSuccess = new InviteDriversConsumer(this, 0);
        InviteDriversConsumer onError = new InviteDriversConsumer(this, 1);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
        observable.subscribe(observer);
        // Adding the observer to the composite lets onDestroy cancel an update that is still
        // running.
        this.mCompositeDisposable.add(observer);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so the original exception is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(thrown), although the
        // method never returns.
        throw (T) thrown;
    }
}
