/*
 * An RxJava Consumer that passes each item, together with a target stored at construction, to one
 * of three handlers chosen by its int. Cases 0 and 1 take a Boolean item and any other value a
 * MoreMenuConfig; the target must be a DistractionSummaryFragment, a Runnable or a MoreFragment to
 * match.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.types.configuration.MoreMenuConfig;

public final class DispatchingConsumer implements io.reactivex.functions.Consumer {
    public final int switching_field;
    public final Object target;

    public DispatchingConsumer(int i, Object obj) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (this.switching_field) {
            case 0:
                DistractionSummaryFragment.onMetricsUpdated((DistractionSummaryFragment) this.target, (Boolean) obj);
                return;
            case 1:
                // Here the target is a Runnable, not a fragment, so the caller supplies the code
                // to run and dispatchCallback receives it with the flag.
                DwFragment.dispatchCallback((Runnable) this.target, (Boolean) obj);
                return;
            default:
                MoreFragment.onMenuConfigLoaded((MoreFragment) this.target, (MoreMenuConfig) obj);
                return;
        }
    }
}
