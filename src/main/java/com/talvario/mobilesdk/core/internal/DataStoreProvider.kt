/*
 * Dagger module that binds DeviceIdDataStoreImpl as the SessionTokenStore and supplies a qualified
 * Preferences DataStore stored in the app's no-backup directory.
 */
package com.talvario.mobilesdk.core.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import java.io.File

@Module
internal abstract class DataStoreProvider {

    @Binds
    abstract fun provideStore(deviceIdDataStore: DeviceIdDataStoreImpl): SessionTokenStore

    companion object {
        @Provides
        @DataStoreQualifier
        fun createDataStore(context: Context): DataStore<Preferences> {
            // noBackupFilesDir keeps this file out of Android auto backup, so its contents stay
            // with the current install.
            return PreferenceDataStoreFactory.create(produceFile = {
                File(context.noBackupFilesDir, "cmt_data_store.preferences_pb")
            })
        }
    }
}
