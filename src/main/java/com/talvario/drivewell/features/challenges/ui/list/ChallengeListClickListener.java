/*
 * Holds three untyped arguments and, on click, casts them to the parameter types of one of two
 * static handlers. One is the join-button handler in ChallengeCardViewHolder and the other is the
 * info-icon handler in DiscountCategoryAdapter.
 */
package com.talvario.drivewell.features.challenges.ui.list;

import android.view.View;

import com.talvario.drivewell.features.challenges.data.model.Challenge;
import com.talvario.drivewell.features.discount.data.model.DiscountConfig;
import com.talvario.drivewell.features.discount.ui.details.DiscountCategoryAdapter;
import com.talvario.drivewell.widgets.StandardButtonHelper;

import kotlin.jvm.functions.Function1;

/** Shared click listener; {@code kind} selects which handler receives the stored arguments. */
public final class ChallengeListClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind, so whoever creates the listener must
     * store them in the order the selected handler expects.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ChallengeListClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // For kind 0 the slots must hold a StandardButtonHelper, a Function1 and a Challenge. For
        // any other kind they must hold a DiscountRiskCategoryConfig, a CategoryViewHolder and a
        // DiscountCategoryAdapter. A wrong type throws ClassCastException at click time, not at
        // construction.
        switch (kind) {
            case 0:
                ChallengeCardViewHolder.onJoinButtonClick((StandardButtonHelper) first, (Function1) second, (Challenge) third, view);
                return;
            default:
                DiscountCategoryAdapter.onInfoIconClick((DiscountConfig.DiscountRiskCategoryConfig) first, (DiscountCategoryAdapter.CategoryViewHolder) second, (DiscountCategoryAdapter) third, view);
                return;
        }
    }
}
