package com.talvario.drivewell.types;

import com.talvario.drivewell.types.v2.AppServerResponseV2;

/**
 * Answer of /mobile/v3/claim_reward_v2: the reward balance left after the claim.
 */
public class ClaimRewardResponse extends AppServerResponseV2 {
    public float balance;

    @Override
    public String toString() {
        return "ClaimRewardResponse{balance=" + balance + ", " + super.toString() + "}";
    }
}
