/*
 * Card that shows up to four achievement badges and opens the achievements screen when tapped,
 * usable on the dashboard or on the profile screen. Each host drives its own lifecycle: the
 * dashboard through onDashboardResumed, the profile screen through
 * onActivityCreated(ProfileFragment) and the onProfileAchievementResumed/Paused pair, which set
 * mIsResumed and the bus registration themselves. On each resume getBadges requests badges, and
 * onBadgeResponse draws the response only while the card is marked resumed.
 */
package com.talvario.drivewell.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.ProfileFragment;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.types.BadgesResponse;
import com.talvario.drivewell.util.AchievementsBadgesUtils;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.OnNextObserver;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

import java.util.ArrayList;
import java.util.Collections;

public class AchievementsCardManager extends com.talvario.drivewell.cards.DashboardCardManager {

    public static String TAG = AchievementsCardManager.class.getSimpleName();

    /**
     * Chooses the analytics screen logged on tap: profile when true, overview otherwise.
     */
    private boolean fromProfileScreen;
    private LinearLayout mClickableLayout;
    View mOverlay;

    public AchievementsCardManager(boolean fromProfileScreen) {
        super(R.layout.profile_achievements);
        this.fromProfileScreen = fromProfileScreen;
    }

    @Override
    public View createView() {
        super.createView();

        mOverlay = mCardView.findViewById(R.id.disabled_overlay);
        mClickableLayout = (LinearLayout) mCardView.findViewById(R.id.clickable_layout);

        ((TextView) mCardView.findViewById(R.id.info)).setText(mActivity.getResources().getString(R.string.achievements_section_info));

        TextView historyView = mCardView.findViewById(R.id.history_action_view);
        historyView.setTypeface(historyView.getTypeface(), Typeface.BOLD);

        LinearLayout historyParent = (LinearLayout) mCardView.findViewById(R.id.history_action_view_parent);
        View.OnClickListener clickActionListener = this::openAchievements;

        // If either boolean resource is true, the history row is shown and the clickable layout
        // takes taps; otherwise the row is gone and taps go to the disabled overlay instead.
        if (mActivity.getResources().getBoolean(R.bool.hide_achievement_badge_fist_time) || mActivity.getResources().getBoolean(R.bool.beta_account)) {
            historyParent.setVisibility(View.VISIBLE);
            mClickableLayout.setOnClickListener(clickActionListener);
        } else {
            historyParent.setVisibility(View.GONE);
            mOverlay.setOnClickListener(clickActionListener);
        }

        return mCardView;
    }

    /**
     * Fills the same fields the base onActivityCreated fills, taking the model and activity from a
     * ProfileFragment, then builds the card view.
     */
    public View onActivityCreated(ProfileFragment fragment, ViewGroup parentLayout) {
        mModel = fragment.getModel();
        mParentlayout = parentLayout;
        mActivity = (DwApp) fragment.getActivity();
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMarketing = MarketingMaterialsManager.get(mActivity);
        return createView();
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();
        getBadges();
    }

    /**
     * Profile-screen counterpart of onDashboardResumed: it marks the card resumed and registers on
     * the bus without reading a delay from a dashboard, then requests badges.
     */
    public void onProfileAchievementResumed() {
        mIsResumed = true;
        BusProvider.getInstance().register(this);
        getBadges();
    }

    public void onProfileAchievementPaused() {
        mIsResumed = false;
        BusProvider.getInstance().unregister(this);
    }

    public void onBadgeResponse(BadgesResponse response) {
        // Responses arriving after a pause are dropped, so the views aren't touched while the host
        // is inactive.
        if (mIsResumed) {
            ImageView bimage0 = (ImageView) mCardView.findViewById(R.id.imview0);
            ImageView bimage1 = (ImageView) mCardView.findViewById(R.id.imview1);
            ImageView bimage2 = (ImageView) mCardView.findViewById(R.id.imview2);
            ImageView bimage3 = (ImageView) mCardView.findViewById(R.id.imview3);
            boolean hasBadginProgress = false;
            ArrayList<Badge> badges = AchievementsBadgesUtils.getBadges(mActivity, response.badges, AchievementsBadgesUtils.BadgesDisplay.FILTER);
            // Sorting by Badge's natural order and then reversing puts the highest-ordered badges
            // first, so slots 0 to 3 get the first four of that order.
            Collections.sort(badges);
            Collections.reverse(badges);
            mActivity.fillBadge(0, badges, bimage0);
            mActivity.fillBadge(1, badges, bimage1);
            mActivity.fillBadge(2, badges, bimage2);
            mActivity.fillBadge(3, badges, bimage3);

            // The overlay hides as soon as any badge has progress above zero; with progress values
            // 0, 0, 3 it is hidden, while an empty list or all zeros leaves it visible.
            if (badges != null && badges.size() > 0) {
                for (Badge b : badges) {
                    if (b.progress > 0) {
                        hasBadginProgress = true;
                        break;
                    }
                }
            }

            // badge_overlay is looked up in the whole activity, not inside mCardView.
            mActivity.findViewById(R.id.badge_overlay).setVisibility(hasBadginProgress ? View.GONE : View.VISIBLE);
        }
    }

    private void getBadges() {
        // Without a cached ScoreManager nothing is loaded or requested.
        ScoreManager sm = DataCache.get().scoreManager.getValue();
        if (sm != null) {
            sm.loadBadges();
            // The server request is made only when badges are enabled by configuration; its result
            // reaches onBadgeResponse through the observer.
            if (ConfigUtils.shouldEnableBadges(mActivity)) {
                PassThruRequester.get(mActivity).get("/mobile/v3/get_badges", BadgesResponse.class, new OnNextObserver<BadgesResponse>() {
                    @Override
                    public void onNext(BadgesResponse item) {
                        onBadgeResponse(item);
                    }
                }, true);
            }
        }
    }

    private void openAchievements(View view) {
        mActivity.getAnalyticsLogger().logEvent(fromProfileScreen ? AppAnalyticsScreenDw.PROFILE : AppAnalyticsScreenDefault.OVERVIEW, AppAnalyticsScreenDw.ACHIEVEMENTS_CARD);
        mActivity.showFragment("AchievementsFragment");
    }
}
