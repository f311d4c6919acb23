package com.talvario.drivewell.cards.new_reward;

import com.talvario.drivewell.cards.RewardsCardManager;

/**
 * The rewards card of the dashboard when the QTS rewards (enable_qts_rewards) are on. It shows the
 * same balance card; its tap opens the rewards screen, which is NewRewardFragment under the
 * "RewardsFragment" tag.
 */
public class NewRewardsCardManager extends RewardsCardManager {

    public NewRewardsCardManager() {
        super();
    }
}
