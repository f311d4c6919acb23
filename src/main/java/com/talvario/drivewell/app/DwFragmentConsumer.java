/*
 * Routes an RxJava Consumer callback to one of two static DwFragment handlers, chosen by an
 * integer action code fixed at construction.
 */
package com.talvario.drivewell.app;

import android.view.View;

import io.reactivex.functions.Consumer;

public final class DwFragmentConsumer implements Consumer {
    public final int action;
    public final DwFragment fragment;

    public DwFragmentConsumer(DwFragment dwFragment, int action) {
        this.action = action;
        this.fragment = dwFragment;
    }

    @Override
    public final void accept(Object obj) {
        // Action 0 casts the value to a View. Any other code casts it to a Throwable, so pairing
        // the wrong code with a value throws ClassCastException.
        switch (this.action) {
            case 0:
                DwFragment.dispatchBannerVisibilityTimeout(this.fragment, (View) obj);
                return;
            default:
                DwFragment.dispatchConfigError(this.fragment, (Throwable) obj);
                return;
        }
    }
}
