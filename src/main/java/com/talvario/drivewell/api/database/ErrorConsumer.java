/*
 * An RxJava error consumer that casts the emitted value to Throwable. It passes the error to a
 * trip-deletion error handler for kind 0, or to a failure logger for any other kind.
 */
package com.talvario.drivewell.api.database;

import com.talvario.drivewell.cards.DistractionCardManager;

public final class ErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object arg) {
        int kind = this.kind;
        // The cast happens before the switch, so a non-Throwable value fails with
        // ClassCastException whatever the kind.
        Throwable error = (Throwable) arg;
        switch (kind) {
            case 0:
                DbAccessLayer.invokeDeleteMultipleTripsError(error);
                break;
            default:
                DistractionCardManager.logUpdateFailure(error);
                break;
        }
    }
}
