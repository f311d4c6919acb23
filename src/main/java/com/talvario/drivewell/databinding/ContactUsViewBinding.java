/*
 * Binds the contact_us_view layout: a LinearLayout root with a description TextView, a subtitle
 * TextView and an email Button. The root is exposed twice, as rootView and as contactUsLayout,
 * because that field is filled from the root itself rather than from a lookup. bind checks the
 * three child ids in order and throws on the first one it does not find.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class ContactUsViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contactUsDescription;

    /**
     * The same object as rootView; bind sets it from the root.
     */
    @NonNull
    public final LinearLayout contactUsLayout;

    @NonNull
    public final TextView contactUsSubtitle;

    @NonNull
    public final Button emailUsButton;

    @NonNull
    public static ContactUsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ContactUsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as the inflated root. Any attaching happens on the
        // next lines.
        View root = inflater.inflate(R.layout.contact_us_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ContactUsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView contactUsDescription,
            @NonNull LinearLayout contactUsLayout, @NonNull TextView contactUsSubtitle,
            @NonNull Button emailUsButton) {
        this.rootView = rootView;
        this.contactUsDescription = contactUsDescription;
        this.contactUsLayout = contactUsLayout;
        this.contactUsSubtitle = contactUsSubtitle;
        this.emailUsButton = emailUsButton;
    }

    @NonNull
    public static ContactUsViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contact_us_description;
            TextView contactUsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactUsDescription != null) {
                // No lookup happens here. findChildViewById searches only below rootView, so this
                // field is taken from the root itself and this step cannot fail. If rootView is
                // not a LinearLayout, this cast throws ClassCastException.
                LinearLayout contactUsLayout = (LinearLayout) rootView;
                id = R.id.contact_us_subtitle;
                TextView contactUsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (contactUsSubtitle != null) {
                    id = R.id.email_us_button;
                    Button emailUsButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (emailUsButton != null) {
                        // The root is passed twice: once as rootView and once as contactUsLayout.
                        return new ContactUsViewBinding((LinearLayout) rootView, contactUsDescription, contactUsLayout,
                                contactUsSubtitle, emailUsButton);
                    }
                }
            }
        }
        // id can only name contact_us_description, contact_us_subtitle or email_us_button, because
        // the root step sets no id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
