/*
 * Shows one leaderboard category, passed in the "leaderboard" argument. The entries are listed
 * through LeaderboardAdapter, and a summary row shows the current user's rank, name, score,
 * description and distance. onActivityCreated reads the category and builds all views. onResume
 * and onPause then log appear and disappear analytics events with the category title, so they rely
 * on that setup. When branding is on, a footer is kept clear of the collapsing app bar by a
 * listener attached in onStart and removed in onStop. An optional header shows the title, a rank
 * string and a seek bar derived from the rank.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.adapters.LeaderboardAdapter;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.Leaderboard;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.google.android.material.appbar.AppBarLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class LeaderboardFragment extends DwFragment {

    public static final String TAG = "LeaderboardFragment";

    private LeaderboardAdapter mLeaderboardAdapter;
    private ExpandableListView mLeaderboardView;
    private TextView mLeaderboardBlankView;

    private TextView mLeaderboardItemRank;
    private TextView mLeaderboardItemName;
    private TextView mLeaderboardItemScore;
    private TextView mLeaderboardItemDescription;
    private TextView mLeaderboardItemMiles;
    /**
     * Read once from config in onActivityCreated. It decides whether the add-friend menu item
     * stays visible.
     */
    private boolean mIsAddFriendsEnabled;
    /**
     * Set from the fragment arguments in onActivityCreated. Analytics, the action bar title, the
     * adapter and the header all read it without a null check.
     */
    private Leaderboard.Category category;
    private AppBarLayout appBarLayout;
    private View bottomView;
    /**
     * Created only when branding is enabled. Otherwise it stays null and onStart and onStop skip
     * registration.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_leaderboard;
        mTitleResId = R.string.leaderboard;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the add in onStart, so the listener only receives offsets while the fragment
        // is started.
        if (appBarLayout != null && offsetChangedListener != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDw.LEADERBOARD,
                "screen_disappear",
                category.title,
                null);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDw.LEADERBOARD,
                "screen_appear",
                category.title,
                null);
        // The category title is parsed as HTML, so markup in it renders in the action bar.
        mActivity.setActionBarTitle(Html.fromHtml(category.title, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (appBarLayout != null && offsetChangedListener != null) {
            appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        }
    }

    /**
     * Lifts the footer by the part of the app bar still on screen: bottomMargin = verticalOffset +
     * measured height. The offset is 0 when the bar is fully expanded and negative while it
     * collapses. For example, a height of 168 with an offset of -56 gives a margin of 112.
     */
    private void adjustFooterPosition(int verticalOffset) {
        int maxAppBarOffset = appBarLayout.getMeasuredHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
        bottomView.setBackgroundColor(mActivity.getResources().getColor(R.color.footer_background, mActivity.getTheme()));
        // The margin is applied only when the footer has layout params, and the cast assumes they
        // are RelativeLayout params.
        if (params != null) {
            params.bottomMargin = verticalOffset + maxAppBarOffset;
            bottomView.setLayoutParams(params);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bottomView = mFragmentView.findViewById(R.id.add_reminder_container);
        // The app bar belongs to the host activity's layout, not to this fragment's view.
        appBarLayout = (AppBarLayout) mActivity.findViewById(R.id.app_bar_layout);
        mFragmentView.findViewById(R.id.btn_leaderboard_view).setVisibility(View.GONE);

        if (ConfigUtils.isBrandingFeatureEnabled(mActivity, BrandingFeatures.BRANDING)) {
            // Places the footer for a fully expanded bar (offset 0) before the first offset
            // callback arrives.
            adjustFooterPosition(0);
            offsetChangedListener = (appBarLayout, verticalOffset) -> adjustFooterPosition(verticalOffset);
        }

        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding a serializable Leaderboard.Category
        // under "leaderboard". Every later step reads category.
        category = (Leaderboard.Category) bundle.getSerializable("leaderboard");

        mIsAddFriendsEnabled = ConfigUtils.isFriendFeatureEnabled(mActivity);

        CLog.v(TAG, "isAddFriendsEnabled" + mIsAddFriendsEnabled);

        mLeaderboardView = (ExpandableListView) mFragmentView
                .findViewById(R.id.leaderboard_content_view);
        mLeaderboardBlankView = (TextView) mFragmentView
                .findViewById(R.id.leaderboard_blank_view);

        // The config flag is negated, so the adapter gets hide-partial mode true when the config
        // value is false.
        boolean isLeaderboardHidePartMode = !ConfigUtils.isConfigEnabled(mActivity,
                mActivity.getResources().getString(R.string.leaderboard_hidepartial_config_name), R.bool.leaderboard_hidepartial_config_default);
        mLeaderboardAdapter = new LeaderboardAdapter(mActivity, mLeaderboardView, category, isLeaderboardHidePartMode, false);
        mLeaderboardView.setAdapter(mLeaderboardAdapter);

        mLeaderboardItemRank = (TextView) mFragmentView.findViewById(R.id.leaderboard_item_rank);
        mLeaderboardItemName = (TextView) mFragmentView.findViewById(R.id.leaderboard_item_name);
        mLeaderboardItemScore = (TextView) mFragmentView
                .findViewById(R.id.leaderboard_item_score);

        mLeaderboardItemDescription = (TextView) mFragmentView
                .findViewById(R.id.leaderboard_item_description);

        mLeaderboardItemMiles = (TextView) mFragmentView
                .findViewById(R.id.leaderboard_item_miles);

        mLeaderboardItemRank.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_100));
        mLeaderboardItemName.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_100));
        mLeaderboardItemScore.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_100));
        mLeaderboardItemDescription.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_100));
        mLeaderboardItemMiles.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_100));

        mLeaderboardItemRank.setTypeface(null, Typeface.BOLD);
        mLeaderboardItemName.setTypeface(null, Typeface.BOLD);
        mLeaderboardItemScore.setTypeface(null, Typeface.BOLD);

        Leaderboard.UserRank userRank = category.userRank;

        // The list is swapped for the blank view whenever the user has no score, even if a rank
        // exists.
        if (userRank == null || userRank.score == null) {
            mLeaderboardView.setVisibility(View.GONE);
            mLeaderboardBlankView.setVisibility(View.VISIBLE);
        } else {
            mLeaderboardView.setVisibility(View.VISIBLE);
            mLeaderboardBlankView.setVisibility(View.GONE);
        }

        if (userRank != null && userRank.rank != null) {
            mLeaderboardItemRank.setText(userRank.rank + "");
        } else {
            mLeaderboardItemRank.setText(R.string.leaderboard_item_none);
        }

        // A resource flag picks the activity's last-name-first user name over the name in the rank
        // data.
        if (getResources().getBoolean(R.bool.japanese_profile_names)) {
            mLeaderboardItemName.setText(mActivity.getCurrentUserNameAsLastnameFirstname());
        } else {
            mLeaderboardItemName.setText(userRank != null ? userRank.name : null);
        }

        if (userRank != null && userRank.score != null) {
            mLeaderboardItemScore.setText(userRank.score+ "");
        } else {
            mLeaderboardItemScore.setText(R.string.leaderboard_item_none);
        }

        // When there is no description, the view keeps whatever text the layout gave it.
        if (userRank != null && userRank.description != null) {
            mLeaderboardItemDescription.setText(userRank.description);
        }

        boolean useMiles = mActivity.isMilesPreferred();
        Float distance = userRank != null ? userRank.distance : null;
        if (distance == null) {
            mLeaderboardItemMiles.setVisibility(View.GONE);
        } else {
            // Only a positive distance is converted. Zero or negative values show the fixed zero
            // string for the chosen unit.
            if (distance > 0) {
                if (useMiles) {
                    // distance is in kilometers
                    int miles = Math.round(userRank.distance * 0.621371F);
                    mLeaderboardItemMiles.setText(String
                            .format(this.getString(R.string.leaderboard_item_miles), miles));
                } else {
                    // Kilometres are floored to a multiple of ten rather than rounded. For
                    // example, 57.9 gives floor(5.79) = 5, so 50, and anything under 10 shows 0.
                    int nearestTen = ((int) Math.floor(userRank.distance / 10)) * 10;
                    mLeaderboardItemMiles.setText(String
                            .format(this.getString(R.string.leaderboard_item_kilometers),
                                    nearestTen));
                }
            } else {
                if (useMiles) {
                    mLeaderboardItemMiles
                            .setText(this.getString(R.string.leaderboard_item_zero_miles));
                } else {
                    mLeaderboardItemMiles
                            .setText(this.getString(R.string.leaderboard_item_zero_kilometers));
                }
            }
            mLeaderboardItemMiles.setVisibility(View.VISIBLE);
        }

        // The header appears only when this resource flag is set. Only then is mLeaderboardHeader
        // assigned.
        if (getResources().getBoolean(R.bool.leaderboard_category_inheader)) {
            mLeaderboardHeader = (LinearLayout) mFragmentView.findViewById(R.id.header_leaderboard);
            mLeaderboardHeader.setVisibility(View.VISIBLE);
            TextView leaderboardName = (TextView) mLeaderboardHeader.findViewById(R.id.tv_leaderboard_name);
            leaderboardName.setText(Html.fromHtml(category.title, Html.FROM_HTML_MODE_LEGACY));
            TextView leaderboardRank = (TextView) mLeaderboardHeader.findViewById(R.id.tv_leaderboard_rank);
            leaderboardRank.setText(getRankText(category));
            SeekBar seekBar = (SeekBar) mLeaderboardHeader.findViewById(R.id.seek_bar);
            int seekValue = calculateProgress(category);
            seekBar.setProgress(seekValue);
        }
        // Runs after the distance logic, so hiding numeric scores overrides any visibility set
        // above. The remaining rank, name and description views get a larger start margin to fill
        // the freed space.
        if (ConfigUtils.shouldHideNumericScore(mActivity)) {
            mFragmentView.findViewById(R.id.leaderboard_item_details).setVisibility(View.GONE);
            mLeaderboardItemScore.setVisibility(View.GONE);
            mLeaderboardItemMiles.setVisibility(View.GONE);
            adjustMarginStart((TextView) mFragmentView.findViewById(R.id.leaderboard_tv_rank));
            adjustMarginStart((TextView) mLeaderboardItemName);
            adjustMarginStart((TextView) mLeaderboardItemDescription);
        }
    }

    private LinearLayout mLeaderboardHeader;

    private void adjustMarginStart(View item) {
        // The cast requires these views' layout params to be ConstraintLayout.LayoutParams. Any other params type throws
        // ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) item.getLayoutParams();
        params.setMarginStart(mActivity.getResources().getDimensionPixelSize(R.dimen.margin_big_1_5x));
        item.setLayoutParams(params);
    }

    /**
     * Returns the share of users ranked below the user, as a percentage from 0 to 100. For
     * example, a count of 200 and rank 51 give (149 / 200) * 100 = 74.5, which rounds to 75. Rank
     * 1 is forced to 100, because the formula would give less, such as 99.5 for 200 users. A
     * missing or zero rank returns 0.
     */
    private int calculateProgress(Leaderboard.Category category) {
        int seekValue = 0;
        if (category.userRank != null && category.userRank.rank != null && category.userRank.rank != 0) {
            int rank = category.userRank.rank;
            int totalUsers = category.count != null ? category.count : 0;
            if (rank == 1) {
                seekValue = 100;
            } else {
                float seekProgressValue = ((float) (totalUsers - rank) / totalUsers) * 100;
                seekValue = Math.round(seekProgressValue);
            }
        }
        return seekValue;
    }

    /**
     * With a rank and displayCount true, the text shows rank and total count, and the count falls
     * back to 1 when null. Without displayCount it shows only the rank. A missing or zero rank
     * gives the none text.
     */
    private String getRankText(Leaderboard.Category category) {
        if (category.userRank != null && category.userRank.rank != null && category.userRank.rank != 0) {
            int totalUsers = category.count != null ? category.count : 1;
            int rank = category.userRank.rank;
            Boolean displayCount = category.displayCount;
            if (displayCount != null && displayCount) {
                return String.format(getString(R.string.leaderboard_rank_number), rank, totalUsers);
            } else {
                return String.format(getString(R.string.leaderboard_rank_no_count), rank);
            }
        }
        return getString(R.string.leaderboard_rank_none);
    }

    public static LeaderboardFragment newInstance() {
        return new LeaderboardFragment();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.profile_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_share) {
            // Title, URL and text for the share are all resolved from mMarketing.
            mActivity.share(
                    this.mMarketing.resolve("SHARE_TITLE_LEADERBOARD").getText(),
                    this.mMarketing.resolve("SHARE_URL").getText(),
                    this.mMarketing.resolve("SHARE_TEXT_LEADERBOARD").getText());
        } else if (itemId == R.id.menu_add_friend) {
            mActivity.showFragment("AddFriendFragment");
            // Add-friend consumes the event by returning true. Share falls through to the base
            // class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (!mIsAddFriendsEnabled) {
            MenuItem addFriendMenuItem = menu.findItem(R.id.menu_add_friend);
            if (addFriendMenuItem != null)
                addFriendMenuItem.setVisible(false);
        }

        MenuItem shareMenuItem = menu.findItem(R.id.menu_item_share);
        if (shareMenuItem != null) {
            // Visibility follows isShareEnabled. The marketing leaderboard title replaces the item
            // title only when sharing is enabled.
            shareMenuItem.setVisible(mActivity.isShareEnabled());
            if (mActivity.isShareEnabled())
                shareMenuItem.setTitle(this.mMarketing.resolve("SHARE_TITLE_LEADERBOARD").getText());
        }
    }
}
