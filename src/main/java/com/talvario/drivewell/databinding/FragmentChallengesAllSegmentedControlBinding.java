/*
 * Gives typed access to the views of the fragment_challenges_all_segmented_control layout: a
 * container frame, a progress indicator, a frame, a radio group and three radio buttons. inflate
 * inflates that layout and passes its root to bind. bind resolves seven children by ID, in the
 * order the fields are declared, before building the object. The first ID that resolves to no view
 * stops bind with an exception naming it, so a binding is never built with only part of its views.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The three RadioButton fields and the RadioGroup come from separate lookups; bind does not check
 * that the buttons sit inside that group.
 */
public final class FragmentChallengesAllSegmentedControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearProgressIndicator loading;

  @NonNull
  public final RadioButton segmentedControlActive;

  @NonNull
  public final RadioButton segmentedControlFuture;

  @NonNull
  public final RadioGroup segmentedControlGroup;

  @NonNull
  public final FrameLayout segmentedControlLayout;

  @NonNull
  public final RadioButton segmentedControlPast;

  /**
   * Assigns each argument to its final field unchanged; only bind calls it, and only after every
   * lookup has succeeded.
   */
  private FragmentChallengesAllSegmentedControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearProgressIndicator loading,
      @NonNull RadioButton segmentedControlActive, @NonNull RadioButton segmentedControlFuture,
      @NonNull RadioGroup segmentedControlGroup, @NonNull FrameLayout segmentedControlLayout,
      @NonNull RadioButton segmentedControlPast) {
    this.rootView = rootView;
    this.container = container;
    this.loading = loading;
    this.segmentedControlActive = segmentedControlActive;
    this.segmentedControlFuture = segmentedControlFuture;
    this.segmentedControlGroup = segmentedControlGroup;
    this.segmentedControlLayout = segmentedControlLayout;
    this.segmentedControlPast = segmentedControlPast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesAllSegmentedControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesAllSegmentedControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root, which bind needs, rather than
    // parent; attaching is then done by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_challenges_all_segmented_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengesAllSegmentedControlBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that was not
    // found. For example, a layout lacking segmented_control_future leaves id at that ID after
    // container, loading and segmented_control_active were found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The same loading ID is resolved by the active-challenge binding, and both assign it to
      // LinearProgressIndicator.
      id = R.id.loading;
      LinearProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.segmented_control_active;
      RadioButton segmentedControlActive = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlActive == null) {
        break missingId;
      }

      id = R.id.segmented_control_future;
      RadioButton segmentedControlFuture = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlFuture == null) {
        break missingId;
      }

      id = R.id.segmented_control_group;
      RadioGroup segmentedControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlGroup == null) {
        break missingId;
      }

      id = R.id.segmented_control_layout;
      FrameLayout segmentedControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlLayout == null) {
        break missingId;
      }

      id = R.id.segmented_control_past;
      RadioButton segmentedControlPast = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlPast == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException instead of the missing-view exception.
      return new FragmentChallengesAllSegmentedControlBinding((ConstraintLayout) rootView, container,
          loading, segmentedControlActive, segmentedControlFuture, segmentedControlGroup,
          segmentedControlLayout, segmentedControlPast);
    }
    // Reached only by a break from the block above; getResourceName turns the numeric ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
