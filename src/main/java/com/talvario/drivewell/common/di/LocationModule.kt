package com.talvario.drivewell.common.di

import android.content.Context
import com.talvario.drivewell.common.data.service.LocationProvider
import com.talvario.drivewell.common.data.service.LocationProviderImpl
import com.google.android.gms.location.LocationServices
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class LocationModule {

    /**
     * Hilt must be able to construct LocationProviderImpl for this binding to resolve.
     */
    @Binds
    abstract fun bindLocationProvider(locationProvider: LocationProviderImpl): LocationProvider

    companion object {
        /**
         * This is unscoped, so each injection gets a client fetched with the application context.
         */
        @Provides
        fun provideFusedLocationProviderClient(@ApplicationContext context: Context) =
            LocationServices.getFusedLocationProviderClient(context)
    }
}
