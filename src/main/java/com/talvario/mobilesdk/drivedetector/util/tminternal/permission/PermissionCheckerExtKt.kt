/*
 * Runs the block only when the PermissionChecker reports every listed permission granted.
 * Otherwise it logs each permission's state and require throws IllegalArgumentException.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.permission

import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
internal inline fun <T> PermissionChecker.withPermissions(
    permissions: List<String>,
    logger: Logger? = null,
    block: () -> T
): T {
    contract {
        // AT_MOST_ONCE, because require can throw before the block is reached.
        callsInPlace(block, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }

    val results: Map<String, Boolean> = permissions.associateWith {
        hasPermission(it)
    }
    val isAllGranted = results.values.all { it }
    // The message lambda runs only on failure, so {A=true, B=false} logs both entries, then
    // throws. An empty list passes.
    require(isAllGranted) {
        logger?.e(
            "Missing required permissions",
            results.mapValues { it.toString() }
        )

        "Missing required permissions"
    }
    return block()
}
