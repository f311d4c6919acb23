package com.talvario.mobilesdk.drivedetector.internal.datasources.uimode

import kotlinx.coroutines.flow.Flow

/**
 * The UI mode type (Configuration.UI_MODE_TYPE_*) of the device, first the current one and then
 * on every car or desk mode change.
 */
interface UiModeWrapper {
    fun observeUiMode(): Flow<Int>
}
