/*
 * Carries a single TabOrderConfigInitData value, exposed to Java as a plain field.
 */
package com.talvario.drivewell.types.analytics

import com.talvario.drivewell.common.data.model.TabOrderConfigInitData

data class AnalyticsSetupInfo(
    @JvmField val intiData : TabOrderConfigInitData,
)
