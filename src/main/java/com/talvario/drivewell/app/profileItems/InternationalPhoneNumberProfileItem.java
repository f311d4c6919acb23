/*
 * Edits the profile's mobile number through an InputPhoneNumberView that pairs a country picker
 * with a number field, and shows it as plain text off the edit screen. The item listens to that
 * view for country taps and to its edit field for text changes. A country tap raises
 * isEditCountryMode, so the next set call reapplies the number to the chosen code instead of
 * loading it normally. getValue and setToProfile read the number from the view without a leading
 * plus.
 */
package com.talvario.drivewell.app.profileItems;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.features.crashAssist.util.CrashAssistUtilsKt;
import com.talvario.drivewell.widgets.input_phone_number.CountryPickerActivity;
import com.talvario.drivewell.widgets.input_phone_number.InputPhoneNumberView;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;
import com.google.i18n.phonenumbers.NumberParseException;

public class InternationalPhoneNumberProfileItem extends ProfileItem implements InputPhoneNumberView.InputPhoneNumberListener, TextWatcher {

    public static final String TAG = "InternationalPhoneNumber";
    public static final Parcelable.Creator<InternationalPhoneNumberProfileItem> CREATOR = new Parcelable.Creator<InternationalPhoneNumberProfileItem>() {
        public InternationalPhoneNumberProfileItem createFromParcel(Parcel p) {
            return new InternationalPhoneNumberProfileItem(p);
        }

        public InternationalPhoneNumberProfileItem[] newArray(int s) {
            return new InternationalPhoneNumberProfileItem[s];
        }
    };
    /**
     * Fragment used for resources and for launching the picker. It is assigned by the first
     * constructor and again by setEditText.
     */
    protected Fragment frag;

    /**
     * Assigned only in setEditText, so getValue, setToProfile, validate and country selection need
     * that call first.
     */
    InputPhoneNumberView inputPhoneNumberView;

    private boolean isEditCountryMode = false;

    public InternationalPhoneNumberProfileItem(Fragment fragment, int headerTextResourceId, int hintResourceId, boolean editable, String secondPanelMessage, ViewGroup layoutContainer, TextWatcher watcher, DwApp activity) {
        super(fragment, headerTextResourceId, hintResourceId, editable, secondPanelMessage, layoutContainer, watcher, activity);
        frag = fragment;
        isEditScreen = false;
    }

    public InternationalPhoneNumberProfileItem(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Hides the hint while there is any text and brings back the enter-phone hint once the
        // field is emptied.
        if (!TextUtils.isEmpty(s)) {
            editText.setHint("");
        } else {
            editText.setHint(frag.getResources().getString(R.string.enter_phone_hint));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void selectCountryClicked() {
        isEditCountryMode = true;
        // Opens the picker on the view's current country with request code 100. The result comes
        // back to the fragment.
        frag.startActivityForResult(CountryPickerActivity.getIntent(frag.requireContext(), inputPhoneNumberView.getCountry()), 100);
    }

    @Override
    public void set(Profile profile) {
        // After a country pick, originalValue is refreshed from the profile and the stored number
        // is reapplied to the new code. A parse failure is only logged, and the flag is cleared
        // either way.
        if (isEditCountryMode) {
            try {
                originalValue = getFromProfile(profile);
                inputPhoneNumberView.setPhoneNumberAfterSelectingCode(profile.mobile);
            } catch (NumberParseException e) {
                CLog.e(TAG, e.getMessage());
            }
            isEditCountryMode = false;
        } else {
            if (profile.mobile == null)
                return;

            try {
                // On the edit screen the number goes into the phone view, otherwise into the
                // read-only value text. Any failure is logged and skipped.
                if (isEditScreen) {
                    inputPhoneNumberView.setPhoneNumber(profile.mobile);
                } else
                    profileValue.setText(profile.mobile);
            } catch (Exception exception) {
                CLog.e(TAG, exception.getMessage());
            }
        }

    }

    @Override
    public void setEditText(ViewGroup layoutContainer, TextWatcher watcher, Fragment fragment, String secondPanelMessage) {
        frag = fragment;
        isEditScreen = true;
        // Does not call the base setEditText. It inflates its own layout and assigns editText,
        // itemDivider and additionalInfoText itself.
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        View editView = inflater.inflate(R.layout.internation_phone_number_layout, layoutContainer, false);
        layoutContainer.addView(editView);
        itemDivider = inflater.inflate(R.layout.divider_main, layoutContainer, true);

        inputPhoneNumberView = editView.findViewById(R.id.inputPhoneNumberView);
        String countryIso = fragment.getResources().getString(R.string.default_country_iso);
        inputPhoneNumberView.setCountry(countryIso);
        // The view starts on the default_country_iso resource and hides the ISO label. It shows
        // the country drop-down only when allow_selecting_country is true.
        inputPhoneNumberView.showCountryIso(false);
        inputPhoneNumberView.showCountryCodeDropDown(mActivity.getResources().getBoolean(R.bool.allow_selecting_country));
        inputPhoneNumberView.setListener(this);
        editText = inputPhoneNumberView.getPhoneNumberEditText();
        // Both the caller's watcher and this item's hint handling receive every change to the
        // number field.
        editText.addTextChangedListener(watcher);
        editText.addTextChangedListener(this);
        ViewGroup group = editView.findViewById(R.id.titleGroup);
        TextView headerTextView = editView.findViewById(R.id.header);
        headerTextView.setText(getHeaderResourceId());
        headerTextView.setTypeface(headerTextView.getTypeface(), Typeface.BOLD);
        additionalInfoText = editView.findViewById(R.id.secondPanelMessage);

        if (secondPanelMessage != null) {
            additionalInfoText.setText(secondPanelMessage);
        } else {
            additionalInfoText.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFromProfile(Profile profile) {
        if (profile.mobile == null)
            return null;
        else
            if (profile.mobile.length() > maxLength){
                // A number longer than maxLength is cut, and the shortened value is written back
                // into the profile as well as returned.
                profile.mobile = profile.mobile.substring(0, maxLength);
            }
        return profile.mobile;
    }

    @Override
    public void setToProfile(Profile p) {
        p.mobile = inputPhoneNumberView.getPhoneNumberWithoutPlus();
    }

    @Override
    public void configureEditProfileItem(View editView, ImageView profileImage) {
        // When phone number collection is enabled in the synchronously fetched crash config,
        // tapping the row opens PNCCollectionFragment instead of running the base edit behaviour.
        if (CrashAssistUtilsKt.isPhoneNumberCollectionEnabled(mActivity.crashConfigProvider.getConfigSynchronous())) {
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.showFragment("PNCCollectionFragment");
                }
            });
        } else {
            super.configureEditProfileItem(editView, profileImage);
        }
    }

    @Override
    public void logChange(){};

    @Override
    public boolean validate(String message) {
        // The message argument is ignored, and the result is the view's own simple validation.
        return inputPhoneNumberView.simpleValidate();
    }

    @Override
    public String getValue() {
        return inputPhoneNumberView.getPhoneNumberWithoutPlus();
    }
}
