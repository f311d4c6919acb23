package com.talvario.drivewell.app;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.sdk.types.Profile;

import java.util.ArrayList;

/**
 * One input of a registration page. RegistrationHelper sets it up from the page's style, inflates
 * it into the page and asks it to validate its entry and to fill the profile with it. The default
 * row is a single text input; a field fills its own profile value and decides what is valid.
 */
public abstract class RegistrationField {
    /** The field type that the helper built it with, e.g. "email", "zip" or "dialog". */
    protected String type;
    protected String fieldName;
    protected LinearLayout registrationParentLayout;
    protected LayoutInflater inflater;
    protected RegistrationHelper registrationHelper;
    protected RegistrationFragment registrationFragment;
    protected EditText editText;

    protected String fieldHeader;
    protected String fieldFooter;
    protected Drawable icon;
    protected Drawable drawableLeft;
    protected Drawable drawableRight;
    protected boolean optional;
    protected boolean showLineAbove;
    protected boolean showLineBelow;
    protected boolean topRowElement;
    protected View lineAbove;
    protected View lineBelow;

    protected String dialogBoxTitle;
    protected String dialogText;
    protected String[] dialogValues = {};
    protected boolean showDefaultValue;
    protected boolean needValidation;
    protected int marginTop;
    protected Profile profile;

    protected String[] neighborStrings = {};
    protected ArrayList<RegistrationField> neighbors = new ArrayList<>();

    public RegistrationField(String type, LinearLayout parentLayout, LayoutInflater inflater,
                             RegistrationHelper registrationHelper) {
        this.type = type;
        this.registrationParentLayout = parentLayout;
        this.inflater = inflater;
        this.registrationHelper = registrationHelper;
        this.registrationFragment = registrationHelper.registrationFragment;
    }

    /** Whether the fragment filled the profile with this field's entry itself. */
    public abstract boolean didFillProfile(Profile profile);

    public abstract void fillProfile(Profile profile);

    public abstract boolean isValid();

    /**
     * Inflates the single input row between the header and the footer; every edit is reported to
     * the helper, and the neighbours hear of the entry when the input loses focus.
     */
    public void inflateField() {
        displayHeader();
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.custom_reg_single_input_field, registrationParentLayout, false);
        registrationParentLayout.addView(rl);
        editText = rl.findViewById(R.id.registration_input);
        editText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
        editText.addTextChangedListener(registrationHelper);
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                registrationHelper.notifyFieldsOnFocusChanged(this, editText.getText().toString().trim());
            }
        });
        if (icon != null) {
            ImageView iv = rl.findViewById(R.id.registration_icon);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }
        lineAbove = rl.findViewById(R.id.line_top);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.field_margin_start);
        }
        if (showLineBelow) {
            lineBelow = rl.findViewById(R.id.line_bottom);
            lineBelow.setVisibility(View.VISIBLE);
        }
        displayFooter();
    }

    /** Whitespace alone counts as empty. */
    public boolean isEmpty() {
        return getEditText().getText().toString().trim().isEmpty();
    }

    /** Null: the fragment has no rule of its own for this field. */
    public Boolean isValidCustom() {
        return null;
    }

    /** A neighbour lost focus with newText; a field that fills itself from it overrides this. */
    public void processFocusAutofill(RegistrationField field, String newText) {
    }

    public EditText getEditText() {
        return editText;
    }

    /** The trimmed entry of the input. */
    protected String getText() {
        return getEditText().getText().toString().trim();
    }

    /** Adds the field's header text above the field, when the page's style gives one. */
    protected void displayHeader() {
        if (fieldHeader != null) {
            RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.template_registration_header, registrationParentLayout, false);
            ((TextView) rl.findViewById(R.id.registration_header)).setText(fieldHeader);
            registrationParentLayout.addView(rl);
        }
    }

    /** Adds the field's footer text below the field, when the page's style gives one. */
    protected void displayFooter() {
        if (fieldFooter != null) {
            RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.template_registration_footer, registrationParentLayout, false);
            ((TextView) rl.findViewById(R.id.registration_footer)).setText(fieldFooter);
            registrationParentLayout.addView(rl);
        }
    }

    /** Indents the line above the field by the dimension, unless the field is the top row. */
    protected void setLineAboveStartMargin(View line, int dimenId) {
        if (!topRowElement && line.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
            params.setMarginStart(line.getResources().getDimensionPixelSize(dimenId));
            line.setLayoutParams(params);
        }
    }

    public String getType() {
        return type;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String[] getNeighborStrings() {
        return neighborStrings;
    }

    public void setNeighborStrings(String[] neighborStrings) {
        this.neighborStrings = neighborStrings;
    }

    public ArrayList<RegistrationField> getNeighbors() {
        return neighbors;
    }

    public void setNeighbors(ArrayList<RegistrationField> neighbors) {
        this.neighbors = neighbors;
    }

    public void setFieldHeader(String fieldHeader) {
        this.fieldHeader = fieldHeader;
    }

    public void setFieldFooter(String fieldFooter) {
        this.fieldFooter = fieldFooter;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
    }

    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public void setShowLineAbove(boolean showLineAbove) {
        this.showLineAbove = showLineAbove;
    }

    public void setShowLineBelow(boolean showLineBelow) {
        this.showLineBelow = showLineBelow;
    }

    public void setTopRowElement(boolean topRowElement) {
        this.topRowElement = topRowElement;
    }

    public void setDialogBoxTitle(String dialogBoxTitle) {
        this.dialogBoxTitle = dialogBoxTitle;
    }

    public void setDialogText(String dialogText) {
        this.dialogText = dialogText;
    }

    public void setDialogValues(String[] dialogValues) {
        this.dialogValues = dialogValues;
    }

    public void setShowDefaultValue(boolean showDefaultValue) {
        this.showDefaultValue = showDefaultValue;
    }

    public void setNeedValidation(boolean needValidation) {
        this.needValidation = needValidation;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
