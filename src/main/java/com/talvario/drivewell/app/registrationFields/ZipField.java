/*
 * Registration form field for a zip code: inflateField builds a single text input row inside the
 * parent layout and wires it to the registration helper, and the other methods then read the
 * trimmed input text. Emptiness and length checks run locally, while the profile-fill check and
 * custom validation are delegated to registrationFragment. When the input loses focus, its trimmed
 * text is reported to the helper through notifyFieldsOnFocusChanged.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppUtils2;
import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

/**
 * Class that handles custom zip code field data.
 */
public class ZipField extends RegistrationField {
    //Common variables
    RegistrationHelper registrationHelper;
    Context context;
    /**
     * Assigned only in inflateField, so every method that reads it needs inflateField to have run
     * first.
     */
    protected EditText et;
    ImageView iv;

    public ZipField(String fieldName,
                    Context context,
                    LinearLayout parentLayout,
                    LayoutInflater inflater,
                    RegistrationHelper mRegistrationHelper) {
        super(fieldName, parentLayout, inflater, mRegistrationHelper);
        this.context = context;
        this.registrationHelper = mRegistrationHelper;
    }

    @Override
    public void inflateField() {
        //Inflate or fill header field data into Layout
        displayHeader();

        //Inflate this field layout.
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.custom_reg_single_input_field, registrationParentLayout, false);
        registrationParentLayout.addView(rl);

        //Assign inputWidget on UI to this class's variable
        et = rl.findViewById(R.id.registration_input);
        // The helper receives every text change as this input's TextWatcher.
        et.addTextChangedListener(registrationHelper);
        et.setOnFocusChangeListener((view, hasFocus) -> {
            notifyFocusLost(view, hasFocus);
        });

        if (icon != null) {
            iv = rl.findViewById(R.id.registration_icon);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        lineAbove = rl.findViewById(R.id.line_top);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.field_margin_start);
        }
        // lineBelow is looked up only when it is shown, unlike lineAbove, which is always
        // assigned.
        if (showLineBelow) {
            lineBelow = rl.findViewById(R.id.line_bottom);
            lineBelow.setVisibility(View.VISIBLE);
        }

        //Fill footer field data into Layout
        displayFooter();
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileZip(profile, et.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.zip = AppUtils2.getTrimmedText(et);
    }

    @Override
    public boolean isEmpty() {
        String specialTextChange = et.getText().toString().trim();
        // matches("") is true only for a zero-length string, so whitespace-only input counts as
        // empty after the trim.
        return specialTextChange.matches("");
    }

    @Override
    public boolean isValid() {
        String inputZip = et.getText().toString().trim();
        // Only the trimmed length is compared with the length_of_zip integer resource; if it were
        // 5, " 12345 " passes and "1234" fails.
        int mLengthOfZip = context.getResources().getInteger(R.integer.length_of_zip);

        return inputZip.length() == mLengthOfZip;
    }

    @Override
    public Boolean isValidCustom() {
        return registrationFragment.isCustomValidZip(et.getText().toString().trim());
    }

    @Override
    public void processFocusAutofill(RegistrationField mField, String autofilledValue) {
        //ZipField doesn't need to process any auto-filled data on focus lost
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    private void notifyFocusLost(View view, boolean isFocused) {
        // Reports only when focus leaves the field; gaining focus does nothing.
        if (!isFocused) { //If field on focus lost
            registrationHelper.notifyFieldsOnFocusChanged(this, et.getText().toString().trim());
        }
    }
}
