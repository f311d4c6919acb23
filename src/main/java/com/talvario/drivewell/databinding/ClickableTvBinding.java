/*
 * Holds the clickable_tv layout's RelativeLayout root and its one TextView, tvClickable. Instances
 * come only from bind, reached directly or through either inflate overload. bind fails unless that
 * TextView is inside the root.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class ClickableTvBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvClickable;

    @NonNull
    public static ClickableTvBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ClickableTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is requested as false, so the inflater returns the layout's root rather than
        // the parent. Attaching follows only if attachToParent asks for it.
        View root = inflater.inflate(R.layout.clickable_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ClickableTvBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvClickable) {
        this.rootView = rootView;
        this.tvClickable = tvClickable;
    }

    @NonNull
    public static ClickableTvBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvClickable;
            TextView tvClickable = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClickable != null) {
                // The cast throws ClassCastException if the view passed to bind is not a
                // RelativeLayout.
                return new ClickableTvBinding((RelativeLayout) rootView, tvClickable);
            }
        }
        // Here id can only be R.id.tvClickable, the one view this method looks up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
