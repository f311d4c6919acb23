/*
 * Hilt module that binds ITrendsService to a new TrendsService for injection into view models.
 */
package com.talvario.drivewell.features.trends.di

import com.talvario.drivewell.features.trends.data.service.ITrendsService
import com.talvario.drivewell.features.trends.data.service.TrendsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class TrendsModule {

    /**
     * Unscoped provider, so each injection point gets its own TrendsService instance.
     */
    @Provides
    fun providesTrendsService(): ITrendsService = TrendsService()
}
