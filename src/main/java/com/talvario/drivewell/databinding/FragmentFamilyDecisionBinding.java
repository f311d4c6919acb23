/*
 * Inflates the fragment_family_decision layout, or wraps a root inflated elsewhere, and holds
 * references to two Buttons, an ImageView and a ProgressBar in it. Both inflate overloads call
 * bind, which finds each child under the root, stops at the first one absent, and otherwise builds
 * the object through the private constructor, so every field is non-null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentFamilyDecisionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butCreateFamily;

  @NonNull
  public final Button butJoinGroup;

  @NonNull
  public final ImageView imgFamilyDecisionMain;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentFamilyDecisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button butCreateFamily, @NonNull Button butJoinGroup,
      @NonNull ImageView imgFamilyDecisionMain, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.butCreateFamily = butCreateFamily;
    this.butJoinGroup = butJoinGroup;
    this.imgFamilyDecisionMain = imgFamilyDecisionMain;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyDecisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyDecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own view that bind expects. When
    // attachToParent is true the view is added to parent next, which must not be null.
    View root = inflater.inflate(R.layout.fragment_family_decision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyDecisionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and leaving id set to the
    // ID that was not found.
    missingId: {
      id = R.id.butCreateFamily;
      Button butCreateFamily = ViewBindings.findChildViewById(rootView, id);
      if (butCreateFamily == null) {
        break missingId;
      }

      id = R.id.butJoinGroup;
      Button butJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (butJoinGroup == null) {
        break missingId;
      }

      id = R.id.imgFamilyDecisionMain;
      ImageView imgFamilyDecisionMain = ViewBindings.findChildViewById(rootView, id);
      if (imgFamilyDecisionMain == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentFamilyDecisionBinding((ConstraintLayout) rootView, butCreateFamily,
          butJoinGroup, imgFamilyDecisionMain, loadingProgressBar);
    }
    // With imgFamilyDecisionMain missing, id holds R.id.imgFamilyDecisionMain and the exception
    // message ends in id/imgFamilyDecisionMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
