/*
 * Extends an app server response with a reward balance, an eligibility flag and a claim count.
 * Getters replace missing values with zero or false, and toString also prints the inherited
 * httpCode and rawBody fields.
 */
package com.talvario.drivewell.types;

import app.compose.support.CommonUtils;

import com.talvario.drivewell.types.v2.AppServerResponseV2;

import com.google.gson.annotations.SerializedName;

public class RewardBalance extends AppServerResponseV2 {
    @SerializedName("ever_eligible")
    public Boolean everEligible;

    @SerializedName("num_rewards_claimed")
    public Integer numRewardsClaimed;

    /**
     * Has no SerializedName, so its JSON key comes from Gson's field naming. It stays null when
     * the key is absent.
     */
    public Float balance = null;

    /**
     * Returns 0.0f when balance is null. The raw field keeps null, so direct readers can still
     * tell a missing balance from a zero one.
     */
    public float getBalance() {
        Float balance = this.balance;
        return balance != null ? balance.floatValue() : 0.0f;
    }

    /**
     * A missing flag reads as false.
     */
    public boolean getEverEligibleValue() {
        Boolean everEligible = this.everEligible;
        if (everEligible != null) {
            return everEligible.booleanValue();
        }
        return false;
    }

    public Integer getNumRewardsClaimed() {
        Integer numRewardsClaimed = this.numRewardsClaimed;
        // A missing count reads as 0, boxed again as an Integer.
        return Integer.valueOf(numRewardsClaimed != null ? numRewardsClaimed.intValue() : 0);
    }

    @Override
    public String toString() {
        // Builds a JSON-like text. Absent boxed fields print as null, e.g. {"balance": null,
        // "ever_eligible": true, ...}.
        StringBuilder sb = new StringBuilder("{\"balance\": ");
        sb.append(this.balance);
        sb.append(", \"ever_eligible\": ");
        sb.append(this.everEligible);
        sb.append(", \"num_rewards_claimed\": ");
        sb.append(this.numRewardsClaimed);
        sb.append(", \"httpCode\":");
        sb.append(this.httpCode);
        sb.append(", \"rawBody\":");
        return CommonUtils.appendTwoStrings(sb, this.rawBody, "}");
    }
}
