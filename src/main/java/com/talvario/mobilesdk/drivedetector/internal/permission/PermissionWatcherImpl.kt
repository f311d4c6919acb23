/*
 * Suspends the caller until every required permission is usable. waitForPermission first asks the
 * checker about each name and, on the first missing one, switches to polling: a child coroutine
 * refreshes the manager on a backoff ticker while the manager's permissions flow is watched for a
 * snapshot that marks none of them denied.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission

import com.talvario.mobilesdk.drivedetector.internal.util.exponentialBackoffTicker
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PermissionWatcherImpl(
    private val permissionManager: PermissionManager,
    private val permissionChecker: PermissionChecker,
) : PermissionWatcher {

    companion object {
        private val INITIAL_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5)
        private const val BACKOFF_MULTIPLIER = 2.0
        private val MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(15)
    }

    internal val pollingTicker: Flow<Unit> =
        exponentialBackoffTicker(INITIAL_DELAY_MILLIS, BACKOFF_MULTIPLIER, MAX_DELAY_MILLIS)

    // Refreshes permissions on the backoff ticker until no required permission is reported as denied.
    private suspend fun pollUntilNothingMissing(requiredPermissions: List<String>) = coroutineScope {
        // The refresher is a child of coroutineScope, so the scope cannot return until it is
        // cancelled below.
        val polling = launch { pollingTicker.collect { permissionManager.refreshPermissions() } }
        permissionManager.permissions.filter {
            // Names absent from a snapshot do not block; only entries explicitly not granted do.
            it.filter { !it.granted }.none { it.name in requiredPermissions }
        }.first()
        polling.cancel()
    }

    override suspend fun waitForPermission(requiredPermissions: List<String>) {
        // An empty list returns immediately without polling.
        for (perm in requiredPermissions) {
            if (!permissionChecker.hasPermission(perm)) {
                pollUntilNothingMissing(requiredPermissions)
                return
            }
        }
    }
}
