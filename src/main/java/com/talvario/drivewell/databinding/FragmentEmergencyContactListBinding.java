/*
 * Inflates the fragment_emergency_contact_list layout, or wraps an existing root, and exposes
 * eight of its views, among them a RecyclerView and a DWLinearProgressIndicator. The two inflate
 * overloads both end in bind, which resolves the children in a fixed order and constructs the
 * object only when all are found. The private constructor is reachable only from bind, so every
 * public field is non-null after creation. getRoot() returns the FrameLayout that callers put on
 * screen.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.common.ui.theme.DWLinearProgressIndicator;

public final class FragmentEmergencyContactListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addContactButton;

  /**
   * The list view itself. Nothing in this class sets an adapter or layout manager on it, so that
   * is left to the caller.
   */
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final TextView contactMaxLimit;

  @NonNull
  public final TextView description;

  @NonNull
  public final DWLinearProgressIndicator loading;

  /**
   * The one Button here. addContactButton and skipButton are typed as TextView, so the layout may
   * use plain TextViews for them.
   */
  @NonNull
  public final Button sendTextButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView title;

  private FragmentEmergencyContactListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addContactButton, @NonNull RecyclerView contactList,
      @NonNull TextView contactMaxLimit, @NonNull TextView description,
      @NonNull DWLinearProgressIndicator loading, @NonNull Button sendTextButton,
      @NonNull TextView skipButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.addContactButton = addContactButton;
    this.contactList = contactList;
    this.contactMaxLimit = contactMaxLimit;
    this.description = description;
    this.loading = loading;
    this.sendTextButton = sendTextButton;
    this.skipButton = skipButton;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without layout params
    // built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated view rather than parent depends on attachToRoot being false. addView
    // runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_emergency_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyContactListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_contact_button;
      TextView addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.contact_list;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contact_max_limit;
      TextView contactMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (contactMaxLimit == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.loading;
      DWLinearProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.send_text_button;
      Button sendTextButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTextButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentEmergencyContactListBinding((FrameLayout) rootView, addContactButton,
          contactList, contactMaxLimit, description, loading, sendTextButton, skipButton, title);
    }
    // The labeled break leaves id at the failing lookup. For instance, if send_text_button is
    // missing after the first five lookups succeed, id equals R.id.send_text_button and
    // getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
