/*
 * Wraps only the root of the group_switch layout. bind looks up no children, so it cannot fail for
 * a missing id, only for a null or non-LinearLayout root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.talvario.drivewell.R;

/**
 * Binding for the group_switch layout (included by id in its parent's layout): a LinearLayout root; no
 * caller reads a child of it.
 */
public final class GroupSwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private GroupSwitchBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind gets the layout root. A true attachToParent then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.group_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupSwitchBinding bind(@NonNull View rootView) {
        // The explicit check throws NullPointerException naming rootView for a null argument,
        // despite the NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new GroupSwitchBinding((LinearLayout) rootView);
    }
}
