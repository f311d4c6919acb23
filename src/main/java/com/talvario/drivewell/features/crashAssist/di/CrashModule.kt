/*
 * Provides crash-assist objects to Hilt: a preferences DataStore under the CrashAssistPreferences
 * qualifier, and bindings that expose the config provider, crash flow fragment manager and toolbar
 * updater implementations as their interfaces. Only the DataStore is scoped as a singleton.
 */
package com.talvario.drivewell.features.crashAssist.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistConfigProviderImpl
import com.talvario.drivewell.features.crashAssist.data.service.CrashFlowFragmentManager
import com.talvario.drivewell.features.crashAssist.data.service.CrashFlowFragmentManagerImpl
import com.talvario.drivewell.features.crashAssist.di.qualifier.CrashAssistPreferences
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdaterImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CrashModule {
    @Provides
    @Singleton
    @CrashAssistPreferences
    fun provideCrashAssistPreferences(
        @ApplicationContext appContext: Context,
        dispatcherProvider: DispatcherProvider,
    ): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            corruptionHandler =
                ReplaceFileCorruptionHandler(
                    produceNewData = { emptyPreferences() },
                ),
            scope = CoroutineScope(dispatcherProvider.io + SupervisorJob()),
            produceFile = { appContext.preferencesDataStoreFile("crashAssistPreferences") },
        )

    /**
     * Exposes the implementation as ConfigProvider<CrashAssistConfig>, so consumers inject the
     * generic interface with this type argument.
     */
    @Provides
    fun provideCrashConfigProvider(impl: CrashAssistConfigProviderImpl): ConfigProvider<CrashAssistConfig> =
        impl

    @Provides
    fun provideCrashFlowFragmentManager(impl: CrashFlowFragmentManagerImpl): CrashFlowFragmentManager = impl

    @Provides
    fun provideComposeUIToolbarUpdater(impl: ComposeUIToolbarUpdaterImpl): ComposeUIToolbarUpdater = impl
}
