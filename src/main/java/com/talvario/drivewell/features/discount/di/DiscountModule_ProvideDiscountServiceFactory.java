/*
 * Dagger factory that obtains a DiscountService from a DiscountModule it keeps, and refuses to
 * hand back null.
 */
package com.talvario.drivewell.features.discount.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.discount.data.service.DiscountService;

import dagger.internal.Preconditions;

public final class DiscountModule_ProvideDiscountServiceFactory implements Factory {
    private final DiscountModule module;

    public DiscountModule_ProvideDiscountServiceFactory(DiscountModule discountModule) {
        this.module = discountModule;
    }

    public static DiscountModule_ProvideDiscountServiceFactory create(DiscountModule discountModule) {
        return new DiscountModule_ProvideDiscountServiceFactory(discountModule);
    }

    /**
     * Being static, this can be called with any module without first building a factory.
     */
    public static DiscountService provideDiscountService(DiscountModule discountModule) {
        DiscountService service = discountModule.provideDiscountService();
        // A null result from the module throws NullPointerException here, so injection fails at
        // once instead of passing null on.
        Preconditions.checkNotNull(service);
        return service;
    }

    @Override
    public DiscountService get() {
        return provideDiscountService(this.module);
    }
}
