package com.talvario.drivewell.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.squareup.otto.Subscribe;
import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.BadgeAdapter;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.types.BadgesResponse;
import com.talvario.drivewell.util.AchievementsBadgesUtils;
import com.talvario.drivewell.util.DataCache;

/**
 * The achievements screen, which the achievements card opens by its tag (DwApp.SCREENS names it; DeepLinkHandler
 * opens it while badges are on). It lists the user's badges as ScoreManager loads them from the
 * server, in the configured order (AchievementsBadgesUtils' FILTER_AND_REORDER, which the cards don't use), one
 * BadgeAdapter row each; a row's tap opens its BadgeDialog.
 */
public class AchievementsFragment extends DwFragment {
    public static final String TAG = "AchievementsFragment";

    private ListView mBadgeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_achievements;
        mTitleResId = R.string.dashboard_card_achievements;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBadgeList = view.findViewById(R.id.achievements_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScoreManager scoreManager = DataCache.get().scoreManager.getValue();
        if (scoreManager != null) {
            if (scoreManager.getBadges() != null) {
                onBadges(scoreManager.getBadges());
            }
            scoreManager.loadBadges();
        }
    }

    @Subscribe
    public void onBadges(BadgesResponse response) {
        if (mBadgeList == null) {
            return;
        }
        mBadgeList.setAdapter(new BadgeAdapter(mActivity, AchievementsBadgesUtils.getBadges(mActivity, response.badges,
                AchievementsBadgesUtils.BadgesDisplay.FILTER_AND_REORDER), mActivity, mModel));
    }
}
