package com.talvario.sdk.internal.impact

import com.talvario.sdk.util.ExponentialBackoff

/**
 * The backoff of impact uploads: ExponentialBackoff with its defaults (5 s, doubled at each
 * retry, without limit).
 */
internal class ImpactUploadExponentialBackoff : ExponentialBackoff()
