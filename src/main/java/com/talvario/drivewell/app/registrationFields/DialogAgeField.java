package com.talvario.drivewell.app.registrationFields;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

/**
 * Registration input for the age group, chosen in a dialog from the values the page's style gives.
 * The profile has no value of its own for it: the choice reaches the profile only through the
 * fragment's didFillProfileDialogAge. The other dialog fields differ only in that hook.
 */
public class DialogAgeField extends RegistrationField {
    protected final Context context;

    public DialogAgeField(String type, Context context, LinearLayout parentLayout, LayoutInflater inflater,
            RegistrationHelper registrationHelper) {
        super(type, parentLayout, inflater, registrationHelper);
        this.context = context;
    }

    /** The input shows the choice: it opens the dialog instead of taking typed text. */
    @Override
    public void inflateField() {
        super.inflateField();
        ViewGroup row = (ViewGroup) editText.getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) row.getLayoutParams();
        params.topMargin = marginTop;
        row.setLayoutParams(params);
        editText.setFocusable(false);
        if (showDefaultValue && dialogValues.length > 0) {
            editText.setText(dialogValues[0]);
        }
        editText.setOnClickListener(view -> new AlertDialog.Builder(context)
                .setTitle(dialogBoxTitle)
                .setItems(dialogValues, (dialog, which) -> editText.setText(dialogValues[which]))
                .show());
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileDialogAge(profile, getText());
    }

    @Override
    public void fillProfile(Profile profile) {
    }

    /** Without validation any choice, none included, is accepted. */
    @Override
    public boolean isValid() {
        return !needValidation || !getText().isEmpty();
    }
}
