/*
 * Binds the add-manual-contact dialog layout: a ConstraintLayout root with an add button, a cancel
 * text, four guidelines, a title, a drag handle and three EditTexts for first name, last name and
 * phone number. bind looks up all eleven children in a fixed order and throws naming the first
 * missing one; inflate inflates the layout and delegates to bind. The holder keeps only
 * references, so entered text must be read from the EditText fields, for example
 * firstNameEditView.getText().
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvario.drivewell.R;

public final class DialogAddManualContactBinding {
    public final Button addContactButton;
    /**
     * Typed as TextView while addContactButton is a Button; any click handling for either is
     * attached by the caller.
     */
    public final TextView cancelButton;
    /**
     * The four guidelines are required like the visible views, so removing one from the layout
     * makes bind throw even though a Guideline draws nothing.
     */
    public final Guideline defaultMarginBottom;
    public final Guideline defaultMarginEnd;
    public final Guideline defaultMarginStart;
    public final Guideline defaultMarginTop;
    public final AppCompatTextView dialogTitle;
    /**
     * Plain View, so bind needs no cast when storing it.
     */
    public final View dragIcon;
    public final EditText firstNameEditView;
    public final EditText lastNameEditView;
    private final ConstraintLayout rootView;
    public final EditText phoneNumberEditView;

    /**
     * Takes eleven children after the root. The four Guideline and three EditText parameters each
     * share a type, so their order here and in bind's final call decides which field gets which
     * view.
     */
    private DialogAddManualContactBinding(ConstraintLayout constraintLayout, Button button, TextView textView, Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, AppCompatTextView appCompatTextView, View view, EditText editText, EditText editText2, EditText editText3) {
        this.rootView = constraintLayout;
        this.addContactButton = button;
        this.cancelButton = textView;
        this.defaultMarginBottom = guideline;
        this.defaultMarginEnd = guideline2;
        this.defaultMarginStart = guideline3;
        this.defaultMarginTop = guideline4;
        this.dialogTitle = appCompatTextView;
        this.dragIcon = view;
        this.firstNameEditView = editText;
        this.lastNameEditView = editText2;
        this.phoneNumberEditView = editText3;
    }

    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static DialogAddManualContactBinding bind(View view) {
        // i is reassigned before each of the eleven lookups. If the title and drag icon are both
        // absent, the chain stops at dialog_title and the message names it.
        int i = R.id.add_contact_button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.add_contact_button);
        if (button != null) {
            i = R.id.cancel_button;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cancel_button);
            if (textView != null) {
                i = R.id.default_margin_bottom;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.default_margin_bottom);
                if (guideline != null) {
                    i = R.id.default_margin_end;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.default_margin_end);
                    if (guideline2 != null) {
                        i = R.id.default_margin_start;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.default_margin_start);
                        if (guideline3 != null) {
                            i = R.id.default_margin_top;
                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, R.id.default_margin_top);
                            if (guideline4 != null) {
                                i = R.id.dialog_title;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.dialog_title);
                                if (appCompatTextView != null) {
                                    i = R.id.drag_icon;
                                    View dragIconView = ViewBindings.findChildViewById(view, R.id.drag_icon);
                                    if (dragIconView != null) {
                                        i = R.id.first_name_edit_view;
                                        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.first_name_edit_view);
                                        if (editText != null) {
                                            i = R.id.last_name_edit_view;
                                            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.last_name_edit_view);
                                            if (editText2 != null) {
                                                i = R.id.phone_number_edit_view;
                                                EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.phone_number_edit_view);
                                                if (editText3 != null) {
                                                    // Reached only after all eleven lookups succeed. The
                                                    // root cast to ConstraintLayout happens here, so a
                                                    // wrong root type throws ClassCastException rather
                                                    // than the missing-view error.
                                                    return new DialogAddManualContactBinding((ConstraintLayout) view, button, textView, guideline, guideline2, guideline3, guideline4, appCompatTextView, dragIconView, editText, editText2, editText3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource whose ID was last placed in i, which is the first lookup
        // that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogAddManualContactBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the caller must place getRoot itself.
        return inflate(layoutInflater, null, false);
    }

    public static DialogAddManualContactBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only to derive layout params; attachToRoot is false so the returned
        // view is the dialog root that bind expects.
        View inflate = layoutInflater.inflate(R.layout.dialog_add_manual_contact, viewGroup, false);
        // z true with a null viewGroup throws at addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same ConstraintLayout as getRootLayout, typed as View.
     */
    public View getRoot() {
        return getRootLayout();
    }
}
