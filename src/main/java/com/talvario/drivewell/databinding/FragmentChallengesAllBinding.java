/*
 * Binds the views of the fragment_challenges_all layout, whose root is a SwipeRefreshLayout, to
 * typed fields. inflate inflates that layout and hands its root to bind. bind looks up six
 * children by ID in a fixed order and throws, naming the first one it cannot find. The
 * swipeRefreshLayout field and the private root are the same object, so code using either one
 * refers to the one refresh container.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * Instances exist only through bind, which fills every field, so none of them is ever null on a
 * constructed binding.
 */
public final class FragmentChallengesAllBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView challengesList;

  @NonNull
  public final ImageView noChallengeImage;

  @NonNull
  public final TextView noChallengeSubtitle;

  @NonNull
  public final TextView noChallengeTitle;

  @NonNull
  public final LinearLayout noChallengeView;

  @NonNull
  public final ScrollView scrollViewContainer;

  /**
   * Not a child view: bind assigns the root view here, so this field and getRoot return the same
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentChallengesAllBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView challengesList, @NonNull ImageView noChallengeImage,
      @NonNull TextView noChallengeSubtitle, @NonNull TextView noChallengeTitle,
      @NonNull LinearLayout noChallengeView, @NonNull ScrollView scrollViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.challengesList = challengesList;
    this.noChallengeImage = noChallengeImage;
    this.noChallengeSubtitle = noChallengeSubtitle;
    this.noChallengeTitle = noChallengeTitle;
    this.noChallengeView = noChallengeView;
    this.scrollViewContainer = scrollViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; when attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_challenges_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengesAllBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A lookup that returns null breaks out with id set to that lookup's ID, and control reaches
    // the exception after the block; for example, a missing no_challenge_title is reported after
    // the first three lookups succeed.
    missingId: {
      id = R.id.challenges_list;
      RecyclerView challengesList = ViewBindings.findChildViewById(rootView, id);
      if (challengesList == null) {
        break missingId;
      }

      id = R.id.no_challenge_image;
      ImageView noChallengeImage = ViewBindings.findChildViewById(rootView, id);
      if (noChallengeImage == null) {
        break missingId;
      }

      id = R.id.no_challenge_subtitle;
      TextView noChallengeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noChallengeSubtitle == null) {
        break missingId;
      }

      id = R.id.no_challenge_title;
      TextView noChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noChallengeTitle == null) {
        break missingId;
      }

      id = R.id.no_challenge_view;
      LinearLayout noChallengeView = ViewBindings.findChildViewById(rootView, id);
      if (noChallengeView == null) {
        break missingId;
      }

      id = R.id.scrollViewContainer;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      // rootView is reused here, so this field needs no lookup; a root of any other type throws
      // ClassCastException at this cast, before construction.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentChallengesAllBinding((SwipeRefreshLayout) rootView, challengesList,
          noChallengeImage, noChallengeSubtitle, noChallengeTitle, noChallengeView,
          scrollViewContainer, swipeRefreshLayout);
    }
    // The message ends with the full resource name of the first missing ID, for example
    // "com.talvario.drivewell:id/challenges_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
