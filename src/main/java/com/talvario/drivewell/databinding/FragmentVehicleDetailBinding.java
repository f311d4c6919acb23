/*
 * Binds the vehicle detail layout, rooted at a ConstraintLayout, to typed fields. Nine of the
 * fields are FragmentVehicleDetailRowBinding objects, each built by passing an included row view
 * to that class's bind. inflate creates the tree from R.layout.fragment_vehicle_detail and calls
 * bind, which goes through fourteen ids in order and builds the binding only when all are present.
 * The first missing id raises a NullPointerException with its resource name.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.R;

/**
 * Holds both plain views and nested row bindings, so a row's inner views are reached through the
 * row field, not from here.
 */
public final class FragmentVehicleDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonEditVehicle;

  @NonNull
  public final FrameLayout buttons;

  /**
   * Stored as a row binding, not a View: bind wraps the view found under last_connected with
   * FragmentVehicleDetailRowBinding.bind.
   */
  @NonNull
  public final FragmentVehicleDetailRowBinding lastConnected;

  @NonNull
  public final LinearLayout linVehicleSection;

  @NonNull
  public final FragmentVehicleDetailRowBinding mac;

  @NonNull
  public final FragmentVehicleDetailRowBinding make;

  @NonNull
  public final FragmentVehicleDetailRowBinding model;

  @NonNull
  public final FragmentVehicleDetailRowBinding nickname;

  @NonNull
  public final FragmentVehicleDetailRowBinding registration;

  @NonNull
  public final FragmentVehicleDetailRowBinding status;

  /**
   * tagLayout and linVehicleSection are both LinearLayouts, so only their ids keep them apart.
   */
  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final FragmentVehicleDetailRowBinding version;

  @NonNull
  public final FragmentVehicleDetailRowBinding vin;

  /**
   * Private, so instances exist only after bind has found every view and built every row binding.
   */
  private FragmentVehicleDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button buttonEditVehicle, @NonNull FrameLayout buttons,
      @NonNull FragmentVehicleDetailRowBinding lastConnected,
      @NonNull LinearLayout linVehicleSection, @NonNull FragmentVehicleDetailRowBinding mac,
      @NonNull FragmentVehicleDetailRowBinding make, @NonNull FragmentVehicleDetailRowBinding model,
      @NonNull FragmentVehicleDetailRowBinding nickname,
      @NonNull FragmentVehicleDetailRowBinding registration,
      @NonNull FragmentVehicleDetailRowBinding status, @NonNull LinearLayout tagLayout,
      @NonNull FragmentVehicleDetailRowBinding version, @NonNull FragmentVehicleDetailRowBinding vin) {
    this.rootView = rootView;
    this.button = button;
    this.buttonEditVehicle = buttonEditVehicle;
    this.buttons = buttons;
    this.lastConnected = lastConnected;
    this.linVehicleSection = linVehicleSection;
    this.mac = mac;
    this.make = make;
    this.model = model;
    this.nickname = nickname;
    this.registration = registration;
    this.status = status;
    this.tagLayout = tagLayout;
    this.version = version;
    this.vin = vin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the root, and parent is used only for layout
    // params unless it is attached below.
    View root = inflater.inflate(R.layout.fragment_vehicle_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and plain ids must resolve to views of the declared
   * classes, or a ClassCastException is thrown.
   */
  @NonNull
  public static FragmentVehicleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break here skips every remaining lookup and goes to the error path with id set to the
    // failing id.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_edit_vehicle;
      Button buttonEditVehicle = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonEditVehicle == null) {
        break missingId;
      }

      id = R.id.buttons;
      FrameLayout buttons = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.last_connected;
      // Looked up as a plain View because it is handed on to the row binding rather than stored.
      View lastConnected = ViewBindings.findChildViewById(rootView, id);
      if (lastConnected == null) {
        break missingId;
      }
      // Called right after the null check, so any exception from the row's own bind leaves this
      // method before later ids are checked.
      FragmentVehicleDetailRowBinding binding_lastConnected = FragmentVehicleDetailRowBinding.bind(lastConnected);

      id = R.id.lin_vehicle_section;
      LinearLayout linVehicleSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linVehicleSection == null) {
        break missingId;
      }

      id = R.id.mac;
      View mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_mac = FragmentVehicleDetailRowBinding.bind(mac);

      id = R.id.make;
      View make = ViewBindings.findChildViewById(rootView, id);
      if (make == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_make = FragmentVehicleDetailRowBinding.bind(make);

      id = R.id.model;
      View model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_model = FragmentVehicleDetailRowBinding.bind(model);

      id = R.id.nickname;
      View nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_nickname = FragmentVehicleDetailRowBinding.bind(nickname);

      id = R.id.registration;
      View registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_registration = FragmentVehicleDetailRowBinding.bind(registration);

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_status = FragmentVehicleDetailRowBinding.bind(status);

      // A plain lookup between row lookups: the fixed order decides which missing id is reported
      // when several are absent.
      id = R.id.tag_layout;
      LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.version;
      View version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }
      FragmentVehicleDetailRowBinding binding_version = FragmentVehicleDetailRowBinding.bind(version);

      id = R.id.vin;
      View vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }
      // The last row binding; reaching the return means all fourteen ids resolved.
      FragmentVehicleDetailRowBinding binding_vin = FragmentVehicleDetailRowBinding.bind(vin);

      // Row bindings take the place of their views in the argument list, and the order must match
      // the constructor, since nine arguments share one type.
      return new FragmentVehicleDetailBinding((ConstraintLayout) rootView, button, buttonEditVehicle,
          buttons, binding_lastConnected, linVehicleSection, binding_mac, binding_make, binding_model,
          binding_nickname, binding_registration, binding_status, tagLayout, binding_version,
          binding_vin);
    }
    // For example, a layout without the vin row yields a message ending in id/vin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
