/*
 * Binds the contacts_item layout, a LinearLayout root holding a CheckBox and two TextViews. A
 * caller either inflates the layout or passes an existing tree to bind. bind fetches the three
 * children in a fixed order and returns them together, or throws naming the first absent id.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class ContactsItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox contactCheckbox;

    @NonNull
    public final TextView contactEmail;

    @NonNull
    public final TextView contactName;

    @NonNull
    public static ContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ContactsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout parameters only. The returned view is the item's root, and it is
        // attached below only if attachToParent is true.
        View root = inflater.inflate(R.layout.contacts_item, parent, false);
        if (attachToParent) {
            // parent must be non-null on this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ContactsItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox contactCheckbox,
            @NonNull TextView contactEmail, @NonNull TextView contactName) {
        this.rootView = rootView;
        this.contactCheckbox = contactCheckbox;
        this.contactEmail = contactEmail;
        this.contactName = contactName;
    }

    @NonNull
    public static ContactsItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order contact_checkbox, contact_email, then contact_name. That order
        // decides which id is reported when more than one is absent.
        missingId: {
            id = R.id.contact_checkbox;
            CheckBox contactCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (contactCheckbox != null) {
                id = R.id.contact_email;
                TextView contactEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (contactEmail != null) {
                    id = R.id.contact_name;
                    TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (contactName != null) {
                        // All three views were found. The root must be a LinearLayout for this
                        // cast to succeed.
                        return new ContactsItemBinding((LinearLayout) rootView, contactCheckbox, contactEmail,
                                contactName);
                    }
                }
            }
        }
        // Example: if only contact_name is absent, the first two checks pass, id holds
        // R.id.contact_name, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
