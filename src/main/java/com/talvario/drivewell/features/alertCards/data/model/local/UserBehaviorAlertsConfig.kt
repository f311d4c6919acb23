package com.talvario.drivewell.features.alertCards.data.model.local

import l4.b

data class UserBehaviorAlertsConfig (
    @b("user_score")
    var userScore: UserScore?,
    @b("phone_distraction")
    var phoneDistraction: PhoneDistraction?
){
    data class UserScore (
        @b("enabled")
        var enabled: Boolean?,
        @b("threshold")
        var threshold: Int?
    )

    data class PhoneDistraction (
        @b("enabled")
        var enabled: Boolean?,
        @b("threshold")
        var threshold:Int?
    )

    /**
     * Fills only fields that are still null. If userScore or phoneDistraction itself is null, that
     * group stays null. Example: threshold null with default 70 becomes 70, while enabled=true
     * stays true.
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
