package com.talvario.sdk;

import H4.p_2;
import H4.q_2;

/**
 * One-shot source that re-emits an earlier error, so the error can be delivered downstream on the
 * observer's scheduler.
 */
class ErrorSource implements q_2 {
    final PostObserver observer;
    final Throwable error;

    public ErrorSource(PostObserver postObserver, Throwable error) {
        this.observer = postObserver;
        this.error = error;
    }

    @Override // H4.q_2
    public void subscribe(p_2 emitter) {
        // If the subscriber is already gone, only the URL is logged and the error is dropped.
        if (!emitter.isDisposed()) {
            emitter.onError(this.error);
            return;
        }
        StringBuilder sb = new StringBuilder("POST to [");
        sb.append(this.observer.url);
        sb.append("] discarded due to observer disposed ");
        CLog.w("PassThru", sb.toString());
    }
}
