/*
 * Wraps each crash-related manager in a logging decorator that reports its calls to a remote
 * logger named after that API. Each wrap method takes the real delegate and a RemoteLoggerFactory
 * and returns the same interface type, so the decorator can stand wherever the delegate was used.
 * The crash and settings wrappers also take a CoroutineScope marked @RuntimeMarker and hand it to
 * their logger; the triage and roadside wrappers take no scope.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory
import com.talvario.mobilesdk.util.internal.Decorator
import com.talvario.mobilesdk.util.internal.RuntimeMarker
import kotlinx.coroutines.CoroutineScope

object CrashServiceFactory {
    @Decorator
    fun wrapCrashManager(
        delegate: CrashManager,
        apiLoggerFactory: RemoteLoggerFactory,
        @RuntimeMarker scope: CoroutineScope,
    ): CrashManager {
        // Logger names follow the pattern API.<interface name>, and each call creates one logger
        // for the wrapped instance.
        return CrashManagerLogger(
            delegate,
            apiLoggerFactory.createLogger("API.CrashManager"),
            scope,
        )
    }

    @Decorator
    fun wrapCrashSettingsManager(
        delegate: CrashSettingsManager,
        apiLoggerFactory: RemoteLoggerFactory,
        @RuntimeMarker scope: CoroutineScope,
    ): CrashSettingsManager {
        return CrashSettingsManagerLogger(
            delegate,
            apiLoggerFactory.createLogger("API.CrashSettingsManager"),
            scope,
        )
    }

    @Decorator
    fun wrapCrashTriageManager(
        delegate: CrashTriageManager,
        apiLoggerFactory: RemoteLoggerFactory,
    ): CrashTriageManager {
        return CrashTriageManagerLogger(
            delegate,
            apiLoggerFactory.createLogger("API.CrashTriageManager"),
        )
    }

    @Decorator
    fun wrapRoadsideServiceManager(
        delegate: RoadsideServiceManager,
        apiLoggerFactory: RemoteLoggerFactory,
    ): RoadsideServiceManager {
        // Roadside logging is nested: the manager's services go through LoggingRoadsideServices,
        // which wraps each EMS service and each tow service in its own logger. Because
        // createLogger sits inside the lambdas, a new logger is made each time a lambda runs
        // rather than once here.
        return RoadsideServiceManagerLogger(
            delegate = delegate,
            servicesLogger = { services ->
                LoggingRoadsideServices(
                    services,
                    { service ->
                        EmsServiceLogger(
                            service,
                            apiLoggerFactory.createLogger("API.EmsService")
                        )
                    },
                    { service ->
                        TowServiceLogger(
                            service,
                            apiLoggerFactory.createLogger("API.TowService")
                        )
                    },
                )
            },
            apiLogger = apiLoggerFactory.createLogger("API.RoadsideServiceManager"),
        )
    }
}
