/*
 * Binds a layout with a LinearLayout root and one required ImageView child. inflate builds the
 * tree and passes its root to bind. bind either wraps both in a new instance or throws a
 * NullPointerException naming the missing id.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvario.drivewell.R;

public final class FragmentDashboardPoweredByBinding {
    private final LinearLayout rootView;

    public final ImageView poweredByImage;

    private FragmentDashboardPoweredByBinding(LinearLayout rootView, ImageView poweredByImage) {
        this.rootView = rootView;
        this.poweredByImage = poweredByImage;
    }

    public View getRoot() {
        return getRootLayout();
    }

    public static FragmentDashboardPoweredByBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDashboardPoweredByBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_dashboard_powered_by, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDashboardPoweredByBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.poweredByImage;
            // Returns null if no descendant has this id. A view of another type fails the cast
            // instead.
            ImageView poweredByImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (poweredByImage == null) {
                break missingId;
            }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentDashboardPoweredByBinding((LinearLayout) rootView, poweredByImage);
    }
    // Only reachable through the single break, so id here is always R.id.poweredByImage.
    String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    public LinearLayout getRootLayout() {
        return rootView;
    }
}
