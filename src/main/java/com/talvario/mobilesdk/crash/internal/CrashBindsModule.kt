/*
 * Wires the crash feature's interfaces to their implementations in the Dagger graph. Nearly every
 * binding is a @Binds alias, so a request for the interface resolves to the concrete class. The
 * triage manager alone comes from a provider method that resolves the implementation on demand.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class CrashBindsModule {
    internal companion object {
        /**
         * Each request for CrashTriageManager calls get() on the Provider. The caller therefore
         * receives whatever instance the scoping of CrashFirstCrashTriageManager yields, which is
         * a new object each time if that class is unscoped.
         */
        @Provides
        fun getCrashTriageManager(
            crashFirstCrashTriageManager: javax.inject.Provider<CrashFirstCrashTriageManager>,
        ): CrashTriageManager = crashFirstCrashTriageManager.get()
    }

    @Binds
    abstract fun bindCrashManager(impl: CrashManagerImpl): CrashManager

    @Binds
    abstract fun bindCrashSettingsManager(impl: CrashSettingsManagerImpl): CrashSettingsManager

    @Binds
    abstract fun bindCrashRefreshService(impl: CrashPollingImpl): CrashRefreshService

    @Binds
    abstract fun bindPendingCrashFlusher(impl: CrashPollingConfigurationUpdaterImpl): PendingCrashFlusher

    @Binds
    abstract fun bindCrashStateRefresher(impl: CrashLocationReporterImpl): CrashStateRefresher

    @Binds
    abstract fun bindCrashRefresher(impl: PushObserverImpl): CrashRefresher

    @Binds
    abstract fun bindLastLocationSource(impl: CurrentLocationProvider): LastLocationSource

    @Binds
    abstract fun bindCrashSettingsRefreshable(impl: CrashSettingsRefresher): CrashSettingsRefreshable

    @Binds
    abstract fun bindCrashSyncService(impl: DailyRefreshScheduler): CrashSyncService

    @Binds
    abstract fun bindCrashFlushTask(impl: CrashSettingsUpdaterImpl): CrashFlushTask
}
