/*
 * RxJava Consumer that serves both outcomes of a configuration re-fetch for
 * MobileConfigErrorScreenFragment. Kind 0 treats the value as a ClientConfiguration and reports
 * success. Any other kind treats it as a Throwable and reports the error, so each instance must be
 * wired to the matching stream callback.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.app.configuration.ClientConfiguration;

public final class MobileConfigErrorConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final MobileConfigErrorScreenFragment fragment;

    public MobileConfigErrorConsumer(MobileConfigErrorScreenFragment mobileConfigErrorScreenFragment, int kind) {
        this.kind = kind;
        this.fragment = mobileConfigErrorScreenFragment;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                MobileConfigErrorScreenFragment.onFetchAgainSuccess(this.fragment, (ClientConfiguration) value);
                return;
            default:
                MobileConfigErrorScreenFragment.onFetchAgainError(this.fragment, (Throwable) value);
                return;
        }
    }
}
