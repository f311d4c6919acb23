/*
 * Binds the fuel_type_list layout's single RecyclerView to a final field. inflate builds the tree
 * and calls bind. bind throws NullPointerException naming the id if the list is missing.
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
 * Binding for the fuel_type_list layout: a LinearLayout root holding the views its screen reads.
 */
public final class FuelTypeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child the binding exposes. Callers get it already cast to RecyclerView.
     */
    @NonNull
    public final RecyclerView fuelTypeList;

    private FuelTypeListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView fuelTypeList) {
        this.rootView = rootView;
        this.fuelTypeList = fuelTypeList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FuelTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FuelTypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root because attachToRoot is false. Attaching happens below only when
        // asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fuel_type_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FuelTypeListBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break can only mean fuel_type_list was not found.
        missingId: {
            id = R.id.fuel_type_list;
            // Searches descendants of the root, so the root itself cannot be the list. A view of
            // another type throws ClassCastException.
            RecyclerView fuelTypeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (fuelTypeList == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FuelTypeListBinding((LinearLayout) rootView, fuelTypeList);
        }
        // The message names fuel_type_list by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
