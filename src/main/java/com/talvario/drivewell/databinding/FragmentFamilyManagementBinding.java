/*
 * Inflates the fragment_family_management layout, or wraps an existing root, and holds typed
 * references to six views, including a leanback VerticalGridView and a material
 * FloatingActionButton. Every instance comes from bind, reached directly or through either inflate
 * overload, which finds each child under the root and stops at the first missing ID. When all are
 * present it passes them to the private constructor, so each public field is non-null and set
 * once.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentFamilyManagementBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout familyListContainer;

  @NonNull
  public final FrameLayout frmFamilyMapContainer;

  /**
   * Typed as the material FloatingActionButton. The view with this ID must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton imgAddMember;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ProgressBar prgLoading;

  /**
   * A VerticalGridView from the leanback library; nothing in this class sets an adapter on it.
   */
  @NonNull
  public final VerticalGridView vgvFamilyMembers;

  private FragmentFamilyManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout familyListContainer, @NonNull FrameLayout frmFamilyMapContainer,
      @NonNull FloatingActionButton imgAddMember, @NonNull LinearLayout listLayout,
      @NonNull ProgressBar prgLoading, @NonNull VerticalGridView vgvFamilyMembers) {
    this.rootView = rootView;
    this.familyListContainer = familyListContainer;
    this.frmFamilyMapContainer = frmFamilyMapContainer;
    this.imgAddMember = imgAddMember;
    this.listLayout = listLayout;
    this.prgLoading = prgLoading;
    this.vgvFamilyMembers = vgvFamilyMembers;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root rather than parent. Attaching
    // is done by addView only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_family_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyManagementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.familyListContainer;
      FrameLayout familyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyListContainer == null) {
        break missingId;
      }

      id = R.id.frmFamilyMapContainer;
      FrameLayout frmFamilyMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (frmFamilyMapContainer == null) {
        break missingId;
      }

      id = R.id.imgAddMember;
      FloatingActionButton imgAddMember = ViewBindings.findChildViewById(rootView, id);
      if (imgAddMember == null) {
        break missingId;
      }

      id = R.id.listLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.prgLoading;
      ProgressBar prgLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgLoading == null) {
        break missingId;
      }

      id = R.id.vgvFamilyMembers;
      VerticalGridView vgvFamilyMembers = ViewBindings.findChildViewById(rootView, id);
      if (vgvFamilyMembers == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout, else ClassCastException is
      // thrown before the object exists.
      return new FragmentFamilyManagementBinding((RelativeLayout) rootView, familyListContainer,
          frmFamilyMapContainer, imgAddMember, listLayout, prgLoading, vgvFamilyMembers);
    }
    // id still holds the failing lookup. With prgLoading absent and the four lookups before it
    // found, the message ends in id/prgLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
