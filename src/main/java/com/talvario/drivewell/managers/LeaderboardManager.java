package com.talvario.drivewell.managers;

import com.talvario.sdk.Model;

/**
 * Present in DataCache once a signed-in user may see leaderboards; the leaderboard card loads its
 * data when this manager is posted.
 */
public class LeaderboardManager {
    private final Model mModel;

    public LeaderboardManager(Model model) {
        mModel = model;
    }

    public Model getModel() {
        return mModel;
    }
}
