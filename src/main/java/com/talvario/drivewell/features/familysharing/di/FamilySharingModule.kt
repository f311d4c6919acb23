/*
 * Hilt module in the app-wide singleton component. Anything that asks for FamliySharingSDKService
 * gets FamilySharingSDKServiceHandler, built once on the first request.
 */
package com.talvario.drivewell.features.familysharing.di

import com.talvario.drivewell.features.familysharing.data.service.FamilySharingSDKServiceHandler
import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class FamilySharingModule {

    @Provides
    @Singleton
    fun provideFamilySharingService(): FamliySharingSDKService = FamilySharingSDKServiceHandler()
}
