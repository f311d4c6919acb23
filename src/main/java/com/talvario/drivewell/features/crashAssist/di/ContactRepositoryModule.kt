/*
 * Registers the contact repository and contact data store manager implementations in Hilt's
 * singleton component, and supplies the application ContentResolver to any class that injects one.
 */
package com.talvario.drivewell.features.crashAssist.di

import android.content.ContentResolver
import android.content.Context
import com.talvario.drivewell.features.crashAssist.data.local.ContactDataStoreManager
import com.talvario.drivewell.features.crashAssist.data.local.ContactDataStoreManagerImpl
import com.talvario.drivewell.features.crashAssist.data.repository.ContactRepository
import com.talvario.drivewell.features.crashAssist.data.repository.ContactRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ContactRepositoryModule {
    @Binds
    abstract fun bindsContactRepository(impl: ContactRepositoryImpl): ContactRepository

    @Binds
    abstract fun bindContactDataStoreManager(impl: ContactDataStoreManagerImpl): ContactDataStoreManager

    companion object {
        /**
         * This binding is unscoped, so Hilt calls it on each injection. It uses the application
         * context, so the resolver is not tied to an activity.
         */
        @Provides
        fun provideContentResolver(
            @ApplicationContext context: Context,
        ): ContentResolver = context.contentResolver
    }
}
