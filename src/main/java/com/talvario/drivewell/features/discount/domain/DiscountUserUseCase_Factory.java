/*
 * Dagger factory that builds a new DiscountUserUseCase on every get call, taking its
 * DiscountService from the Provider it was given.
 */
package com.talvario.drivewell.features.discount.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.discount.data.service.DiscountService;

public final class DiscountUserUseCase_Factory implements Factory {
    /**
     * The Provider is untyped, so nothing checks what it yields until the cast in get.
     */
    private final Provider discountServiceProvider;

    public DiscountUserUseCase_Factory(Provider provider) {
        this.discountServiceProvider = provider;
    }

    public static DiscountUserUseCase_Factory create(Provider provider) {
        return new DiscountUserUseCase_Factory(provider);
    }

    public static DiscountUserUseCase newInstance(DiscountService discountService) {
        return new DiscountUserUseCase(discountService);
    }

    @Override
    public DiscountUserUseCase get() {
        // The provider is asked again on each call, so whether use cases share one service depends
        // on how that provider is scoped.
        return newInstance((DiscountService) this.discountServiceProvider.get());
    }
}
