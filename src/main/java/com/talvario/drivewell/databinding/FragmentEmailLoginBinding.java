/*
 * Inflates the fragment_email_login layout, or wraps an existing root, and holds references to
 * three of its views. Both inflate overloads funnel into bind, which finds each child by ID and
 * builds the object through the private constructor only when all three exist, so each field is
 * non-null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentEmailLoginBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout errorSummaryLayout;

  @NonNull
  public final RelativeLayout loginButton;

  @NonNull
  public final TextView loginButtonText;

  private FragmentEmailLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout errorSummaryLayout, @NonNull RelativeLayout loginButton,
      @NonNull TextView loginButtonText) {
    this.rootView = rootView;
    this.errorSummaryLayout = errorSummaryLayout;
    this.loginButton = loginButton;
    this.loginButtonText = loginButtonText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own view. Attaching is done afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.error_summary_layout;
      RelativeLayout errorSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorSummaryLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      RelativeLayout loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginButtonText;
      TextView loginButtonText = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonText == null) {
        break missingId;
      }

      // The cast requires the root element to be a RelativeLayout; another type throws
      // ClassCastException before any instance exists.
      return new FragmentEmailLoginBinding((RelativeLayout) rootView, errorSummaryLayout,
          loginButton, loginButtonText);
    }
    // For example, with loginButton present but loginButtonText absent, the third lookup breaks
    // out and the message names id/loginButtonText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
