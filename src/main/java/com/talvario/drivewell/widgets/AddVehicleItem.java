/*
 * Wraps one text field of an add-vehicle form. The constructor finds an edit text and a check-mark
 * image inside the given parent view, sets the hint and attaches a watcher. On each text change
 * the trimmed text goes through isValid(String), and the result is stored and shown by the image.
 * The listener is then asked to update the continue button, so it can poll isValid() on every
 * item. Subclasses can override isValid(String) to add stricter rules.
 */
package com.talvario.drivewell.widgets;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.interfaces.AddVehicleTextChangedListener;

public abstract class AddVehicleItem {

    /**
     * Cached result of the last check. It stays false until the first text change, even for an
     * optional field, because the constructor runs no check.
     */
    boolean isValid = false;

    EditText editText;
    DwApp mActivity;
    ImageView validImageView;
    boolean isRequired;
    protected int hintResId;

    AddVehicleTextChangedListener listener;

    public boolean isValid(){
        return isValid;
    }

    /**
     * Default rule: an optional field accepts anything, including empty text, and a required field
     * needs at least one character. Callers pass trimmed text, so "  " fails when the field is
     * required.
     */
    public boolean isValid(String newValue){
        return !isRequired || !TextUtils.isEmpty(newValue);
    }


    public AddVehicleItem(DwApp dwApp, int hintResId, View parentView, boolean isRequired, AddVehicleTextChangedListener listener){

        mActivity = dwApp;
        this.hintResId = hintResId;
        this.isRequired = isRequired;
        this.listener = listener;

        // Runs from the superclass constructor, so a subclass override of configureUI or
        // setHintText runs before the subclass's own fields are initialized.
        configureUI(parentView);
    }

    public void configureUI(View parentView){

        validImageView = (ImageView) parentView.findViewById(R.id.item_add_vehicle_imageview);

        editText = (EditText) parentView.findViewById(R.id.item_add_vehicle_edittext);

        setHintText();

        editText.addTextChangedListener(getTextWatcher());

    }

    public TextWatcher getTextWatcher(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty.
                if (isValid(s.toString().trim())){
                    isValid = true;
                    validImageView.setVisibility(View.VISIBLE);
                }else {
                    isValid = false;
                    validImageView.setVisibility(View.INVISIBLE);
                }
                // Called after isValid is updated, so the listener reads the new state.
                listener.setContinueButtonEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Returns the raw text without trimming, although validation trims it.
     */
    public String getValue(){
        if (editText.getText() != null) {
            return editText.getText().toString();
        }
        else{
            return null;
        }
    }

    public void setHintText(){
        String hint = "";

        // A negative id means no hint. The hint is set only when the resolved string is non-empty,
        // so an empty resource keeps the hint from the layout.
        if (hintResId >= 0) {
            hint = mActivity.getString(hintResId);
        }

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }
}
