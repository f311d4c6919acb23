package com.talvario.mobilesdk.fgs.tminternal

import kotlinx.coroutines.flow.Flow

/**
 * The SDK's effective configuration as the FGS module reads it, a flat map of keys to values.
 */
interface CmtFgsSdkConfiguration {
    val effectiveConfig: Flow<Map<String, Any>>
}
