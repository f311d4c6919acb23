/*
 * Implements DwServiceManagerAccessor by forwarding to a ForegroundServiceBlocker. Starting is
 * conditional on configuration, while stopping is not. The nested Dagger module binds this class
 * as the interface and provides the blocker from a Context.
 */
package com.talvario.sdk

import android.content.Context
import android.content.Intent
import com.talvario.sdk.internal.udd.fgs.DwServiceManagerAccessor
import com.talvario.sdk.types.Configuration
import dagger.Binds
import dagger.Provides
import javax.inject.Inject

class ServiceManagerAccessorImpl
@Inject
constructor(private val serviceManager : ForegroundServiceBlocker, private val config: Configuration) :
    DwServiceManagerAccessor {
    override fun startIfNeeded() {
        // When neither flag is set this is a no-op and no intent is sent.
        if(config.isRunningServiceInForegroundPreferred || config.isFleetUser) {
            val startForegroundServiceCommand =
                Intent("com.talvario.action.ACTION_TRIP_START_DETECTED").apply {
                    // The start intent carries the ND detector belief value as its extra.
                    putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.ND.getValue())
                }
            serviceManager.start(startForegroundServiceCommand)
        }
    }

    // Stops unconditionally, even if startIfNeeded never started anything.
    override fun stop() {
        serviceManager.stop()
    }

    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun provideDwServiceManagerAccessor(impl: ServiceManagerAccessorImpl): DwServiceManagerAccessor

        companion object {
            @Provides
            fun provideServiceManager(context: Context) : ForegroundServiceBlocker = ForegroundServiceBlocker.get(context)
        }
    }
}
