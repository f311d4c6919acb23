/*
 * Hilt module that binds IStreaksService to a new StreaksService for injection into view models.
 */
package com.talvario.drivewell.features.streaks.di

import com.talvario.drivewell.features.streaks.data.IStreaksService
import com.talvario.drivewell.features.streaks.data.StreaksService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class StreaksModule {

    /**
     * Unscoped provider, so each injection point gets its own StreaksService.
     */
    @Provides
    fun providesStreaksService(): IStreaksService = StreaksService()
}
