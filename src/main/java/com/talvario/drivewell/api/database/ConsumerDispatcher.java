/*
 * Routes one RxJava consumer callback to one of four screen or database actions. The kind code
 * fixed at construction picks the action, and both the stored target and the emitted value are
 * cast to the types that action needs.
 */
package com.talvario.drivewell.api.database;

import com.talvario.drivewell.cards.DistractionCardManager;
import com.talvario.drivewell.cards.SelectDrivingPlanFragment;
import com.talvario.drivewell.util.FrontendUtilities;
import com.talvario.enterprise.mercurygo.DiscountInformationFragment;

import java.util.List;
import java.util.Set;

public final class ConsumerDispatcher implements io.reactivex.functions.Consumer<Object> {
    public final int kind;
    public final Object target;

    public ConsumerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) throws Exception {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 2 each pick a fixed action. Any other kind opens the emitted string as an
        // external link from the target fragment's activity. A target or argument of the wrong
        // type fails with ClassCastException.
        switch (kind) {
            case 0:
                DbAccessLayer.doDeleteMultipleTrips((Set) target, (Integer) arg);
                break;
            case 1:
                ((DistractionCardManager) target).refreshViews((Boolean) arg);
                break;
            case 2:
                SelectDrivingPlanFragment.saveDrivingPlansCache((SelectDrivingPlanFragment) target, (List) arg);
                break;
            default:
                FrontendUtilities.gotoExternalUrl(((DiscountInformationFragment) target).mActivity, (String) arg);
                break;
        }
    }
}
