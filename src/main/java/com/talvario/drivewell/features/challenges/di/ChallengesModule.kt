/*
 * Hilt module in the singleton component that makes ChallengesServiceHandler the ChallengesService
 * implementation.
 */
package com.talvario.drivewell.features.challenges.di

import com.talvario.drivewell.features.challenges.data.service.ChallengesService
import com.talvario.drivewell.features.challenges.data.service.ChallengesServiceHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ChallengesModule {

    /**
     * Unscoped, so each injection gets a new handler.
     */
    @Provides
    fun provideChallengeService(): ChallengesService = ChallengesServiceHandler()
}
