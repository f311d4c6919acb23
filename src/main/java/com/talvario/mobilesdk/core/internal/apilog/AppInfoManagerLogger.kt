/*
 * Forwards every AppInfoManager member to the delegate through Kotlin interface delegation, except
 * regenerateInstallId, which runs the delegate call inside loggedSuspend.
 */
package com.talvario.mobilesdk.core.internal.apilog

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.internal.ApiLogger
import com.talvario.mobilesdk.core.tminternal.apilog.loggedSuspend

/**
 * Internal implementation of [AppInfoManager] which wraps a delegate with automatic internal logging.
 */
internal class AppInfoManagerLogger(
    private val delegate: AppInfoManager,
    private val apiLogger: ApiLogger
) : AppInfoManager by delegate {

    /**
     * This is the only overridden member, so it is the only call here that goes through apiLogger.
     */
    override suspend fun regenerateInstallId() {
        loggedSuspend(
            apiLogger,
            name = REGENERATE_INSTALL_ID
        ) { delegate.regenerateInstallId() }
    }

    private companion object {
        const val REGENERATE_INSTALL_ID = "regenerateInstallId"
    }
}
