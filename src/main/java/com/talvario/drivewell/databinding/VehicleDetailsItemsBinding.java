/*
 * Wraps an inflated vehicle_details_items layout: a LinearLayout root with two TextViews, an
 * ImageView and a plain View, all required. inflate creates the view tree detached, adds it to the
 * parent only on request, and hands it to bind. bind resolves the four children in a fixed order
 * and builds the binding only when every lookup succeeds.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the vehicle_details_items layout: a LinearLayout root holding the views its screen reads.
 */
public final class VehicleDetailsItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView tick;

    @NonNull
    public final View vehicleInfo;

    private VehicleDetailsItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView tick, @NonNull View vehicleInfo) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.tick = tick;
        this.vehicleInfo = vehicleInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleDetailsItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleDetailsItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vehicle_details_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleDetailsItemsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding that view's id, so the message below
        // names the first missing child; e.g. if title and description exist but tick doesn't, the
        // error names tick and vehicle_info is never searched.
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tick;
            ImageView tick = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tick == null) {
                break missingId;
            }

            id = R.id.vehicle_info;
            // Typed as View, so a view of any type with this id is accepted.
            View vehicleInfo = (View) ViewBindings.findChildViewById(rootView, id);
            if (vehicleInfo == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it isn't a LinearLayout.
            return new VehicleDetailsItemsBinding((LinearLayout) rootView, title, description, tick, vehicleInfo);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
