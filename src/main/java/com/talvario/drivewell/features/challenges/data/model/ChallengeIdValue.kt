package com.talvario.drivewell.features.challenges.data.model

import com.talvario.drivewell.types.analytics.AnalyticsValue

/**
 * A challenge id logged with an analytics event, as text and as a number.
 */
class ChallengeIdValue(private val challengeId: Int) : AnalyticsValue {
    override fun getStringValue(): String = challengeId.toString()

    override fun getIntValue(): Int? = challengeId
}
