/*
 * Routes a value emitted by an RxJava stream back into InviteDriversFragment. The case index fixed
 * at construction decides whether the value is treated as an Integer result or as a Throwable
 * error.
 */
package com.talvario.drivewell.app;

public final class InviteDriversConsumer implements io.reactivex.functions.Consumer {
    public final int caseIndex;
    public final InviteDriversFragment fragment;

    public InviteDriversConsumer(InviteDriversFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.caseIndex;
        InviteDriversFragment inviteDriversFragment = this.fragment;
        switch (i) {
            case 0:
                InviteDriversFragment.onUpdateBackendResult(inviteDriversFragment, (Integer) obj);
                return;
            // Every index other than 0 takes the error path, so such a consumer must only receive
            // Throwable values or the cast fails.
            default:
                InviteDriversFragment.onUpdateBackendError(inviteDriversFragment, (Throwable) obj);
                return;
        }
    }
}
