/*
 * Shows the user's standing in each leaderboard category, fetched from the server on every resume
 * when the configuration enables leaderboards. onActivityCreated looks up the lists and
 * containers, and onLeaderboardLoaded later toggles and fills them. When canDisplayLeaderboards
 * returns false, which it never does here, every list is hidden and the hidden-leaderboards view
 * is shown. Otherwise the categories fill a ListView through VariableLeaderboardAdapter. With
 * exactly one category and the single-item setting on, an expandable LeaderboardAdapter and a
 * summary row of rank, name, score and distance are also shown. Otherwise, tapping a row can open
 * that category through showLeaderboard.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.talvario.drivewell.adapters.LeaderboardAdapter;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.Leaderboard;
import com.talvario.drivewell.types.Leaderboard.Category;
import com.talvario.drivewell.types.Leaderboard.UserRank;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.OnNextObserver;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.types.AppAnalyticsScreen;

import java.util.ArrayList;
import java.util.List;

public class VariableLeaderboardFragment extends DwFragment {
   public static final String TAG = "VariableLeaderboardFragment";
   private LeaderboardAdapter mLeaderboardAdapter;
   /**
    * Starts as an empty list in onActivityCreated, then takes the response's categories as they
    * are, which may be null.
    */
   protected List<Category> mLeaderboards;
   private RelativeLayout mLeaderboardContainer;
   private TextView mLeaderboardItemDescription;
   private TextView mLeaderboardItemMiles;
   private TextView mLeaderboardItemName;
   private TextView mLeaderboardItemRank;
   private TextView mLeaderboardItemScore;
   private ExpandableListView mLeaderboardListview;
   protected VariableLeaderboardFragment.VariableLeaderboardAdapter mAdapter;
   protected ListView mVariableLeaderboardListview;
   /**
    * Shown in place of the lists only when canDisplayLeaderboards returns false.
    */
   public View mHiddenLeaderboardsView;
   private AppAnalyticsScreen SCREEN = AppAnalyticsScreenDw.LEADERBOARDS_LIST;

   public VariableLeaderboardFragment() {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.mLayoutResId = R.layout.variable_leaderboard;
      this.mTitleResId = R.string.leaderboard_nav_title;
   }

   @Override
   public void onPause() {
      super.onPause();
      // Logs leaving the screen, paired with the enter event logged in onResume.
      this.logScreenAnalytics(false);
   }

   @Override
   public void onResume() {
      super.onResume();
      this.logScreenAnalytics(true);
      // The context check skips the request while the fragment is detached.
      if (this.getContext() != null && ConfigUtils.shouldEnableLeaderboards(this.mActivity)) {
         PassThruRequester.get(this.mActivity).get("/mobile/v3/get_leaderboard",
               Leaderboard.class, new OnNextObserver<Leaderboard>() {
                  public void onNext(Leaderboard leaderboard) {
                     // The response can arrive after the fragment detaches, so onLeaderboardLoaded
                     // checks the context again before touching any view.
                     VariableLeaderboardFragment.this.onLeaderboardLoaded(leaderboard);
                  }
               }, true);
      }

   }

   /**
    * Requires the view's layout params to be ConstraintLayout params; a view inside any other
    * parent makes the cast throw ClassCastException.
    */
   private void adjustMarginStart(View layout) {
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)layout.getLayoutParams();
      int margin = this.mActivity.getResources().getDimensionPixelSize(R.dimen.default_start_margin);
      params.setMarginStart(margin);
      layout.setLayoutParams(params);
   }

   private void logScreenAnalytics(boolean enter) {
      // Enter and exit are both skipped when the host activity treats this fragment as a tab, so
      // every logged enter has a matching exit.
      if (!this.mActivity.isTabFragment(VariableLeaderboardFragment.TAG)) {
         this.analyticsLogger.logAnalytics(this.SCREEN, enter);
      }

   }

   public static VariableLeaderboardFragment newInstance() {
      return new VariableLeaderboardFragment();
   }

   /**
    * Returning false makes onLeaderboardLoaded hide every list and then call
    * handleLeaderboardsHidden, which does nothing here.
    */
   public boolean canDisplayLeaderboards() {
      CLog.v("VariableLeaderboardFragment", "canDisplayLeaderboards");
      return true;
   }

   public void handleLeaderboardsHidden() {
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.mVariableLeaderboardListview = this.mFragmentView.findViewById(R.id.variableLeaderboardListview);
      this.mLeaderboardListview = this.mFragmentView.findViewById(R.id.leaderboard_expandable_list_view);
      this.mLeaderboardContainer = this.mFragmentView.findViewById(R.id.leaderboardLayout);
      this.mHiddenLeaderboardsView = this.mFragmentView.findViewById(R.id.leaderboard_hide_viewstub);
      // The list stays empty until onLeaderboardLoaded replaces it with the response's categories.
      this.mLeaderboards = new ArrayList();
   }

   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      CLog.v("VariableLeaderboardFragment", "onCreateOptionsMenu");
      super.onCreateOptionsMenu(menu, inflater);
      boolean isFriendFeatureEnabled = ConfigUtils.isFriendFeatureEnabled(this.mActivity);
      boolean hideFriendFeatureForFleetUser = this.getResources().getBoolean(R.bool.hide_friend_feature_for_fleet_user);
      // The add-friends menu appears only when the friend feature is on and the user is not a
      // fleet user who is hidden by the resource flag. With the flag true and a fleet user, no
      // menu is inflated.
      if (isFriendFeatureEnabled && (!hideFriendFeatureForFleetUser || !this.getModel().getConfiguration().isFleetUser())) {
         inflater.inflate(R.menu.leaderboard_list_menu, menu);
      }

   }

   public void onLeaderboardLoaded(Leaderboard leaderboard) {
      // Does nothing once the fragment has lost its context, since every branch below touches
      // views and resources.
      if (this.getContext() != null) {
         if (!this.canDisplayLeaderboards()) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.mVariableLeaderboardListview.setVisibility(8);
            this.mLeaderboardListview.setVisibility(8);
            this.mLeaderboardContainer.setVisibility(8);
            this.mHiddenLeaderboardsView.setVisibility(0);
            this.handleLeaderboardsHidden();
         } else {
            this.mFragmentView.findViewById(R.id.leaderboard_empty_viewstub).setVisibility(8);
            this.mHiddenLeaderboardsView.setVisibility(8);
            this.mVariableLeaderboardListview.setVisibility(0);
            this.mLeaderboardListview.setVisibility(0);
            this.mLeaderboardContainer.setVisibility(0);
            boolean multiLeaderboard;
            this.mLeaderboards = leaderboard.categories;
            // The summary branch needs exactly one category and the single-item setting. A null
            // list, an empty list or two or more categories all go to the multi branch.
            if (this.mLeaderboards != null && this.mLeaderboards.size() == 1 && ConfigUtils.shouldShowSingleLeaderboardItem(this.mActivity)) {
               multiLeaderboard = false;
               this.mLeaderboardContainer.setVisibility(0);
               Category category = (Category)this.mLeaderboards.get(0);
               boolean showFffConfig = (boolean)ConfigUtils.isConfigEnabled(
                     this.mActivity, this.mActivity.getResources().getString(R.string.config_show_friend_and_fleet_feature),
                     R.bool.show_friend_and_fleet_feature);
               boolean hideUserName;
               // With the friend-and-fleet setting on, names are always shown. With it off, names
               // are hidden unless the title contains "Team vs Team", so a category titled "Weekly
               // Team vs Team" shows them and "Weekly Top Drivers" hides them.
               if (showFffConfig) {
                  hideUserName = !showFffConfig;
               } else {
                  hideUserName = !category.title.contains("Team vs Team");
               }

               this.mLeaderboardAdapter = new LeaderboardAdapter(this.mActivity,
                     this.mLeaderboardListview, category, hideUserName, true);
               this.mLeaderboardListview.setAdapter(this.mLeaderboardAdapter);
               this.mLeaderboardItemRank = this.mFragmentView.findViewById(R.id.leaderboard_item_rank);
               this.mLeaderboardItemName = this.mFragmentView.findViewById(R.id.leaderboard_item_name);
               this.mLeaderboardItemScore = this.mFragmentView.findViewById(R.id.leaderboard_item_score);
               this.mLeaderboardItemDescription = this.mFragmentView.findViewById(R.id.leaderboard_item_description);
               this.mLeaderboardItemMiles = this.mFragmentView.findViewById(R.id.leaderboard_item_miles);
               // All five summary texts get the same app text colour on every load.
               this.mLeaderboardItemRank.setTextColor(ContextCompat.getColor(this.mActivity, R.color.app_text_color));
               this.mLeaderboardItemName.setTextColor(ContextCompat.getColor(this.mActivity, R.color.app_text_color));
               this.mLeaderboardItemScore.setTextColor(ContextCompat.getColor(this.mActivity, R.color.app_text_color));
               this.mLeaderboardItemDescription.setTextColor(ContextCompat.getColor(this.mActivity, R.color.app_text_color));
               this.mLeaderboardItemMiles.setTextColor(ContextCompat.getColor(this.mActivity, R.color.app_text_color));
               UserRank userRank = category.userRank;
               TextView itemTextView;
               // A missing rank, or a missing userRank altogether, shows the placeholder string
               // instead of a number.
               if (userRank != null && userRank.rank != null) {
                  itemTextView = this.mLeaderboardItemRank;
                  itemTextView.setText(userRank.rank + "");
               } else {
                  this.mLeaderboardItemRank.setText(R.string.leaderboard_empty_rank);
               }

               // With no userRank the name is set to null, which leaves the TextView empty.
               this.mLeaderboardItemName.setText(userRank != null ? userRank.name : null);
               if (userRank != null && userRank.score != null) {
                  itemTextView = this.mLeaderboardItemScore;
                  itemTextView.setText(userRank.score + "");
               } else {
                  this.mLeaderboardItemScore.setText(R.string.leaderboard_empty_rank);
               }

               // A missing description is not cleared, so text from an earlier load in the same
               // view stays on screen.
               if (userRank != null && userRank.description != null) {
                  this.mLeaderboardItemDescription.setText(userRank.description);
               }

               boolean isMiles = this.mActivity.isMilesPreferred();
               if (userRank != null && userRank.distance != null) {
                  int killo;
                  // For a distance of 127 the kilometre branch gives floor(12.7) * 10 = 120, and
                  // the miles branch gives round(127 * 0.621371) = round(78.91) = 79. A distance
                  // of 0 or below shows the no-distance text instead.
                  if (userRank.distance > 0.0F) {
                     if (!isMiles) {
                        // kilometres rounded down to the nearest ten
                        killo = (int)Math.floor((double)(userRank.distance / 10.0F)) * 10;
                        this.mLeaderboardItemMiles.setText(String.format(this.getString(R.string.variable_leaderboard_item_kilo), killo));
                     } else {
                        // kilometres to miles
                        killo = Math.round(userRank.distance * 0.621371F);
                        this.mLeaderboardItemMiles.setText(String.format(this.getString(R.string.variable_leaderboard_item_miles), killo));
                     }
                  } else if (isMiles) {
                     this.mLeaderboardItemMiles.setText(this.getString(R.string.variable_leaderboard_item_no_mile));
                  } else {
                     this.mLeaderboardItemMiles.setText(this.getString(R.string.variable_leaderboard_item_no_kilo));
                  }

                  this.mLeaderboardItemMiles.setVisibility(0);
               } else {
                  // The distance row is hidden whenever the category has no userRank or no
                  // distance.
                  this.mLeaderboardItemMiles.setVisibility(8);
               }
            } else {
               // The summary container is hidden, so only the category list shows.
               multiLeaderboard = true;
               this.mLeaderboardContainer.setVisibility(8);
               if (this.getResources().getBoolean(R.bool.isLeaderboardSelectEnabledFromList)) {
                  // Row clicks open a category only when the resource flag allows it. The SeekBar
                  // touch listener in the adapter checks the same flag.
                  this.mVariableLeaderboardListview.setOnItemClickListener((paramView, view, position, id) -> {
                     this.showLeaderboard(position);
                  });
               }
            }

            // Both branches get the list adapter whenever categories exist. multiLeaderboard
            // decides whether rows keep their background and whether a tap on the SeekBar opens
            // the category.
            if (this.mLeaderboards != null) {
               this.mAdapter = new VariableLeaderboardFragment.VariableLeaderboardAdapter(this.mActivity, R.layout.variable_leaderboard_item, this.mLeaderboards, multiLeaderboard);
               this.mVariableLeaderboardListview.setAdapter(this.mAdapter);
            }

            // In the single-item case this runs after the values were set and overrides their
            // visibility in both branches. Rank, name and description are then shifted to the
            // default start margin.
            if (!multiLeaderboard && ConfigUtils.shouldHideNumericScore(this.mActivity)) {
               this.mFragmentView.findViewById(R.id.leaderboard_item_score_container).setVisibility(8);
               this.mLeaderboardItemScore.setVisibility(8);
               this.mLeaderboardItemMiles.setVisibility(8);
               this.adjustMarginStart(this.mFragmentView.findViewById(R.id.leaderboard_item_rank_desc));
               this.adjustMarginStart(this.mLeaderboardItemName);
               this.adjustMarginStart(this.mLeaderboardItemDescription);
            }

         }
      }
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      // Only the add-friends item is handled here; it opens InviteFriendsFragment. Every other
      // item goes to the superclass.
      if (item.getItemId() == R.id.addFriendsItem) {
         this.mActivity.showFragment("InviteFriendsFragment");
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   /**
    * Passes the chosen Category as a Serializable under the key "leaderboard". position must be a
    * valid index into mLeaderboards, or get throws IndexOutOfBoundsException.
    */
   public void showLeaderboard(int position) {
      Bundle bundle = new Bundle();
      Category category = (Category)this.mLeaderboards.get(position);
      bundle.putSerializable("leaderboard", category);
      this.mActivity.showFragment("LeaderboardFragment", bundle);
   }

   /**
    * Binds one row per category, showing the title, the user's rank text and a SeekBar used as a
    * progress bar.
    */
   public class VariableLeaderboardAdapter extends ArrayAdapter {
      private Context context;
      private boolean isMultiLeaderboard;
      private List<Category> leaderboards;

      public VariableLeaderboardAdapter(Context _context, int resource, List<Category> _leaderboards, boolean _isMultiLeaderboard) {
         super(_context, resource, _leaderboards);
         this.context = _context;
         this.leaderboards = _leaderboards;
         this.isMultiLeaderboard = _isMultiLeaderboard;
      }

      /**
       * Each row's SeekBar gets its own listener, which remembers where the press started. A
       * release within 200 pixels on both axes counts as a tap.
       */
      public OnTouchListener getTouchListener(int position, boolean isMultiLeaderboard) {
         return new OnTouchListener() {
            private float startX;
            private float startY;
            private int CLICK_ACTION_THRESHHOLD = 200;

            private boolean isAClick(float startX, float endX, float startY, float endY) {
               float differenceX = Math.abs(startX - endX);
               float differenceY = Math.abs(startY - endY);
               // A press at (10, 10) released at (150, 300) moves 140 across but 290 down, so it
               // is not a tap.
               return !(differenceX > (float)this.CLICK_ACTION_THRESHHOLD) && !(differenceY > (float)this.CLICK_ACTION_THRESHHOLD);
            }

            public boolean onTouch(View v, MotionEvent event) {
               switch (event.getAction()) {
                  // Cases 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP.
                  case 0:
                     this.startX = event.getX();
                     this.startY = event.getY();
                     break;
                  case 1:
                     float endX = event.getX();
                     float endY = event.getY();
                     if (isMultiLeaderboard && this.isAClick(this.startX, endX, this.startY, endY) && VariableLeaderboardFragment.this.getResources().getBoolean(R.bool.isLeaderboardSelectEnabledFromList)) {
                        VariableLeaderboardFragment.this.showLeaderboard(position);
                     }
                     break;
                  default:
                     break;
               }
               // Returning true for every event consumes it, so the SeekBar's own touch handling
               // never runs and the user cannot drag the progress.
               return true;
            }
         };
      }

      /**
       * Inflates a row only when no recycled view is given, and caches its view lookups in a
       * LeaderboardHolder stored as the view's tag.
       */
      public View getView(int position, View view, ViewGroup parent) {
         VariableLeaderboardFragment.LeaderboardHolder holder;
         Category category = leaderboards.get(position);
         if (view == null) {
            LayoutInflater vi = (LayoutInflater)context.getSystemService("layout_inflater");
            view = vi.inflate(R.layout.variable_leaderboard_item, parent, false);
         }

         if (view != null && view.getTag() != null) {
            holder = (VariableLeaderboardFragment.LeaderboardHolder) view.getTag();
         } else {
            holder = new VariableLeaderboardFragment.LeaderboardHolder();
            holder.leaderboardName = view.findViewById(R.id.variable_leaderboard_item_name);
            holder.userRanking = view.findViewById(R.id.variable_leaderboard_item_ranking);
            holder.seekBar = view.findViewById(R.id.variable_leaderboard_item_progress);
            holder.variableLeaderboardItem = view.findViewById(R.id.variable_leaderboard_item);
            view.setTag(holder);
         }

         // In single-category mode the row background is removed.
         if (!isMultiLeaderboard) {
            holder.variableLeaderboardItem.setBackgroundResource(0);
         }

         String htmlString = category.title;
         // The title is parsed as HTML with flag 0, the legacy parsing mode, and then drawn in
         // bold.
         holder.leaderboardName.setText(Html.fromHtml(htmlString, 0));
         TextView nameView = holder.leaderboardName;
         nameView.setTypeface(nameView.getTypeface(), Typeface.BOLD);
         int userPosition = 0;
         int leaderboardSize = 0;
         UserRank userRank = category.userRank;
         // A rank of 0 counts as no rank, the same as a missing userRank or a null rank.
         if (userRank != null && userRank.rank != null && userRank.rank != 0) {
            int userRanking;
            // A missing count makes the size 1.
            if (category.count != null) {
               leaderboardSize = category.count;
            } else {
               leaderboardSize = 1;
            }

            userRanking = category.userRank.rank;
            // With displayCount true, the text shows the rank and the category size; otherwise it
            // shows the rank alone.
            if (category.displayCount != null && category.displayCount) {
               holder.userRanking.setText(String.format(VariableLeaderboardFragment.this.getString(R.string.variable_leaderboard_ranking), userRanking, leaderboardSize));
            } else {
               holder.userRanking.setText(String.format(VariableLeaderboardFragment.this.getString(R.string.variable_leaderboard_ranking_positionless), userRanking));
            }

            // Rank 1 always fills the bar. Otherwise progress is (size - rank) / size * 100,
            // rounded, so rank 10 of 50 gives 80 and rank 50 of 50 gives 0.
            if (userRanking == 1) {
               userPosition = 100;
            } else {
               userPosition = Math.round((float)(leaderboardSize - userRanking) / (float)leaderboardSize * 100.0F);
            }

            holder.seekBar.setProgress(userPosition);
         } else {
            holder.userRanking.setText(VariableLeaderboardFragment.this.getString(R.string.variable_leaderboard_empty_ranking));
            holder.seekBar.setProgress(0);
         }

         // The listener is replaced on every bind, so a recycled row always refers to its current
         // position.
         holder.seekBar.setOnTouchListener(this.getTouchListener(position, isMultiLeaderboard));
         return view;
      }
   }

   /**
    * Holds one row's view lookups so that recycled rows skip the findViewById calls.
    */
   public static class LeaderboardHolder {
      TextView leaderboardName;
      TextView userRanking;
      SeekBar seekBar;
      ConstraintLayout variableLeaderboardItem;

      private LeaderboardHolder() {
      }
   }
}
