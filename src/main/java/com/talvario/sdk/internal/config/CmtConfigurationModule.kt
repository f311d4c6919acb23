/*
 * Supplies SDK configuration dependencies: a preferences DataStore, the default Json, and a
 * DrivewellSdkConfiguration built from those plus shared preferences, the global scope and
 * CLog::i. That configuration is bound both as SdkConfiguration and as RemoteConfigurationSink.
 */
package com.talvario.sdk.internal.config

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.talvario.sdk.CLog
import com.talvario.sdk.internal.di.GlobalScope
import com.talvario.sdk.internal.di.SpSharedPreferences
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineScope

internal abstract class CmtConfigurationModule {
  companion object {
    /**
     * The delegate keeps a single DataStore instance for this file name, so repeated calls to
     * provideDataStore return the same store.
     */
    private val Context.dataStore by preferencesDataStore("cmt_drivewell_config")

    @ConfigDataStore
    fun provideDataStore(context: Context): DataStore<Preferences> {
      return context.dataStore
    }

    fun provideDrivewellSdkConfiguration(
      @ConfigDataStore dataStore: DataStore<Preferences>,
      json: Json,
      @SpSharedPreferences prefs: SharedPreferences,
      @GlobalScope scope: CoroutineScope
    ): DrivewellSdkConfiguration {
      return DrivewellSdkConfiguration(dataStore, json, prefs, scope, CLog::i)
    }

    fun provideJson(): Json {
      return Json.Default
    }
  }

  abstract fun bindConfigurationSource(configuration: DrivewellSdkConfiguration): SdkConfiguration

  abstract fun bindConfigurationSink(configuration: DrivewellSdkConfiguration): RemoteConfigurationSink
}
