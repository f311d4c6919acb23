/*
 * Builds DiscountCardViewModel instances for Dagger. Each get call pulls a DiscountUserUseCase
 * from the held provider and passes it to newInstance, so every call constructs a new view model.
 */
package com.talvario.drivewell.features.discount.ui.dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase;

public final class DiscountCardViewModel_Factory implements Factory {

    private final Provider discountUserUseCaseProvider;

    public DiscountCardViewModel_Factory(Provider discountUserUseCaseProvider) {
        this.discountUserUseCaseProvider = discountUserUseCaseProvider;
    }

    @Override
    public DiscountCardViewModel get() {
        // The raw Provider returns Object, hence the cast; a provider bound to another type fails
        // here with ClassCastException.
        return newInstance((DiscountUserUseCase) this.discountUserUseCaseProvider.get());
    }

    public static DiscountCardViewModel_Factory create(Provider discountUserUseCaseProvider) {
        return new DiscountCardViewModel_Factory(discountUserUseCaseProvider);
    }

    public static DiscountCardViewModel newInstance(DiscountUserUseCase duuc) {
        return new DiscountCardViewModel(duuc);
    }
}
