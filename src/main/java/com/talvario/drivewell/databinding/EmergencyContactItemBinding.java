/*
 * Wraps one list entry so callers reach its views through typed fields instead of repeated
 * lookups: a root LinearLayout, a View under remove_mark and a TextView under contact_name. Both
 * inflate overloads end in bind, and bind can also be called on a tree that already exists. Either
 * way, bind checks both children before it constructs anything, so any instance it returns has
 * non-null references in all three fields.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the emergency_contact_item layout: a LinearLayout root holding the views its screen reads.
 */
public final class EmergencyContactItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View removeMark;

    @NonNull
    public final TextView contactName;

    private EmergencyContactItemBinding(@NonNull LinearLayout rootView, @NonNull View removeMark, @NonNull TextView contactName) {
        this.rootView = rootView;
        this.removeMark = removeMark;
        this.contactName = contactName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmergencyContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false leaves the root detached, with no parent to turn its
        // layout attributes into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmergencyContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attachToRoot false, and the parent, when given, only supplies
        // layout parameters. With true, inflate would return the parent itself and bind would
        // search the wrong tree, so attaching is done by hand below.
        View root = inflater.inflate(R.layout.emergency_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmergencyContactItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this labelled block leaves
        // id naming the first missing view. When both views exist, the return inside the block
        // runs and the throw below is never reached.
        missingId: {
            id = R.id.remove_mark;
            View removeMark = (View) ViewBindings.findChildViewById(rootView, id);
            if (removeMark == null) {
                break missingId;
            }

            id = R.id.contact_name;
            TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            return new EmergencyContactItemBinding((LinearLayout) rootView, removeMark, contactName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
