/*
 * Copies the crash-detection flag from the triggers stream into a state holder and pushes each
 * value to one optional listener. Until runIn delivers a value, the stored flag comes from the
 * service configuration.
 */
package com.talvario.sdk.internal.crash.settings

import com.talvario.sdk.types.ServiceConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class CrashDetectionStatusImpl(
    private val crashSettingsTriggers: CrashSettingsTriggers,
    serviceConfiguration: ServiceConfiguration
) : CrashDetectionStatus {

    private var listener: CrashEligibilityListener? = null
    private val disabledState = MutableStateFlow(serviceConfiguration.isCrashAssistEnabled)

    override fun runIn(scope: CoroutineScope) {
        scope.launch {
            crashSettingsTriggers.getCrashDetectionStatus()
                .collect {
                    disabledState.value = it
                    listener?.onCrashEligibilityChange(it)
                }
        }
    }

    override fun setListener(listener: CrashEligibilityListener?) {
        this.listener = listener
        // The current value is replayed at once, so a new listener need not wait for the next
        // change.
        listener?.onCrashEligibilityChange(disabledState.value)
    }
}
