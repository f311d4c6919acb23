/*
 * Inflates the fragment_edit_profile layout, or wraps an already inflated root, and holds direct
 * references to six of its views so callers need no further lookups. Both inflate overloads end in
 * bind, the single path that builds an instance: it finds each child by ID, fails fast if any is
 * absent, and otherwise passes them all to the private constructor. Because of that, every public
 * field is set once and is non-null for the life of the object. Callers usually place getRoot() on
 * screen and then read the fields.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentEditProfileBinding {
  /**
   * Kept private and exposed through getRoot(). bind casts the inflated root to LinearLayout, so
   * the layout's top element must be that type or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout errorSummaryLayout;

  @NonNull
  public final LinearLayout profileContainerLayout;

  @NonNull
  public final RelativeLayout saveProfileLayout;

  @NonNull
  public final ProgressBar saveProfileProgress;

  @NonNull
  public final TextView saveProfileText;

  @NonNull
  public final TextView successMessage;

  private FragmentEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout errorSummaryLayout, @NonNull LinearLayout profileContainerLayout,
      @NonNull RelativeLayout saveProfileLayout, @NonNull ProgressBar saveProfileProgress,
      @NonNull TextView saveProfileText, @NonNull TextView successMessage) {
    this.rootView = rootView;
    this.errorSummaryLayout = errorSummaryLayout;
    this.profileContainerLayout = profileContainerLayout;
    this.saveProfileLayout = saveProfileLayout;
    this.saveProfileProgress = saveProfileProgress;
    this.saveProfileText = saveProfileText;
    this.successMessage = successMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own top view rather than parent, which
    // is what bind needs; a non-null parent still supplies layout params. Attaching then happens
    // by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.error_summary_layout;
      RelativeLayout errorSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorSummaryLayout == null) {
        break missingId;
      }

      id = R.id.profileContainerLayout;
      LinearLayout profileContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileContainerLayout == null) {
        break missingId;
      }

      id = R.id.saveProfileLayout;
      RelativeLayout saveProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveProfileLayout == null) {
        break missingId;
      }

      id = R.id.save_profile_progress;
      ProgressBar saveProfileProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProfileProgress == null) {
        break missingId;
      }

      id = R.id.saveProfileText;
      TextView saveProfileText = ViewBindings.findChildViewById(rootView, id);
      if (saveProfileText == null) {
        break missingId;
      }

      id = R.id.success_message;
      TextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      return new FragmentEditProfileBinding((LinearLayout) rootView, errorSummaryLayout,
          profileContainerLayout, saveProfileLayout, saveProfileProgress, saveProfileText,
          successMessage);
    }
    // Reached only through a break, so id still holds the lookup that failed; for example, a
    // missing save_profile_progress yields a message ending in id/save_profile_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
