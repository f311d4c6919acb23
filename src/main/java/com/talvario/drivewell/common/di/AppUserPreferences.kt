package com.talvario.drivewell.common.di

import javax.inject.Qualifier

/** The app user's preference DataStore (DataStoreModule.providePreferenceDataStore). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppUserPreferences
