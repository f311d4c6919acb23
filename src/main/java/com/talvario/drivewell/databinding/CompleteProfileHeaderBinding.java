/*
 * Wraps the complete_profile_header layout and keeps only its LinearLayout root. bind looks up no
 * child views, so it succeeds for any non-null LinearLayout, whether the view was inflated here or
 * elsewhere.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class CompleteProfileHeaderBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static CompleteProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static CompleteProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.complete_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private CompleteProfileHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static CompleteProfileHeaderBinding bind(@NonNull View rootView) {
        // This explicit check is needed because no lookup precedes the cast. A null root would
        // pass the cast unchanged and end up in the @NonNull field. The message is just the
        // parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new CompleteProfileHeaderBinding((LinearLayout) rootView);
    }
}
