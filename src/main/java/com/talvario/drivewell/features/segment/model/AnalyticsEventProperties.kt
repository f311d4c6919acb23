package com.talvario.drivewell.features.segment.model

/**
 * Serializers honouring the transient modifier skip sessionId; a null id prints as null****.
 */
data class AnalyticsEventProperties(
    val category: String,
    val action: String,
    val label: String,
    val value: String?,
    @Transient
    val sessionId: String?
) {
    // Only the first character of the session id is shown; the rest is masked.
    override fun toString(): String =
        "AnalyticsEventProperties(category=$category, action=$action, label=$label, value=$value, sessionId=${sessionId?.get(0)}****)"
}
