/*
 * Gives Hilt the application-wide ContentResolver, so classes can query content providers without
 * holding a Context.
 */
package com.talvario.drivewell.common.di

import android.content.ContentResolver
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ContextModule {

    companion object {
        /**
         * Taken from the application context, so it is not tied to an Activity's lifetime.
         */
        @Provides
        fun provideContentResolver(@ApplicationContext context: Context): ContentResolver =
            context.contentResolver
    }
}
