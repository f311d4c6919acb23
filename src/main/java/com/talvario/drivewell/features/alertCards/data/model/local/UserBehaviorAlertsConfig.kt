/*
 * Holds the user-behaviour alert settings, read from JSON by Gson through the serialized field
 * names. The fields are nullable and mutable so that missing values can be filled in afterwards
 * from another config.
 */
package com.talvario.drivewell.features.alertCards.data.model.local

import com.google.gson.annotations.SerializedName

data class UserBehaviorAlertsConfig (
    @SerializedName("user_score")
    var userScore: UserScore?,
    @SerializedName("phone_distraction")
    var phoneDistraction: PhoneDistraction?
){
    data class UserScore (
        @SerializedName("enabled")
        var enabled: Boolean?,
        @SerializedName("threshold")
        var threshold: Int?
    )

    data class PhoneDistraction (
        @SerializedName("enabled")
        var enabled: Boolean?,
        @SerializedName("threshold")
        var threshold:Int?
    )

    /**
     * Only the leaves that are null are copied from the given defaults, and set values stay
     * unchanged. For example, userScore(enabled=true, threshold=null) with default threshold 70
     * becomes (true, 70). A null userScore or phoneDistraction in this object is left null,
     * because of the safe calls.
     */
    fun setDefaultsValueForMissingConfigs(userBehaviorAlertsConfig: UserBehaviorAlertsConfig) {
        if (userScore?.enabled == null) {
            userScore?.enabled = userBehaviorAlertsConfig.userScore?.enabled
        }

        if (userScore?.threshold == null) {
            userScore?.threshold = userBehaviorAlertsConfig.userScore?.threshold
        }

        if (phoneDistraction?.enabled == null) {
            phoneDistraction?.enabled = userBehaviorAlertsConfig.phoneDistraction?.enabled
        }

        if (phoneDistraction?.threshold == null) {
            phoneDistraction?.threshold = userBehaviorAlertsConfig.phoneDistraction?.threshold
        }
    }
}
