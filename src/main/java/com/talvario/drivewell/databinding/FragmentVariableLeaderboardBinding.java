/*
 * Wraps the variable leaderboard layout, whose root is a LinearLayout, in a binding that exposes
 * only that root. inflate builds the view tree and hands the root to bind, which checks it for
 * null and casts it to LinearLayout, without looking up any children.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

/**
 * Has no child fields, so callers reach inner views through getRoot.
 */
public final class FragmentVariableLeaderboardBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentVariableLeaderboardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVariableLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVariableLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it is attached below when attachToParent is true, and
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_variable_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVariableLeaderboardBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a null root would give a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any class other than LinearLayout throws ClassCastException here.
    return new FragmentVariableLeaderboardBinding((LinearLayout) rootView);
  }
}
