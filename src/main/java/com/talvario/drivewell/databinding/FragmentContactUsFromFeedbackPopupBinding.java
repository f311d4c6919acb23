/*
 * Binds the fragment_contact_us_from_feedback_popup layout, whose root is a ScrollView, to typed
 * fields for a body text, a PreImeEditText and a RelativeLayout. inflate inflates the layout and
 * hands the root to bind. bind finds three children by ID and throws, naming the first one that is
 * absent. Unlike the by-email binding, contactUsEmailLayout here is a child found by ID, not the
 * root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.PreImeEditText;

/**
 * No header field exists here; the binding exposes only the three children and the ScrollView
 * root.
 */
public final class FragmentContactUsFromFeedbackPopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView contactUsEmailBody;

  @NonNull
  public final PreImeEditText contactUsEmailEditText;

  @NonNull
  public final RelativeLayout contactUsEmailLayout;

  private FragmentContactUsFromFeedbackPopupBinding(@NonNull ScrollView rootView,
      @NonNull TextView contactUsEmailBody, @NonNull PreImeEditText contactUsEmailEditText,
      @NonNull RelativeLayout contactUsEmailLayout) {
    this.rootView = rootView;
    this.contactUsEmailBody = contactUsEmailBody;
    this.contactUsEmailEditText = contactUsEmailEditText;
    this.contactUsEmailLayout = contactUsEmailLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsFromFeedbackPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsFromFeedbackPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the ScrollView root comes back for bind; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contact_us_from_feedback_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsFromFeedbackPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // On a null lookup the break skips construction and leaves id at the ID that failed.
    missingId: {
      id = R.id.contact_us_email_body;
      TextView contactUsEmailBody = ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailBody == null) {
        break missingId;
      }

      id = R.id.contact_us_email_edit_text;
      PreImeEditText contactUsEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailEditText == null) {
        break missingId;
      }

      // Looked up among the ScrollView root's descendants, so the layout must declare this ID on a
      // view below the root.
      id = R.id.contact_us_email_layout;
      RelativeLayout contactUsEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException.
      return new FragmentContactUsFromFeedbackPopupBinding((ScrollView) rootView, contactUsEmailBody,
          contactUsEmailEditText, contactUsEmailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
