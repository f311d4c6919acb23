/*
 * Inflates the fragment_edit_vehicle layout, or wraps an existing root, and keeps typed references
 * to eight of its views. Every route to an instance goes through bind, which resolves the children
 * one by one, stops at the first absent ID, and otherwise hands them all to the private
 * constructor. The result holds a non-null reference in each field, set once. The root is treated
 * as a ConstraintLayout, while the two border views are accepted as any View subtype.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentEditVehicleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget carrying the borderBottom ID satisfies the lookup; the
   * same holds for borderTop below.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final View borderTop;

  @NonNull
  public final LinearLayout editVehicleInput;

  @NonNull
  public final ProgressBar saveVehicleLoading;

  @NonNull
  public final TextView saveVehicleText;

  /**
   * An EditText, so callers can read and set the entered text directly. If the view with this ID
   * is of another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText vehicleDetailEntry;

  @NonNull
  public final TextView vehicleInputLabel;

  @NonNull
  public final RelativeLayout vehicleSaveButton;

  private FragmentEditVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderBottom, @NonNull View borderTop,
      @NonNull LinearLayout editVehicleInput, @NonNull ProgressBar saveVehicleLoading,
      @NonNull TextView saveVehicleText, @NonNull EditText vehicleDetailEntry,
      @NonNull TextView vehicleInputLabel, @NonNull RelativeLayout vehicleSaveButton) {
    this.rootView = rootView;
    this.borderBottom = borderBottom;
    this.borderTop = borderTop;
    this.editVehicleInput = editVehicleInput;
    this.saveVehicleLoading = saveVehicleLoading;
    this.saveVehicleText = saveVehicleText;
    this.vehicleDetailEntry = vehicleDetailEntry;
    this.vehicleInputLabel = vehicleInputLabel;
    this.vehicleSaveButton = vehicleSaveButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until something later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout's root, the object bind casts.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_edit_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditVehicleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path, while id
    // keeps the last value assigned.
    missingId: {
      id = R.id.borderBottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.borderTop;
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.edit_vehicle_input;
      LinearLayout editVehicleInput = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleInput == null) {
        break missingId;
      }

      id = R.id.save_vehicle_loading;
      ProgressBar saveVehicleLoading = ViewBindings.findChildViewById(rootView, id);
      if (saveVehicleLoading == null) {
        break missingId;
      }

      id = R.id.saveVehicleText;
      TextView saveVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (saveVehicleText == null) {
        break missingId;
      }

      id = R.id.vehicle_detail_entry;
      EditText vehicleDetailEntry = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailEntry == null) {
        break missingId;
      }

      id = R.id.vehicle_input_label;
      TextView vehicleInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInputLabel == null) {
        break missingId;
      }

      id = R.id.vehicleSaveButton;
      RelativeLayout vehicleSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSaveButton == null) {
        break missingId;
      }

      return new FragmentEditVehicleBinding((ConstraintLayout) rootView, borderBottom, borderTop,
          editVehicleInput, saveVehicleLoading, saveVehicleText, vehicleDetailEntry,
          vehicleInputLabel, vehicleSaveButton);
    }
    // If vehicle_detail_entry were the first absent child, id would equal
    // R.id.vehicle_detail_entry here and the message would end in id/vehicle_detail_entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
