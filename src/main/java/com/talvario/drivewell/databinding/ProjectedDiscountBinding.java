/*
 * Binds the projected_discount layout, whose single required child is the TextView with id body.
 * inflate creates the tree and calls bind, and bind builds the binding only if that view is found,
 * otherwise throwing with its id name.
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
 * Binding for the projected_discount layout: a LinearLayout root holding the views its screen reads.
 */
public final class ProjectedDiscountBinding implements ViewBinding {
    /**
     * Root handed back by getRoot; it is the same view bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView body;

    private ProjectedDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextView body) {
        this.rootView = rootView;
        this.body = body;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProjectedDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; attaching happens through addView
     * when attachToParent is true.
     */
    @NonNull
    public static ProjectedDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.projected_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing a view with id body, or an exception is thrown.
     */
    @NonNull
    public static ProjectedDiscountBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, breaking out of this block always means body was missing.
        missingId: {
            id = R.id.body;
            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            return new ProjectedDiscountBinding((LinearLayout) rootView, body);
        }
        // Converts the body id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
