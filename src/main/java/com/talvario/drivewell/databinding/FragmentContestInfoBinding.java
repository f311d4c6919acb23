/*
 * Wraps the fragment_contest_info layout, whose root is a single DwWebView, in a binding. inflate
 * inflates the layout and passes it to bind, which does no child lookup and only checks for null
 * before casting.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class FragmentContestInfoBinding implements ViewBinding {
  @NonNull
  private final DwWebView rootView;

  /**
   * Set from rootView, so it is the same object that getRoot returns.
   */
  @NonNull
  public final DwWebView contestInfoWebView;

  private FragmentContestInfoBinding(@NonNull DwWebView rootView,
      @NonNull DwWebView contestInfoWebView) {
    this.rootView = rootView;
    this.contestInfoWebView = contestInfoWebView;
  }

  @Override
  @NonNull
  public DwWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contest_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestInfoBinding bind(@NonNull View rootView) {
    // The only check bind makes: without it a null would pass through the cast and be stored,
    // since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a DwWebView.
    DwWebView contestInfoWebView = (DwWebView) rootView;

    return new FragmentContestInfoBinding((DwWebView) rootView, contestInfoWebView);
  }
}
