/*
 * Gives typed access to the title and body text views of the fragment_vehicle_detail_row layout.
 * Both inflate overloads lead to bind, which looks up the two views and throws if either is
 * absent, so a returned binding always holds both.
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
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_vehicle_detail_row layout (included by id in its parent's layout): a LinearLayout root with
 * the row's title and body, which VehicleDetailFragment fills.
 */
public final class FragmentVehicleDetailRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView body;

    private FragmentVehicleDetailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView body) {
        this.rootView = rootView;
        this.title = title;
        this.body = body;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVehicleDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVehicleDetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout's own root is returned. Attaching is done
        // by hand below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_vehicle_detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVehicleDetailRowBinding bind(@NonNull View rootView) {
        // Uses View.findViewById, which can also match the root view itself, unlike the
        // ViewBindings lookup used in the neighbouring bindings.
        TextView title = rootView.findViewById(R.id.title);
        TextView body = rootView.findViewById(R.id.body);
        if (title == null || body == null) {
            // When both views are missing, only title's id appears in the message, because the
            // ternary checks title first.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(title == null ? R.id.title : R.id.body)));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentVehicleDetailRowBinding((LinearLayout) rootView, title, body);
    }
}
