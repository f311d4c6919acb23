/*
 * Wraps an inflated user_consent_item_header layout, whose root must be a LinearLayout with one
 * required TextView child. Both inflate overloads inflate without attaching, add the root to the
 * parent only when asked, then pass it to bind, which looks the child up by id. The constructor is
 * private, so bind is the only path to an instance, and it throws a NullPointerException naming
 * the id when the child is missing.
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
 * Binding for the user_consent_item_header layout: a LinearLayout root holding the views its screen reads.
 */
public final class UserConsentItemHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView consentItemHeaderTitle;

    private UserConsentItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView consentItemHeaderTitle) {
        this.rootView = rootView;
        this.consentItemHeaderTitle = consentItemHeaderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserConsentItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserConsentItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind needs, while the
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.user_consent_item_header, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserConsentItemHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.consent_item_header_title;
            TextView consentItemHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (consentItemHeaderTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that isn't a LinearLayout throws
            // ClassCastException.
            return new UserConsentItemHeaderBinding((LinearLayout) rootView, consentItemHeaderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
