/*
 * Binds the views of the consent decline dialog layout, whose root is a ConstraintLayout, to typed
 * fields. inflate creates the tree from R.layout.fragment_user_consent_decline_dialog and hands
 * the root to bind. bind finds eight child views in a fixed order and constructs the binding only
 * if all are present. Otherwise it throws a NullPointerException naming the first absent id.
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
 * Each instance wraps one inflated tree, and its final fields never change after bind builds it.
 */
public final class FragmentUserConsentDeclineDialogBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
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
   * doneButton and userConsentDeclineCloseBtn are separate AppCompatButtons, each with its own id,
   * so each needs its own click handling.
   */
  @NonNull
  public final AppCompatButton doneButton;

  @NonNull
  public final AppCompatButton userConsentDeclineCloseBtn;

  @NonNull
  public final AppCompatTextView userConsentDeclineDesc;

  @NonNull
  public final AppCompatTextView userConsentDeclineTitleLabel;

  /**
   * Only bind calls this, and only after every argument has been checked for null.
   */
  private FragmentUserConsentDeclineDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline defaultMarginBottom, @NonNull Guideline defaultMarginEnd,
      @NonNull Guideline defaultMarginStart, @NonNull Guideline defaultMarginTop,
      @NonNull AppCompatButton doneButton, @NonNull AppCompatButton userConsentDeclineCloseBtn,
      @NonNull AppCompatTextView userConsentDeclineDesc,
      @NonNull AppCompatTextView userConsentDeclineTitleLabel) {
    this.rootView = rootView;
    this.defaultMarginBottom = defaultMarginBottom;
    this.defaultMarginEnd = defaultMarginEnd;
    this.defaultMarginStart = defaultMarginStart;
    this.defaultMarginTop = defaultMarginTop;
    this.doneButton = doneButton;
    this.userConsentDeclineCloseBtn = userConsentDeclineCloseBtn;
    this.userConsentDeclineDesc = userConsentDeclineDesc;
    this.userConsentDeclineTitleLabel = userConsentDeclineTitleLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentUserConsentDeclineDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserConsentDeclineDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the explicit false keeps the inflater from
    // returning the parent instead of the root.
    View root = inflater.inflate(R.layout.fragment_user_consent_decline_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to ConstraintLayout only after the lookups, so a root of another class fails
   * with ClassCastException at the end, not at the start.
   */
  @NonNull
  public static FragmentUserConsentDeclineDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block is the single exit for any missing view.
    missingId: {
      id = R.id.default_margin_bottom;
      // A view found under this id but of another class throws ClassCastException here rather than
      // being reported as missing.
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

      id = R.id.done_button;
      AppCompatButton doneButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.user_consent_decline_close_btn;
      AppCompatButton userConsentDeclineCloseBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (userConsentDeclineCloseBtn == null) {
        break missingId;
      }

      id = R.id.user_consent_decline_desc;
      AppCompatTextView userConsentDeclineDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userConsentDeclineDesc == null) {
        break missingId;
      }

      id = R.id.user_consent_decline_title_label;
      AppCompatTextView userConsentDeclineTitleLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (userConsentDeclineTitleLabel == null) {
        break missingId;
      }

      // Constructor arguments must follow the field order declared above, since all four
      // Guidelines share one type and all the buttons share another.
      return new FragmentUserConsentDeclineDialogBinding((ConstraintLayout) rootView,
          defaultMarginBottom, defaultMarginEnd, defaultMarginStart, defaultMarginTop, doneButton,
          userConsentDeclineCloseBtn, userConsentDeclineDesc, userConsentDeclineTitleLabel);
    }
    // For example, a layout lacking done_button yields a message ending in id/done_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
