/*
 * Collects the child views of the fragment_vehicle_selection layout behind final fields: text
 * views, a done button, two views typed only as View, and a progress bar. Callers get an instance
 * by inflating through either inflate overload or by calling bind on a root they already hold, and
 * inflate always ends in bind. bind looks up the children in a fixed order and throws on the first
 * one missing. An instance therefore exists only when every child was found.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_vehicle_selection layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentVehicleSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView selectionTitle;

    @NonNull
    public final TextView selectionDescription;

    @NonNull
    public final TextView vehicleClassTitle;

    @NonNull
    public final TextView fuelTypeTitle;

    /**
     * Declared as TextView, so the cast in bind accepts a TextView or any subclass of it for this
     * id, and rejects other view types.
     */
    @NonNull
    public final TextView vehicleTypeNavigateArrow;

    @NonNull
    public final TextView fuelTypeNavigateArrow;

    @NonNull
    public final TextView doLaterTextview;

    @NonNull
    public final Button doneButton;

    /**
     * Typed as plain View, so callers get only generic operations such as visibility or click
     * listeners. Any view type with this id satisfies bind.
     */
    @NonNull
    public final View fuelTypeRow;

    @NonNull
    public final View vehicleRowDivider;

    @NonNull
    public final ProgressBar loadingProgressBar;

    private FragmentVehicleSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView selectionTitle, @NonNull TextView selectionDescription, @NonNull TextView vehicleClassTitle, @NonNull TextView fuelTypeTitle, @NonNull TextView vehicleTypeNavigateArrow, @NonNull TextView fuelTypeNavigateArrow, @NonNull TextView doLaterTextview, @NonNull Button doneButton, @NonNull View fuelTypeRow, @NonNull View vehicleRowDivider, @NonNull ProgressBar loadingProgressBar) {
        this.rootView = rootView;
        this.selectionTitle = selectionTitle;
        this.selectionDescription = selectionDescription;
        this.vehicleClassTitle = vehicleClassTitle;
        this.fuelTypeTitle = fuelTypeTitle;
        this.vehicleTypeNavigateArrow = vehicleTypeNavigateArrow;
        this.fuelTypeNavigateArrow = fuelTypeNavigateArrow;
        this.doLaterTextview = doLaterTextview;
        this.doneButton = doneButton;
        this.fuelTypeRow = fuelTypeRow;
        this.vehicleRowDivider = vehicleRowDivider;
        this.loadingProgressBar = loadingProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given
        // parent-generated layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVehicleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that the returned view is the layout root, which bind
        // needs. The parent only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_vehicle_selection, parent, false);
        // Attaching is done by hand, so a true attachToParent with a null parent fails on this
        // call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVehicleSelectionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the single error path below, with id
        // still holding that lookup's id.
        missingId: {
            id = R.id.selection_title;
            // Searches descendants of the root, not the root itself. A view of the wrong type here
            // throws ClassCastException rather than taking the null path.
            TextView selectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectionTitle == null) {
                break missingId;
            }

            id = R.id.selection_description;
            TextView selectionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (selectionDescription == null) {
                break missingId;
            }

            id = R.id.vehicle_class_title;
            TextView vehicleClassTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vehicleClassTitle == null) {
                break missingId;
            }

            id = R.id.fuel_type_title;
            TextView fuelTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelTypeTitle == null) {
                break missingId;
            }

            id = R.id.vehicle_type_navigate_arrow;
            TextView vehicleTypeNavigateArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vehicleTypeNavigateArrow == null) {
                break missingId;
            }

            id = R.id.fuel_type_navigate_arrow;
            TextView fuelTypeNavigateArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fuelTypeNavigateArrow == null) {
                break missingId;
            }

            id = R.id.do_later_textview;
            TextView doLaterTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (doLaterTextview == null) {
                break missingId;
            }

            id = R.id.done_button;
            // Throws ClassCastException if done_button is declared in the layout as a view that is
            // not a Button.
            Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.fuel_type_row;
            // The cast to View always succeeds, so only the null check can reject this lookup.
            View fuelTypeRow = (View) ViewBindings.findChildViewById(rootView, id);
            if (fuelTypeRow == null) {
                break missingId;
            }

            id = R.id.vehicle_row_divider;
            View vehicleRowDivider = (View) ViewBindings.findChildViewById(rootView, id);
            if (vehicleRowDivider == null) {
                break missingId;
            }

            id = R.id.loading_progress_bar;
            // Checked last, so a layout missing both this view and an earlier one reports the
            // earlier one.
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order field for field. The root
            // cast requires a LinearLayout.
            return new FragmentVehicleSelectionBinding((LinearLayout) rootView, selectionTitle, selectionDescription, vehicleClassTitle, fuelTypeTitle, vehicleTypeNavigateArrow, fuelTypeNavigateArrow, doLaterTextview, doneButton, fuelTypeRow, vehicleRowDivider, loadingProgressBar);
        }
        // Reached only through a break. id then holds the failed lookup's id, and getResourceName
        // turns it into a readable name, for example one ending in id/done_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
