/*
 * Binds the consent description dialog layout, rooted at a ConstraintLayout, to typed fields.
 * inflate creates the tree from R.layout.fragment_user_consent_description_dialog and passes the
 * root to bind. bind checks seven child ids one after another and returns a binding only when none
 * is missing. If one is missing, it converts that id to its resource name and throws a
 * NullPointerException with it.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvario.drivewell.R;

/**
 * All fields are final and set once by the private constructor, so one instance always refers to
 * one view tree.
 */
public final class FragmentUserConsentDescriptionDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline defaultMarginBottom;

  @NonNull
  public final Guideline defaultMarginEnd;

  @NonNull
  public final Guideline defaultMarginStart;

  @NonNull
  public final Guideline defaultMarginTop;

  /**
   * The body and title labels are both AppCompatTextViews, so only their separate ids in bind keep
   * them apart.
   */
  @NonNull
  public final AppCompatTextView userConsentDescriptionBody;

  @NonNull
  public final AppCompatButton userConsentDescriptionCloseBtn;

  @NonNull
  public final AppCompatTextView userConsentDescriptionTitleLabel;

  /**
   * Reached only from bind, so every field it assigns is non-null.
   */
  private FragmentUserConsentDescriptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline defaultMarginBottom, @NonNull Guideline defaultMarginEnd,
      @NonNull Guideline defaultMarginStart, @NonNull Guideline defaultMarginTop,
      @NonNull AppCompatTextView userConsentDescriptionBody,
      @NonNull AppCompatButton userConsentDescriptionCloseBtn,
      @NonNull AppCompatTextView userConsentDescriptionTitleLabel) {
    this.rootView = rootView;
    this.defaultMarginBottom = defaultMarginBottom;
    this.defaultMarginEnd = defaultMarginEnd;
    this.defaultMarginStart = defaultMarginStart;
    this.defaultMarginTop = defaultMarginTop;
    this.userConsentDescriptionBody = userConsentDescriptionBody;
    this.userConsentDescriptionCloseBtn = userConsentDescriptionCloseBtn;
    this.userConsentDescriptionTitleLabel = userConsentDescriptionTitleLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserConsentDescriptionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is neither given layout params from a parent nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserConsentDescriptionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which is what bind needs to
    // search under.
    View root = inflater.inflate(R.layout.fragment_user_consent_description_dialog, parent, false);
    if (attachToParent) {
      // Relies on parent being non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each child id must resolve to a view of the declared
   * class, or a ClassCastException is thrown.
   */
  @NonNull
  public static FragmentUserConsentDescriptionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any missing lookup breaks out here, leaving id set to the failing id for the message below.
    missingId: {
      id = R.id.default_margin_bottom;
      Guideline defaultMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (defaultMarginBottom == null) {
        break missingId;
      }

      id = R.id.default_margin_end;
      Guideline defaultMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (defaultMarginEnd == null) {
        break missingId;
      }

      id = R.id.default_margin_start;
      Guideline defaultMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (defaultMarginStart == null) {
        break missingId;
      }

      id = R.id.default_margin_top;
      Guideline defaultMarginTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (defaultMarginTop == null) {
        break missingId;
      }

      id = R.id.user_consent_description_body;
      AppCompatTextView userConsentDescriptionBody = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userConsentDescriptionBody == null) {
        break missingId;
      }

      // Each field is checked right after its lookup, so later ids are never searched once one is
      // missing.
      id = R.id.user_consent_description_close_btn;
      AppCompatButton userConsentDescriptionCloseBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (userConsentDescriptionCloseBtn == null) {
        break missingId;
      }

      id = R.id.user_consent_description_title_label;
      AppCompatTextView userConsentDescriptionTitleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userConsentDescriptionTitleLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new FragmentUserConsentDescriptionDialogBinding((ConstraintLayout) rootView,
          defaultMarginBottom, defaultMarginEnd, defaultMarginStart, defaultMarginTop,
          userConsentDescriptionBody, userConsentDescriptionCloseBtn,
          userConsentDescriptionTitleLabel);
    }
    // Resolves the failing id to its name, such as one ending in id/user_consent_description_body,
    // so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
