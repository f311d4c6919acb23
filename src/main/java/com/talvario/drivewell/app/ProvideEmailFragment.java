/*
 * A screen collects the user's email address, checks it as it is typed, and saves it into the
 * user's profile before calling the activity's startUsingApp. onCreate picks the layout, title and
 * analytics screen. onActivityCreated wires the views, the text watcher and three click listeners,
 * which route back through the static entry points. The action button reads the cached current
 * profile, copies it, writes the typed value into the copy and pushes it through UserManager. An
 * RxJava observer then posts the saved profile to DataCache or shows a mapped error. Skipping
 * stores a flag in shared preferences and ends through the same handleSuccess. Subclasses swap the
 * validation, profile update, prefill and skip hooks.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.ErrorCodeToErrorMessage;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.StandardButtonHelper;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.Profile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import androidx.appcompat.app.ActionBar;

public class ProvideEmailFragment extends DwFragment {

    /**
     * Preference key set to true when the user skips this screen; the mobile subclass writes its
     * own key instead.
     */
    public static final String EMAIL_COLLECTION_SKIPPED = "email_collection_skipped";
    public static final String TAG = "ProvideEmailFragment";
    protected EditText mEmailEditText;
    protected StandardButtonHelper mButton;
    /**
     * Assigned in onCreate, and replaced there by subclasses, before onResume and onPause log it.
     */
    protected AppAnalyticsScreen SCREEN;
    protected TextView mSkipButton;
    public static final String ARG_PROFILE = "profile";
    private RelativeLayout mErrorLayout;
    private TextView mErrorMessage;
    private TextView mErrorHeader;
    /**
     * Holds the subscription of the running setProfile call, set in onSubscribe and cleared again
     * in onComplete.
     */
    private io.reactivex.disposables.Disposable editProfileDisposable = null;

    public ProvideEmailFragment() {

    }

    public static ProvideEmailFragment newInstance() {
        ProvideEmailFragment frag = new ProvideEmailFragment();
        CLog.v(TAG, "ProvideEmailFragment newInstance");
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_provide_email;
        mTitleResId = R.string.title_provide_email;
        SCREEN = AppAnalyticsScreenDw.PROVIDE_EMAIL_SCREEN;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
        analyticsLogger.logAnalytics(SCREEN, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        hideSoftKeyboard();
        analyticsLogger.logAnalytics(SCREEN, true);
        // When the resource flag requires contact info, the action bar's up and home affordances
        // are hidden on every resume.
        if (mActivity.getResources().getBoolean(R.bool.require_provide_email_contact)) {
            disableBackNavigation();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CLog.v(TAG, "onActivityCreated");
        mErrorLayout = mFragmentView.findViewById(R.id.error_layout);
        mEmailEditText = mFragmentView.findViewById(R.id.email_edittext);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The snackbar view is inflated without a parent, then attached to error_layout, which
        // stays hidden until a save error is shown.
        View errorView = inflater.inflate(R.layout.layout_error_snackbar, null);
        mErrorMessage = errorView.findViewById(R.id.error_message);
        mErrorHeader = errorView.findViewById(R.id.error_header);
        mSkipButton = mFragmentView.findViewById(R.id.skip_button);
        mErrorLayout.addView(errorView);
        mErrorLayout.setVisibility(View.GONE);
        mErrorLayout.setOnClickListener(new ProvideEmailClickListener(this, 0));
        mButton = new StandardButtonHelper(mFragmentView, R.id.action_button, R.id.action_spinner, R.id.action_checked_img);
        // The button starts disabled and only the text watcher enables it. setEmailPhone runs
        // before the watcher is attached, so a prefilled value leaves the button disabled until
        // the text is edited.
        mButton.setEnabled(false);
        setEmailPhone();
        mEmailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit hides any earlier error and re-checks the input through isValidInput,
                // which subclasses override with their own rule.
                mErrorLayout.setVisibility(View.GONE);
                mButton.setEnabled(isValidInput(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        mButton.setOnClickListener(new ProvideEmailClickListener(this, 1));
        // Keyboard Next or Done acts as a click only while the input is valid. The action is
        // reported as handled either way, so the editor's default action for it does not run.
        mEmailEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                if (mButton.isEnabled()) {
                    mButton.performClick();
                }
                return true;
            }
            return false;
        });

        if (isSkipEnabled()) {
            mSkipButton.setVisibility(View.VISIBLE);
            mSkipButton.setOnClickListener(new ProvideEmailClickListener(this, 2));
        } else {
            mSkipButton.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onBackPressed() {
        Context context = getContext();
        if (context != null) {
            // With a context, the resource flag alone decides whether back is consumed; the
            // superclass is asked only when the fragment has no context.
            return context.getResources().getBoolean(R.bool.provide_email_consume_back_press);
        }
        return super.onBackPressed();

    }

    // Entry points used by ProvideEmailClickListener and the profile observer
    public static void onErrorLayoutClick(ProvideEmailFragment fragment, View view) {
        // The view argument is passed along but not used by any of the private targets.
        fragment.dismissErrorLayout(view);
    }

    public static void onCurrentProfile(ProvideEmailFragment fragment, Profile profile) {
        fragment.saveProfile(profile);
    }

    public static void onActionButtonClick(ProvideEmailFragment fragment, View view) {
        fragment.loadProfileAndSave(view);
    }

    public static void onSkipButtonClick(ProvideEmailFragment fragment, View view) {
        fragment.skipCollection(view);
    }

    public void disableBackNavigation() {
        ActionBar supportActionBar = mActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
        }
    }

    private void dismissErrorLayout(View view) {
        mErrorLayout.setVisibility(View.GONE);
    }

    private void loadProfileAndSave(View view) {
        // The LiveData observer fires once the cached profile has a value while the view is
        // active, and again on later changes for as long as the view lifecycle lasts. Each click
        // registers another observer.
        DataCache.get().currentProfile.observe(getViewLifecycleOwner(), profile -> onCurrentProfile(this, profile));
    }

    private void skipCollection(View view) {
        onCollectionSkipped();
    }

    public boolean isSkipEnabled() {
        return mActivity.getResources().getBoolean(R.bool.provide_email_can_skip);
    }

    public boolean isValidInput(CharSequence input) {
        return Utils.isValidEmail(input.toString());
    }

    public void onCollectionSkipped() {
        // apply writes in the background; the flag is queued before handleSuccess moves on, so
        // later reads in this process already see it.
        SharedPreferences.Editor edit = mActivity.getSharedPreferences().edit();
        edit.putBoolean(EMAIL_COLLECTION_SKIPPED, true);
        edit.apply();
        handleSuccess();
    }

    private void saveProfile(Profile profile) {

        // The typed value goes into a copy of the cached profile before it is pushed; the cache
        // takes the saved profile in onNext. The spinner is cleared by onNext or onError.
        Type type = new TypeToken<Profile>() {
        }.getType();
        Gson gson = new Gson();
        // Serialising to JSON and parsing back yields a deep copy, nested objects included,
        // without needing a copy constructor on Profile.
        Profile edited = gson.fromJson(gson.toJson(profile, type), type);
        updateProfile(edited);
        mButton.setLoading(true);
        pushProfile(edited);
        hideSoftKeyboard();
    }

    public void updateProfile(Profile profile) {
        profile.email = mEmailEditText.getText().toString();
    }

    public void pushProfile(final Profile profile) {

        // The observer is a raw type, so the overriding onNext(Object) casts and hands off to the
        // typed overload below.
        final io.reactivex.Observer profileObserver = new io.reactivex.Observer() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                editProfileDisposable = disposable;
            }

            @Override
            public void onNext(Object o) {
                onNext((Profile) o);
            }

            public void onNext(Profile profile) {
                mButton.setLoading(false);
                // Only the profile returned by the server is posted to the cache, not the locally
                // edited copy.
                DataCache.get().post(profile);
                handleSuccess();
            }

            @Override
            public void onError(Throwable error) {
                CLog.e(TAG, "SetProfileError: " + error.toString());
                mButton.setLoading(false);
                // Error text is chosen through ErrorCodeToErrorMessage from the provide_email
                // resource arrays, with a fallback string, and shown in the error layout.
                new ErrorCodeToErrorMessage(TAG).showError(mActivity, profile, mErrorLayout, mErrorHeader, mErrorMessage, R.array.provide_email_error_codes, R.string.error_user_has_no_email_or_phone_has_been_added, R.array.provide_email_error_messages, false);
            }

            @Override
            public void onComplete() {
                // Releases the subscription captured in onSubscribe and clears the field once the
                // stream completes.
                editProfileDisposable.dispose();
                editProfileDisposable = null;
            }
        };

        Type type = new TypeToken<Profile>() {
        }.getType();
        Type type2 = new TypeToken<Profile>() {
        }.getType();

        UserManager userManager = UserManager.get(requireContext());
        userManager.setProfile(type, profile, type2, profileObserver);
    }

    public void setEmailPhone() {
        // Prefills the field with the account email when one exists; a null leaves the field
        // empty.
        String email = UserManager.get(requireContext()).getUserEmail();
        if (email != null) {
            mEmailEditText.setText(email);
        }
    }

    public void handleSuccess() {
        // Both a successful save and a skip end here, so the skip path needs no network call.
        mActivity.startUsingApp();
    }
}
