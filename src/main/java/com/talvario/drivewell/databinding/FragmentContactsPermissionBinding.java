/*
 * Binds the fragment_contacts_permission layout, whose root is a LinearLayout, to typed fields for
 * an icon, a title, a description, a settings Button and a skip view. inflate inflates the layout
 * and passes the root to bind. bind looks up five children by ID in field order and throws, naming
 * the first one it cannot find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentContactsPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactsIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button openSettingsButton;

  /**
   * Held as a TextView while openSettingsButton is a Button, so the view under skip_button only
   * has to be a TextView or subclass.
   */
  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView title;

  private FragmentContactsPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contactsIcon, @NonNull TextView description,
      @NonNull Button openSettingsButton, @NonNull TextView skipButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.contactsIcon = contactsIcon;
    this.description = description;
    this.openSettingsButton = openSettingsButton;
    this.skipButton = skipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the LinearLayout root because attachToRoot is false; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_contacts_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A null from any of the five lookups breaks here with id naming that view.
    missingId: {
      id = R.id.contacts_icon;
      ImageView contactsIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactsIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.open_settings_button;
      Button openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // If the subtree holds more than one view with this ID, the lookup takes the first one it
      // reaches.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type.
      return new FragmentContactsPermissionBinding((LinearLayout) rootView, contactsIcon,
          description, openSettingsButton, skipButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
