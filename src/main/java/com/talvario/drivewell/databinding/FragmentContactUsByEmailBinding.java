/*
 * Binds the fragment_contact_us_by_email layout, whose root is a RelativeLayout, to typed fields
 * for a header, a body text and a PreImeEditText. inflate inflates the layout and passes its root
 * to bind. bind looks up the three children by ID and throws with the name of the first one that
 * is missing. contactUsEmailLayout is not looked up; it is the root itself.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.PreImeEditText;

public final class FragmentContactUsByEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactUsEmailBody;

  @NonNull
  public final PreImeEditText contactUsEmailEditText;

  @NonNull
  public final TextView contactUsEmailHeader;

  /**
   * Same object as the private root; bind fills both fields from rootView.
   */
  @NonNull
  public final RelativeLayout contactUsEmailLayout;

  private FragmentContactUsByEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactUsEmailBody, @NonNull PreImeEditText contactUsEmailEditText,
      @NonNull TextView contactUsEmailHeader, @NonNull RelativeLayout contactUsEmailLayout) {
    this.rootView = rootView;
    this.contactUsEmailBody = contactUsEmailBody;
    this.contactUsEmailEditText = contactUsEmailEditText;
    this.contactUsEmailHeader = contactUsEmailHeader;
    this.contactUsEmailLayout = contactUsEmailLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the RelativeLayout root; attaching, when asked
    // for, uses parent.addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_us_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsByEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Three lookups in field order; a break leaves id at the failing ID for the exception below.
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

      id = R.id.contact_us_email_header;
      TextView contactUsEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailHeader == null) {
        break missingId;
      }

      // The root doubles as contactUsEmailLayout, so if it is not a RelativeLayout this cast
      // throws ClassCastException before construction.
      RelativeLayout contactUsEmailLayout = (RelativeLayout) rootView;

      return new FragmentContactUsByEmailBinding((RelativeLayout) rootView, contactUsEmailBody,
          contactUsEmailEditText, contactUsEmailHeader, contactUsEmailLayout);
    }
    // Only reached by a break; the message names the ID that id held at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
