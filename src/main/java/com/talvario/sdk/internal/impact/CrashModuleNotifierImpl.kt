/*
 * Refreshes the crash manager whenever a new impact trigger arrives. runIn launches one coroutine
 * in the caller's scope that collects the trigger flow and calls notifyCrashModule for each
 * trigger, so refreshes run one at a time in arrival order.
 */
package com.talvario.sdk.internal.impact

import com.talvario.mobilesdk.core.api.generic.error.ServerError
import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.util.internal.retryWith
import com.talvario.sdk.CLog
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Listens to [CrashModuleTriggers] and refreshes the [CrashManager].
 */
internal class CrashModuleNotifierImpl(
    private val crashModuleTriggers: CrashModuleTriggers,
    private val crashManager: CrashManager,
    private val impactReporterRetryConfiguration: ImpactReporterRetryConfiguration
) : CrashModuleNotifier {

    /**
     * Server and IO failures are logged and swallowed so collection keeps going; any other
     * exception ends the collecting coroutine.
     */
    private suspend fun notifyCrashModule() = try {
        retryWith(impactReporterRetryConfiguration.policy) {
            crashManager.refresh()
        }
    } catch (e: ServerError) {
        CLog.e(TAG, "Network error when refreshing accident list.", e)
    } catch (e: IOException) {
        CLog.e(TAG, "Notifying crash module failed", e)
    }

    override fun runIn(scope: CoroutineScope) {
        scope.launch {
            // Equal triggers in a row cause a single refresh; for example, impact 5 of the same
            // type emitted twice refreshes once.
            crashModuleTriggers.crashModuleImpacts
                .distinctUntilChanged()
                .collect {
                    notifyCrashModule()
                }
        }
    }

    private companion object {
        private const val TAG = "CrashModuleNotifier"
    }
}
