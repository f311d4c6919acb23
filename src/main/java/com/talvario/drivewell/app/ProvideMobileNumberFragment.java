/*
 * Runs the email screen's flow for a mobile number instead. It swaps the layout, title and
 * analytics screen, and overrides validation, prefill, the skip key and the profile field written.
 * The inherited mEmailEditText is reused as the phone input.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;

public class ProvideMobileNumberFragment extends ProvideEmailFragment {
    public static final String MOBILE_COLLECTION_SKIPPED = "mobile_collection_skipped";
    public static final String TAG = "ProvideMobileNumberFragment";

    public static ProvideMobileNumberFragment newInstance() {
        ProvideMobileNumberFragment frag = new ProvideMobileNumberFragment();
        CLog.v(TAG, "ProvideMobileNumberFragment newInstance");
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so these assignments replace the email screen's values.
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_provide_mobile_number;
        SCREEN = AppAnalyticsScreenDw.PROVIDE_MOBILE_NUMBER_SCREEN;
        mTitleResId = R.string.title_provide_mobile_number;
    }

    @Override
    public boolean isSkipEnabled() {
        return mActivity.getResources().getBoolean(R.bool.provide_mobile_number_can_skip);
    }

    @Override
    public boolean isValidInput(CharSequence input) {
        return SMSUtils.isValidUSCanadianNumber(input.toString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the parent has attached its validity watcher. The phone input type and the
        // formatting watcher are added on top, so both watchers see each edit, including the
        // formatter's own rewrites.
        super.onActivityCreated(savedInstanceState);
        setupInputField();
    }

    @Override
    public void onCollectionSkipped() {
        SharedPreferences.Editor edit = mActivity.getSharedPreferences().edit();
        edit.putBoolean(MOBILE_COLLECTION_SKIPPED, true);
        edit.apply();
        handleSuccess();
    }

    @Override
    public void updateProfile(Profile profile) {
        // The trimmed input is rebuilt by SMSUtils before it is stored, so the saved mobile
        // follows the US/Canadian format whatever spacing or punctuation was typed.
        profile.mobile = SMSUtils.formatInputToUSCanadianNumber(mEmailEditText.getText().toString().trim());
    }

    @Override
    public void setEmailPhone() {
        DataCache dataCache = DataCache.get();
        // Reads the cache synchronously and dereferences the result, so the cache must already
        // hold a profile when the view is created.
        Profile profile = (Profile) dataCache.currentProfile.getValue();
        if (profile.mobile != null) {
            mEmailEditText.setText(profile.mobile);
        }
    }

    public void setupInputField() {
        mEmailEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        // The formatter inserts separators as digits are typed, so isValidInput sees the formatted
        // text rather than bare digits.
        mEmailEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }
}
