/*
 * Edits one profile field described by a ProfileItem passed in the arguments. The item builds its
 * own input inside profileContainerLayout. The cached current profile is observed for the view's
 * lifetime and bound into the item each time it changes. On save, the item is checked for validity
 * and written into a JSON deep copy of the profile, which is sent through UserManager. Success
 * publishes the returned profile to DataCache and pops the back stack. A failure, an invalid entry
 * or a missing profile shows the error summary instead. For the phone item, the country picker's
 * result comes back through onActivityResult.
 */
package com.talvario.drivewell.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.profileItems.ProfileItem;
import com.talvario.drivewell.databinding.FragmentEditProfileBinding;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.widgets.input_phone_number.Country;
import com.talvario.drivewell.widgets.input_phone_number.CountryPickerActivity;
import com.talvario.drivewell.widgets.input_phone_number.InputPhoneNumberView;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Profile;

import java.lang.reflect.Type;

/**
 * Edits one field of the user's profile (tag "EditProfileFragment"). The profile screen's row
 * hands its item in the arguments (EDIT_PROFILE_ITEM_SELECTED); the field shows the current
 * profile's value. Save sends the changed profile to the server, then goes back; an unchanged or
 * invalid value shows the error summary.
 */
public class EditProfileFragment extends DwFragment {
    public static final String TAG = "EditProfileFragment";
    /**
     * Argument key; the value must be a Parcelable ProfileItem, which onViewCreated reads and uses
     * without a null check.
     */
    static final String EDIT_PROFILE_ITEM_SELECTED = "EDIT_PROFILE_ITEM_SELECTED";

    private FragmentEditProfileBinding mBinding;
    private ProfileItem mItem;
    private Profile mProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleResId = R.string.subtab_profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentEditProfileBinding.inflate(inflater, container, false);
        mFragmentView = mBinding.getRoot();
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        mItem = requireArguments().getParcelable(EDIT_PROFILE_ITEM_SELECTED);
        // The field's watcher (the phone item adds the one it is given as it is): an edit clears the error summary.
        mItem.setEditText(mBinding.profileContainerLayout, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBinding.errorSummaryLayout.setVisibility(View.GONE);
            }
        }, this, null);
        mBinding.saveProfileLayout.setOnClickListener(v -> saveProfile());
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not bind twice.
        DataCache.get().currentProfile.observe(getViewLifecycleOwner(), profile -> bindProfile(this, profile));
    }

    /** The current profile fills the field. */
    static void bindProfile(EditProfileFragment fragment, Profile profile) {
        // Until a non-null profile arrives, mProfile stays null and saveProfile refuses to save.
        if (profile == null) {
            return;
        }
        // mProfile is kept so that save and the country picker result both work from the latest
        // cached profile.
        fragment.mProfile = profile;
        fragment.mItem.set(profile);
    }

    /**
     * The country picker's answer to the phone field (InternationalPhoneNumberProfileItem opens it with
     * InputPhoneNumberView.RESULT_CODE_COUNTRY): the field takes the picked country, then the item sets the number again
     * for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != InputPhoneNumberView.RESULT_CODE_COUNTRY || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Country country = data.getParcelableExtra(CountryPickerActivity.EXTRAS_COUNTRY);
        // The lookup yields null when the item's input is not a phone view, and the result is then
        // ignored.
        InputPhoneNumberView phone = mFragmentView.findViewById(R.id.inputPhoneNumberView);
        if (country != null && phone != null) {
            phone.setCountry(country);
            if (mProfile != null) {
                mItem.set(mProfile);
            }
        }
    }

    private void saveProfile() {
        mItem.update();
        // A missing profile is treated like an invalid entry: the error summary appears and
        // nothing is sent.
        if (mProfile == null || !mItem.isValid()) {
            mBinding.errorSummaryLayout.setVisibility(View.VISIBLE);
            return;
        }
        mBinding.errorSummaryLayout.setVisibility(View.GONE);
        Type type = new TypeToken<Profile>() {
        }.getType();
        Gson gson = new Gson();
        // Serializing to JSON and parsing back gives a separate Profile, so the edit never touches
        // the cached mProfile. If the server call fails, the cache still holds the unedited
        // profile.
        Profile edited = gson.fromJson(gson.toJson(mProfile, type), type);
        mItem.setToProfile(edited);
        mItem.logChangeIfNecessary();
        // The progress indicator is hidden again in both onNext and onError.
        mBinding.saveProfileProgress.setVisibility(View.VISIBLE);
        hideSoftKeyboard();
        UserManager.get(requireContext()).setProfile(type, edited, type, new io.reactivex.Observer<Profile>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }

            @Override
            public void onNext(Profile profile) {
                mBinding.saveProfileProgress.setVisibility(View.GONE);
                mBinding.successMessage.setVisibility(View.VISIBLE);
                // Posting the server's profile updates the cache, which any other observer of
                // currentProfile then sees.
                DataCache.get().post(profile);
                // The screen closes only after the server confirms; on error the user stays here
                // and can save again.
                mActivity.popBackStack(false);
            }

            @Override
            public void onError(Throwable error) {
                // The edited copy is dropped here, so a retry makes a fresh copy from mProfile
                // with the current entry.
                CLog.e(TAG, "profile not saved: " + error);
                mBinding.saveProfileProgress.setVisibility(View.GONE);
                mBinding.errorSummaryLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
