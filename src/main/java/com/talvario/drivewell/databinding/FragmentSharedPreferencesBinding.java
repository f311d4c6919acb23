/*
 * Binds the three views of the shared preferences layout (a list, its header and the layout
 * holding them) to typed final fields under a LinearLayout root. The inflate overloads inflate
 * R.layout.fragment_shared_preferences and pass the result to bind. bind looks up each id in turn
 * and throws NullPointerException naming the first one it cannot find.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class FragmentSharedPreferencesBinding {
  @NonNull
  public final ListView sharedPreferencesList;

  @NonNull
  public final TextView sharedPreferencesListHeader;

  @NonNull
  public final LinearLayout sharedPreferencesListLayout;

  @NonNull
  private final LinearLayout rootView;

  private FragmentSharedPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView sharedPreferencesList, @NonNull TextView sharedPreferencesListHeader,
      @NonNull LinearLayout sharedPreferencesListLayout) {
    this.rootView = rootView;
    this.sharedPreferencesList = sharedPreferencesList;
    this.sharedPreferencesListHeader = sharedPreferencesListHeader;
    this.sharedPreferencesListLayout = sharedPreferencesListLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done by hand so that bind always
    // receives the inflated root, and a null parent combined with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_shared_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedPreferencesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path below, and id keeps the value that failed.
    missingId: {
      id = R.id.shared_preferences_list;
      ListView sharedPreferencesList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPreferencesList == null) {
        break missingId;
      }

      id = R.id.shared_preferences_list_header;
      TextView sharedPreferencesListHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPreferencesListHeader == null) {
        break missingId;
      }

      id = R.id.shared_preferences_list_layout;
      LinearLayout sharedPreferencesListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sharedPreferencesListLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Otherwise this cast throws ClassCastException, even when
      // all three ids were found.
      return new FragmentSharedPreferencesBinding((LinearLayout) rootView, sharedPreferencesList,
          sharedPreferencesListHeader, sharedPreferencesListLayout);
    }
    // For example, if the list is found but the header is not, id still holds
    // shared_preferences_list_header, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
