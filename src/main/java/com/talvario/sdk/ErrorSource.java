/*
 * Emits a stored error to whoever subscribes, for use when a POST pipeline fails; if the
 * subscriber is already disposed, the error is dropped and a warning naming the observer's URL is
 * logged instead.
 */
package com.talvario.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ErrorSource implements ObservableOnSubscribe {
    final PostObserver observer;
    final Throwable error;

    public ErrorSource(PostObserver postObserver, Throwable error) {
        this.observer = postObserver;
        this.error = error;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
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
