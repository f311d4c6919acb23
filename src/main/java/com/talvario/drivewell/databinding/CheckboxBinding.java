/*
 * Wraps the checkbox layout: a FrameLayout root holding one CheckBox with id checkbox. bind either
 * returns both references together or throws naming that id, and both inflate methods go through
 * bind.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class CheckboxBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public static CheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static CheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching makes the returned view this layout's root, which bind then
        // casts to FrameLayout.
        View root = inflater.inflate(R.layout.checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    private CheckboxBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
    }

    @NonNull
    public static CheckboxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.checkbox;
            // This is the single lookup that can fail. A view with this id that is not a CheckBox
            // throws ClassCastException instead.
            CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkbox != null) {
                return new CheckboxBinding((FrameLayout) rootView, checkbox);
            }
        }
        // Reached only when the checkbox is not found, so the message always names R.id.checkbox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
