package com.talvario.drivewell.types.v2;

/**
 * Answer of /mobile/v3/get_rewards_balance_v2: the user's reward balance.
 */
public class GetRewardsBalanceV2Response extends AppServerResponseV2 {
    public float balance;

    @Override
    public String toString() {
        return "GetRewardsBalanceV2Response{balance=" + balance + ", " + super.toString() + "}";
    }
}
