/*
 * Binds the fuel_type_items layout's text view and tick image to final fields. inflate creates the
 * tree and calls bind, or bind is used on an existing root. bind throws NullPointerException
 * naming the first missing id, so both fields are always set.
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
 * Binding for the fuel_type_items layout: a LinearLayout root holding the views its screen reads.
 */
public final class FuelTypeItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fuelType;

    /**
     * An ImageView, so bind requires the view with id tick to be an ImageView or a subclass.
     */
    @NonNull
    public final ImageView tick;

    private FuelTypeItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView fuelType, @NonNull ImageView tick) {
        this.rootView = rootView;
        this.fuelType = fuelType;
        this.tick = tick;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FuelTypeItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FuelTypeItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so that the layout root is returned, and attaches separately
        // below, which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fuel_type_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FuelTypeItemsBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block carries the failed lookup's id to the error path.
        missingId: {
            id = R.id.fuelType;
            TextView fuelType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelType == null) {
                break missingId;
            }

            id = R.id.tick;
            // Found among the root's descendants. A tick declared as another view type throws
            // ClassCastException here.
            ImageView tick = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tick == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout, or the cast throws.
            return new FuelTypeItemsBinding((LinearLayout) rootView, fuelType, tick);
        }
        // Reports the missing id by its resource name, for example one ending in id/tick.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
