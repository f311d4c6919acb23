/*
 * Holds typed references to the views of the fragment_challenge_active layout, so callers reach
 * them without repeated lookups. A caller either calls an inflate method, which inflates the
 * layout and passes its root to bind, or calls bind directly on a view that already holds that
 * layout. bind finds fifteen child views by ID, in a fixed order. It builds the object only once
 * all of them are present, and otherwise throws on the first ID it cannot find. The fields are
 * final, so a binding keeps the same views for its whole life.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Every view field is final and is set once by the private constructor, which only bind calls, so
 * an instance always holds all fifteen children together with their root.
 */
public final class FragmentChallengeActiveBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts the supplied
   * root to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView achievementsList;

  @NonNull
  public final ImageView activeChallengeTopImage;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final FrameLayout infoContainer;

  /**
   * Typed as RelativeLayout rather than a button class, so the view under join_status_btn only has
   * to be a RelativeLayout or subclass; leaveChallengeButton follows the same rule.
   */
  @NonNull
  public final RelativeLayout joinStatusBtn;

  @NonNull
  public final TextView joinedStatusText;

  @NonNull
  public final ProgressBar leaveButtonLoading;

  @NonNull
  public final TextView leaveButtonText;

  @NonNull
  public final RelativeLayout leaveChallengeButton;

  @NonNull
  public final LinearProgressIndicator loading;

  @NonNull
  public final TextView numDaysLeftText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar standardButtonLoading;

  @NonNull
  public final TextView standardButtonText;

  @NonNull
  public final LinearLayout topSection;

  /**
   * Stores the views exactly as bind found them and checks nothing itself; the argument order
   * matches the order of the fields and of the lookups in bind.
   */
  private FragmentChallengeActiveBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView achievementsList,
      @NonNull ImageView activeChallengeTopImage,
      @NonNull TextView detailsText,
      @NonNull FrameLayout infoContainer,
      @NonNull RelativeLayout joinStatusBtn,
      @NonNull TextView joinedStatusText,
      @NonNull ProgressBar leaveButtonLoading,
      @NonNull TextView leaveButtonText,
      @NonNull RelativeLayout leaveChallengeButton,
      @NonNull LinearProgressIndicator loading,
      @NonNull TextView numDaysLeftText,
      @NonNull ScrollView scrollView,
      @NonNull ProgressBar standardButtonLoading,
      @NonNull TextView standardButtonText,
      @NonNull LinearLayout topSection) {
    this.rootView = rootView;
    this.achievementsList = achievementsList;
    this.activeChallengeTopImage = activeChallengeTopImage;
    this.detailsText = detailsText;
    this.infoContainer = infoContainer;
    this.joinStatusBtn = joinStatusBtn;
    this.joinedStatusText = joinedStatusText;
    this.leaveButtonLoading = leaveButtonLoading;
    this.leaveButtonText = leaveButtonText;
    this.leaveChallengeButton = leaveChallengeButton;
    this.loading = loading;
    this.numDaysLeftText = numDaysLeftText;
    this.scrollView = scrollView;
    this.standardButtonLoading = standardButtonLoading;
    this.standardButtonText = standardButtonText;
    this.topSection = topSection;
  }

  /**
   * Returns the same root that bind received, narrowing the View return type of the ViewBinding
   * interface to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout parameters
   * from a parent and the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentChallengeActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the call returns the layout's own root rather than
    // parent; parent, when given, still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_challenge_active, parent, false);
    // Attaching is done here by hand instead, so parent must be non-null whenever attachToParent
    // is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup and the missing-view check both happen in bind, so the two inflate paths fail
    // the same way if the layout lacks a required ID.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required IDs, not only one from inflate, but the
   * root itself must be a ConstraintLayout or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentChallengeActiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found. The break skips the constructor and falls through to the exception below, and the
    // block only completes normally by returning.
    missingId: {
      id = R.id.achievements_list;
      RecyclerView achievementsList = ViewBindings.findChildViewById(rootView, id);
      if (achievementsList == null) {
        break missingId;
      }

      id = R.id.active_challenge_top_image;
      ImageView activeChallengeTopImage = ViewBindings.findChildViewById(rootView, id);
      if (activeChallengeTopImage == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.info_container;
      FrameLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.join_status_btn;
      RelativeLayout joinStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinStatusBtn == null) {
        break missingId;
      }

      id = R.id.joined_status_text;
      TextView joinedStatusText = ViewBindings.findChildViewById(rootView, id);
      if (joinedStatusText == null) {
        break missingId;
      }

      id = R.id.leave_button_loading;
      ProgressBar leaveButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (leaveButtonLoading == null) {
        break missingId;
      }

      id = R.id.leave_button_text;
      TextView leaveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (leaveButtonText == null) {
        break missingId;
      }

      id = R.id.leave_challenge_button;
      RelativeLayout leaveChallengeButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveChallengeButton == null) {
        break missingId;
      }

      // R.id.loading is also resolved by the segmented-control binding; here the found view is
      // assigned to LinearProgressIndicator, so a view of another type under this ID fails with
      // ClassCastException.
      id = R.id.loading;
      LinearProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.num_days_left_text;
      TextView numDaysLeftText = ViewBindings.findChildViewById(rootView, id);
      if (numDaysLeftText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.standard_button_loading;
      ProgressBar standardButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (standardButtonLoading == null) {
        break missingId;
      }

      id = R.id.standard_button_text;
      TextView standardButtonText = ViewBindings.findChildViewById(rootView, id);
      if (standardButtonText == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views; rootView is cast here
      // rather than looked up, because it is the root and not one of its children.
      return new FragmentChallengeActiveBinding((ConstraintLayout) rootView, achievementsList,
          activeChallengeTopImage, detailsText, infoContainer, joinStatusBtn, joinedStatusText,
          leaveButtonLoading, leaveButtonText, leaveChallengeButton, loading, numDaysLeftText,
          scrollView, standardButtonLoading, standardButtonText, topSection);
    }
    // Turns the ID into a readable name, giving a message like "Missing required view with ID:
    // com.talvario.drivewell:id/achievements_list".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name instead of a
    // null binding, so callers never receive a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
