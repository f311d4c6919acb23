/*
 * Routes a value emitted by an RxJava stream to one of three static handlers, passing along a
 * stored target and boolean. The int given at construction picks the handler.
 */
package com.talvario.drivewell.app;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class BooleanArgConsumer implements Consumer {
    public final int kind;
    public final boolean reducedPrecision;
    public final Object target;

    public BooleanArgConsumer(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.reducedPrecision = z;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        boolean z = this.reducedPrecision;
        Object obj2 = this.target;
        // Kinds 0 and 1 cast the target to DwApp and expect a List or a Throwable. Any other kind
        // passes the raw value to InviteDriversFragment, and a mismatched pairing fails with
        // ClassCastException.
        switch (i) {
            case 0:
                DwApp.onPolicyMembersLoaded((DwApp) obj2, z, (List) obj);
                return;
            case 1:
                DwApp.handlePolicyMembersError((DwApp) obj2, z, (Throwable) obj);
                return;
            default:
                InviteDriversFragment.onValidationResult((InviteDriversFragment) obj2, z, obj);
                return;
        }
    }
}
