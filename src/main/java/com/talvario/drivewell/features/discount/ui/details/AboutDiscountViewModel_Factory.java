package com.talvario.drivewell.features.discount.ui.details;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase;

public final class AboutDiscountViewModel_Factory implements c_2 {
    private final a_2 discountUserUseCaseProvider;

    public AboutDiscountViewModel_Factory(a_2 discountUserUseCaseProvider) {
        this.discountUserUseCaseProvider = discountUserUseCaseProvider;
    }

    @Override
    public AboutDiscountViewModel get() {
        // A new view model is built on every call, and the use case is fetched again from the
        // stored field each time.
        return newInstance((DiscountUserUseCase) this.discountUserUseCaseProvider.get());
    }

    public static AboutDiscountViewModel_Factory create(a_2 discountUserUseCaseProvider) {
        return new AboutDiscountViewModel_Factory(discountUserUseCaseProvider);
    }

    /**
     * Builds the view model from a use case the caller already holds, without going through the
     * stored field.
     */
    public static AboutDiscountViewModel newInstance(DiscountUserUseCase duuc) {
        return new AboutDiscountViewModel(duuc);
    }
}
