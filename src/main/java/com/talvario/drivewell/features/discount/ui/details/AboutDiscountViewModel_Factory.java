/*
 * Builds AboutDiscountViewModel instances for Dagger. Each get call pulls a DiscountUserUseCase
 * from the held provider and passes it to newInstance, so every call constructs a new view model.
 */
package com.talvario.drivewell.features.discount.ui.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase;

public final class AboutDiscountViewModel_Factory implements Factory {
    private final Provider discountUserUseCaseProvider;

    public AboutDiscountViewModel_Factory(Provider discountUserUseCaseProvider) {
        this.discountUserUseCaseProvider = discountUserUseCaseProvider;
    }

    @Override
    public AboutDiscountViewModel get() {
        // The raw Provider returns Object, hence the cast; a provider bound to any other type
        // fails here with ClassCastException.
        return newInstance((DiscountUserUseCase) this.discountUserUseCaseProvider.get());
    }

    public static AboutDiscountViewModel_Factory create(Provider discountUserUseCaseProvider) {
        return new AboutDiscountViewModel_Factory(discountUserUseCaseProvider);
    }

    public static AboutDiscountViewModel newInstance(DiscountUserUseCase duuc) {
        return new AboutDiscountViewModel(duuc);
    }
}
