/*
 * Tells Hilt how to supply DiscountService anywhere in the app, backed by DiscountServiceHandler.
 */
package com.talvario.drivewell.features.discount.di

import com.talvario.drivewell.features.discount.data.service.DiscountService
import com.talvario.drivewell.features.discount.data.service.DiscountServiceHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DiscountModule {

    /**
     * Has no scope annotation, so each injection point gets its own new handler.
     */
    @Provides
    fun provideDiscountService(): DiscountService = DiscountServiceHandler()
}
