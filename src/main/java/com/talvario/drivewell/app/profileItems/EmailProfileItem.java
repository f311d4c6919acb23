/*
 * Profile field for email whose requiredness comes from resources when setEditText runs. Anonymous
 * authentication makes the email optional, forced verified email makes it required, and otherwise
 * an SMS login identifier makes it optional. setEditText stores that result in isEmailRequired and
 * also sets the max length, input type, helper note and a scrubbing text watcher. validate and
 * setToProfile both read the flag, so before setEditText runs an empty email is treated as
 * required.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.LoginIdentifier;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.EmailScrubbingTextWatcher;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;

public class EmailProfileItem extends ProfileItem {
    public EmailProfileItem(Fragment f, int labelId, int hintId, boolean required, String helperText,
                            ViewGroup parentView, TextWatcher textWatcher, DwApp app) {
        super(f, labelId, hintId, required, helperText, parentView, textWatcher, app);
        this.frag = f;
    }

    public EmailProfileItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EmailProfileItem> CREATOR = new Parcelable.Creator<EmailProfileItem>() {
        public EmailProfileItem createFromParcel(Parcel in) {
            return new EmailProfileItem(in);
        }

        public EmailProfileItem[] newArray(int size) {
            return new EmailProfileItem[size];
        }
    };

    public static final String TAG = "EmailProfileItem";
    protected Fragment frag;
    // the email requirement depends on the type of the login identifier, so it is determined
    // dynamically. Defaults to "required" if it cannot be determined.
    private boolean requireEmail() {
        // With no fragment, or one not added, resources cannot be checked, so email is required.
        if (frag == null || frag.isAdded() == false) {  //if we don't have an easy way to check, assume email is required
            return true;
        }

        // Anonymous authentication is checked first, so it wins even when forced verified email is
        // also on.
        if (frag.getResources().getBoolean(R.bool.supports_anonymous_authentication)) {
            CLog.d(TAG, "Email not required because anonymous registration is enabled");
            return false;
        } else if (frag.getResources().getBoolean(R.bool.force_verified_email)) {
            return true;
        } else {

            int typeInt = frag.getResources().getInteger(R.integer.loginIdentifierType);
            // -1 means no configured identifier type, which leaves email required.
            if (typeInt == -1) {
                return true;
            }
            LoginIdentifier loginIdType = LoginIdentifier.identifierFrom(typeInt);

            boolean isEmailRequired = true;

            // Only SMS makes email optional; every other identifier type keeps it required.
            if (loginIdType == LoginIdentifier.SMS) {
                CLog.d(TAG, "Email not required because the login identifier type is SMS");
                isEmailRequired = false;
            } else {
                CLog.d(TAG, "Email field required");
            }

            return isEmailRequired;
        }
    }

    /**
     * Stays true until setEditText recomputes it.
     */
    boolean isEmailRequired = true;

    @Override
    public String getFromProfile(Profile profile) {
        return profile.email;
    }

    @Override
    public void setToProfile(Profile profile) {
        String emailString = getValue();

        // Empty text clears the email only when it is optional. An empty field while email is
        // required, or an invalid address, leaves profile.email unchanged.
        if (emailString.isEmpty() && !isEmailRequired) {
            if (profile.email != null)
                CLog.i(TAG, "User has disassociated e-mail from their account");
            profile.email = null;
        } else if (Utils.isValidEmail(emailString)) {
            profile.email = emailString;
            CLog.d(TAG, "User has updated their e-mail address");
        }
    }

    @Override
    public void setEditText(ViewGroup parentView, TextWatcher textWatcher, Fragment fragment, String value) {
        super.setEditText(parentView, textWatcher, fragment, value);
        maxLength = fragment.getResources().getInteger(R.integer.maxEmailLength);
        isEmailRequired = requireEmail();

        // scrub the text as we type
        editText.addTextChangedListener(new EmailScrubbingTextWatcher(editText));

        setMaxLength(maxLength);
        // Two resource integers are OR-ed so both sets of input-type flags apply.
        setInputType(fragment.getResources().getInteger(R.integer.editProfileEmailInputType) | fragment.getResources().getInteger(R.integer.profile_edit_name_inputtype));
        setAdditionalMessage(fragment.getResources().getString(R.string.usernameInitialNotes));
    }

    @Override
    public void logChange() {
    }

    @Override
    public boolean validate(String email) {
        boolean valid;
        // Empty or null input is valid only when email is optional; otherwise the address must
        // pass Utils.isValidEmail, and setValid records the outcome.
        if (!isEmailRequired && TextUtils.isEmpty(email)) {
            valid = true;
        } else {
            valid = Utils.isValidEmail(email);
        }

        setValid(valid);
        return valid;
    }
}
