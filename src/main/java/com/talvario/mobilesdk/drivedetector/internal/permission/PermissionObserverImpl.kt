/*
 * Exposes permission statuses as a flow while periodically asking the manager to refresh them.
 * Each collection of observePermissions starts its own polling coroutine. That coroutine is driven
 * by a ticker built from a 5-second initial delay, a factor of 2 and a 15-minute maximum. The
 * polling is cancelled together with the collector.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission

import com.talvario.mobilesdk.drivedetector.internal.util.exponentialBackoffTicker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class PermissionObserverImpl(private val permissionManager: PermissionManager) : PermissionObserver {

    private val pollingTicker: Flow<Unit> = exponentialBackoffTicker(
            INITIAL_DELAY_MILLIS,
            BACKOFF_MULTIPLIER,
            MAX_DELAY_MILLIS
    )

    override fun observePermissions(): Flow<List<PermissionStatus>> = channelFlow {
        // Launched as a child so polling runs alongside the forwarding loop below, which otherwise
        // never returns.
        launch {
            pollingTicker.collect {
                permissionManager.refreshPermissions()
            }
        }
        // Each refresh surfaces to the collector only through this stream.
        permissionManager.permissions.collect {
            send(it)
        }
    }

    companion object {
        private val INITIAL_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5)
        private val MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(15)
        private const val BACKOFF_MULTIPLIER = 2.0
    }
}
