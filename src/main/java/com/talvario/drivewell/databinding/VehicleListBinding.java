/*
 * Wraps an inflated vehicle_list layout, a LinearLayout root holding one required RecyclerView.
 * inflate inflates detached, adds the root to the parent only if attachToParent is true, and then
 * calls bind, which finds the RecyclerView by id and either builds the binding or throws naming
 * the missing id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the vehicle_list layout: a LinearLayout root holding the views its screen reads.
 */
public final class VehicleListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView vehicleList;

    private VehicleListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView vehicleList) {
        this.rootView = rootView;
        this.vehicleList = vehicleList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the layout file are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vehicle_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.vehicle_list;
            RecyclerView vehicleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (vehicleList == null) {
                break missingId;
            }

            // The root is cast, not checked; a root that isn't a LinearLayout throws
            // ClassCastException.
            return new VehicleListBinding((LinearLayout) rootView, vehicleList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers catching by type must
        // catch that.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
