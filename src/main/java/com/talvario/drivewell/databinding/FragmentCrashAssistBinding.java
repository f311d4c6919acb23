/*
 * Binds the fragment_crash_assist layout, whose root is a NestedScrollView, to typed fields for
 * two LinearLayouts and a ListView. inflate inflates the layout and hands the root to bind. bind
 * looks up the three children by ID and throws, naming the first one that is missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentCrashAssistBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout crashAssistCard;

  @NonNull
  public final LinearLayout crashAssistTab;

  /**
   * A ListView found below the NestedScrollView root; the binding only holds the reference and
   * configures nothing on it.
   */
  @NonNull
  public final ListView list;

  private FragmentCrashAssistBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout crashAssistCard, @NonNull LinearLayout crashAssistTab,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.crashAssistCard = crashAssistCard;
    this.crashAssistTab = crashAssistTab;
    this.list = list;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrashAssistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrashAssistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the NestedScrollView root for bind; attaching
    // uses addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_crash_assist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrashAssistBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out with id set to that view's ID; for example, a layout without
    // crash_assist_tab stops after crash_assist_card was found.
    missingId: {
      id = R.id.crash_assist_card;
      LinearLayout crashAssistCard = ViewBindings.findChildViewById(rootView, id);
      if (crashAssistCard == null) {
        break missingId;
      }

      id = R.id.crash_assist_tab;
      LinearLayout crashAssistTab = ViewBindings.findChildViewById(rootView, id);
      if (crashAssistTab == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new FragmentCrashAssistBinding((NestedScrollView) rootView, crashAssistCard,
          crashAssistTab, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
