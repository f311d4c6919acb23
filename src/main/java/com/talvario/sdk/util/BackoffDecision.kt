/*
 * Carries whether to retry and, when retrying, the delay to wait.
 */
package com.talvario.sdk.util

data class BackoffDecision(
    val retry: kotlin.Boolean,
    val delay: kotlin.Long? = null
)
