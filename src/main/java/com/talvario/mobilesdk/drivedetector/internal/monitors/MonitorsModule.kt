/*
 * Wires the drive-detecting stage's monitors into Dagger. Abstract @Binds methods map each monitor
 * Factory interface, and GlobalMonitors, to its implementation class. Companion @Provides methods
 * then use those factories to build one "global" instance of five monitor types. Each instance
 * gets the shared event stream from EventSource and a config read from
 * ConfigurationSnapshot.sdkConfiguration. Four of them also get the stage CoroutineScope. Every
 * binding is @DetectingStageScoped, so a detecting-stage component hands out one cached instance
 * per binding for its whole life.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageModule
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth.BluetoothMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth.BluetoothMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection.CarConnectionMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection.CarConnectionMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity.DriveEndActivityMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity.DriveEndActivityMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.monitors.uimode.UiModeMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.uimode.UiModeMonitorFactoryImpl
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.util.getGlobalAggregateCarConnectionMonitorConfig
import com.talvario.mobilesdk.drivedetector.internal.util.getGlobalCoarseSpeedMonitorConfig
import com.talvario.mobilesdk.drivedetector.internal.util.getGlobalDriveStartActivityMonitorConfig
import com.talvario.mobilesdk.drivedetector.internal.util.getGlobalOnFootMonitorConfig
import com.talvario.mobilesdk.drivedetector.internal.util.getGlobalSpeedMonitorConfig

import dagger.Binds
import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineScope

@Module
internal abstract class MonitorsModule {

    /**
     * Anything asking for GlobalMonitors in this stage gets the one scoped GlobalMonitorsImpl; its
     * own constructor dependencies decide which monitors it holds.
     */
    @DetectingStageScoped
    @Binds
    abstract fun bindGlobalMonitors(impl: GlobalMonitorsImpl): GlobalMonitors

    @DetectingStageScoped
    @Binds
    abstract fun bindActivityMonitorFactory(impl: DriveStartActivityMonitorFactoryImpl): DriveStartActivityMonitor.Factory

    /**
     * Despite the Stop in its name, this binds the drive-end activity monitor factory.
     */
    @DetectingStageScoped
    @Binds
    abstract fun bindStopActivityMonitorFactory(impl: DriveEndActivityMonitorFactoryImpl): DriveEndActivityMonitor.Factory

    @DetectingStageScoped
    @Binds
    abstract fun bindSpeedMonitorFactory(impl: SpeedMonitorFactoryImpl): SpeedMonitor.Factory

    @DetectingStageScoped
    @Binds
    abstract fun bindStationaryMonitorFactory(impl: StationaryMonitorFactoryImpl): StationaryMonitor.Factory

    @DetectingStageScoped
    @Binds
    abstract fun bindOnFootMonitorFactory(impl: OnFootMonitorFactoryImpl): OnFootMonitor.Factory

    @DetectingStageScoped
    @Binds
    abstract fun bindUiModeMonitorFactory(impl: UiModeMonitorFactoryImpl): UiModeMonitor.Factory

    @DetectingStageScoped
    @Binds
    abstract fun bindCarConnectionMonitorFactory(impl: CarConnectionMonitorFactoryImpl): CarConnectionMonitor.Factory

    @DetectingStageScoped
    @Binds
    abstract fun bindCoarseSpeedMonitorFactory(impl: CoarseSpeedMonitorFactoryImpl): CoarseSpeedMonitor.Factory

    @DetectingStageScoped
    @Binds
    abstract fun bindAggregateCarConnectionMonitorFactory(impl: AggregateCarConnectionMonitorFactoryImpl): AggregateCarConnectionMonitor.Factory

    @DetectingStageScoped
    @Binds
    abstract fun bindBluetoothMonitorFactory(impl: BluetoothMonitorFactoryImpl): BluetoothMonitor.Factory

    companion object {
        /**
         * The factory comes from bindAggregateCarConnectionMonitorFactory above, so changing that
         * binding changes how this global monitor is built. The stage-qualified scope ties the
         * monitor's coroutines to the detecting stage, not to the library-wide graph.
         */
        @DetectingStageScoped
        @Provides
        fun provideGlobalAggregateCarConnectionMonitor(
            factory: AggregateCarConnectionMonitor.Factory,
            @DetectingStageModule.StageScope scope: CoroutineScope,
            eventSource: EventSource,
            config: ConfigurationSnapshot
        ): AggregateCarConnectionMonitor {
            // Arguments go in factory order: scope, the event flow, then the monitor's global
            // config taken from the current SDK configuration snapshot.
            return factory.create(
                scope,
                eventSource.events,
                config.sdkConfiguration.getGlobalAggregateCarConnectionMonitorConfig()
            )
        }

        /**
         * Unlike the other four providers, the coarse speed factory takes no CoroutineScope, only
         * the event stream and its config.
         */
        @DetectingStageScoped
        @Provides
        fun provideGlobalCoarseSpeedMonitor(
            factory: CoarseSpeedMonitor.Factory,
            eventSource: EventSource,
            config: ConfigurationSnapshot
        ): CoarseSpeedMonitor {
            return factory.create(
                eventSource.events,
                config.sdkConfiguration.getGlobalCoarseSpeedMonitorConfig()
            )
        }

        /**
         * Same pattern as the aggregate provider. Because of the scope annotation, every consumer
         * in the stage shares this one start-activity monitor.
         */
        @DetectingStageScoped
        @Provides
        fun provideGlobalDriveStartActivityMonitor(
            factory: DriveStartActivityMonitor.Factory,
            @DetectingStageModule.StageScope scope: CoroutineScope,
            eventSource: EventSource,
            config: ConfigurationSnapshot
        ): DriveStartActivityMonitor {
            return factory.create(
                scope,
                eventSource.events,
                config.sdkConfiguration.getGlobalDriveStartActivityMonitorConfig()
            )
        }

        /**
         * Same pattern for the on-foot monitor. It is built with the stage scope, the event stream
         * and the global on-foot config.
         */
        @DetectingStageScoped
        @Provides
        fun provideGlobalOnFootMonitor(
            factory: OnFootMonitor.Factory,
            @DetectingStageModule.StageScope scope: CoroutineScope,
            eventSource: EventSource,
            config: ConfigurationSnapshot
        ): OnFootMonitor {
            return factory.create(
                scope,
                eventSource.events,
                config.sdkConfiguration.getGlobalOnFootMonitorConfig()
            )
        }

        /**
         * Same pattern for the speed monitor. The config comes from getGlobalSpeedMonitorConfig,
         * not the coarse speed variant used above.
         */
        @DetectingStageScoped
        @Provides
        fun provideGlobalSpeedMonitor(
            factory: SpeedMonitor.Factory,
            @DetectingStageModule.StageScope scope: CoroutineScope,
            eventSource: EventSource,
            config: ConfigurationSnapshot
        ): SpeedMonitor {
            return factory.create(
                scope,
                eventSource.events,
                config.sdkConfiguration.getGlobalSpeedMonitorConfig()
            )
        }
    }
}
