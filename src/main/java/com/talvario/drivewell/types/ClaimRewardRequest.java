/*
 * Immutable request carrying a reward name with a float value and balance, and a toString that
 * lists all three.
 */
package com.talvario.drivewell.types;

public class ClaimRewardRequest {
    public final String rewardName;
    public final float value;
    public final float balance;

    /**
     * No checks are made: a null name or a negative value or balance is stored as given.
     */
    public ClaimRewardRequest(String rewardName, float value, float balance) {
        this.rewardName = rewardName;
        this.value = value;
        this.balance = balance;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ClaimRewardRequest{");
        sb.append("rewardName='").append(rewardName).append('\'');
        sb.append(", value=").append(value);
        sb.append(", balance=").append(balance);
        sb.append('}');
        return sb.toString();
    }
}
