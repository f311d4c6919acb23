/*
 * Dagger module that maps four implementation classes to the interfaces the graph requests, and
 * opens two private SharedPreferences files under distinct qualifiers.
 */
package com.talvario.mobilesdk.core.internal

import android.content.Context
import android.content.SharedPreferences
import com.talvario.mobilesdk.core.internal.session.migration.DriveWellSessionMigration
import com.talvario.mobilesdk.core.internal.session.migration.SessionMigratorImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class PrefsModule {

    /**
     * Each Binds method only aliases a type: no instance is built here, so every implementation
     * must itself be obtainable from the graph.
     */
    @Binds
    abstract fun bindLegacySessionStore(
        legacySessionMigration: DriveWellSessionMigration
    ): SessionMigration

    @Binds
    abstract fun bindPreferenceStore(
        aesKeystoreDecryptor: AesKeystoreDecryptor
    ): KeyStoreHelper

    @Binds
    abstract fun bindMigrationRunner(
        migratorImpl: SessionMigratorImpl
    ): SessionClearer

    @Binds
    abstract fun bindRepository(deviceIdMigrationImpl: DeviceIdMigrationImpl): SessionCleaner

    companion object  {
        @Provides
        @CmtPrefsQualifier
        fun provideCmtPrefs(
            context: Context
        ): SharedPreferences =
            context.getSharedPreferences("CMT_prefs", Context.MODE_PRIVATE)

        /**
         * The qualifiers keep the two SharedPreferences bindings apart; without them Dagger would
         * reject two bindings of the same type.
         */
        @PersistedPrefsQualifier
        @Provides
        fun providePersistedPrefs(
            context: Context
        ): SharedPreferences = context.getSharedPreferences("cmt_sdk_persisted", Context.MODE_PRIVATE)

        // The same two files under the names the preference factories ask for.
        fun sessionPreferences(context: Context): SharedPreferences = provideCmtPrefs(context)

        /**
         * This plain companion function sits outside Dagger and returns the cmt_sdk_persisted file
         * that providePersistedPrefs opens.
         */
        fun legacyPreferences(context: Context): SharedPreferences = providePersistedPrefs(context)
    }

}
