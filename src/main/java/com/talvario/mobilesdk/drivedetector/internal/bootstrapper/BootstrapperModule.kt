/*
 * Wires the bootstrapper's Dagger graph. Three @Binds entries map implementations to the
 * BadNewsDelivery, Bootstrapper and DriveDetector interfaces, and a provider builds an EventSink
 * marked with the nested Bootstrapper qualifier.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNewsDelivery
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNewsDeliveryImpl
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink
import com.talvario.mobilesdk.drivedetector.internal.wakelock.TimedWakelocks
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakefulEventSink
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Module
internal abstract class BootstrapperModule {

    @Binds
    abstract fun bindBadNewsDelivery(impl: BadNewsDeliveryImpl): BadNewsDelivery

    @Binds
    abstract fun bindBootstrapper(impl: BootstrapperImpl): com.talvario.mobilesdk.drivedetector.internal.bootstrapper.Bootstrapper

    @Binds
    abstract fun bindDriveDetector(detector: BootstrappedDetector): DriveDetector

    companion object {
        @Bootstrapper
        @Provides
        fun provideWakefulBootstrapperEventSink(
            bootstrapperEventSink: BootstrapperEventSink,
            timedWakelocks: TimedWakelocks
        ) : EventSink = WakefulEventSink(bootstrapperEventSink, timedWakelocks)
    }

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Bootstrapper
}
