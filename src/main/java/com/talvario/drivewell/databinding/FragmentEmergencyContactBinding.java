/*
 * Inflates the fragment_emergency_contact layout, or wraps a root inflated elsewhere, and holds
 * typed references to six of its views. Control runs from either inflate overload into bind, which
 * looks up the children in a fixed order and builds the instance through the private constructor
 * only if none is missing. Each field is therefore set once and non-null, and getRoot() returns
 * the FrameLayout at the top of the layout.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.common.ui.theme.DWLinearProgressIndicator;

public final class FragmentEmergencyContactBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button1;

  /**
   * Typed as TextView, unlike button1 which is a Button. The layout element with this ID must be a
   * TextView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView button2;

  @NonNull
  public final ImageView contactsIcon;

  @NonNull
  public final TextView description;

  /**
   * A DWLinearProgressIndicator from the app's theme package; bind requires the view with the
   * loading ID to be of that type.
   */
  @NonNull
  public final DWLinearProgressIndicator loading;

  @NonNull
  public final TextView title;

  private FragmentEmergencyContactBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
      @NonNull TextView button2, @NonNull ImageView contactsIcon, @NonNull TextView description,
      @NonNull DWLinearProgressIndicator loading, @NonNull TextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.contactsIcon = contactsIcon;
    this.description = description;
    this.loading = loading;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated view itself. When attachToParent is true,
    // the view is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyContactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.contactsIcon;
      ImageView contactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactsIcon == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentEmergencyContactBinding((FrameLayout) rootView, button1, button2,
          contactsIcon, description, loading, title);
    }
    // Only the first missing ID is named even if several are absent, because each lookup breaks
    // out as soon as it fails. With contactsIcon and title both missing, the message names
    // id/contactsIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
