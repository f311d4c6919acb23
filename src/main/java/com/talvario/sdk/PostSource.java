/*
 * Runs one POST for the stored body when subscribed, letting PassThruRequester.performRequest
 * report results through the emitter; a thrown exception becomes an error on the emitter, or only
 * a warning if the subscriber is already gone.
 */
package com.talvario.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PostSource implements ObservableOnSubscribe {
    final PostObserver observer;
    final String body;

    public PostSource(PostObserver postObserver, String body) {
        this.observer = postObserver;
        this.body = body;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter emitter) {
        try {
            CLog.d("PassThru", "POST onNext [" + this.observer.url + "], starting request");
            PostObserver postObserver = this.observer;
            PassThruRequester.performRequest(postObserver.requester, PassThruRequester.REQUEST_METHOD.POST, emitter, postObserver.url, postObserver.headers, postObserver.params, this.body);
        } catch (Exception e) {
            // Calling onError after disposal would send the error to RxJava's global handler
            // instead of the subscriber, so in that case it is only logged.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                CLog.w("PassThru", "POST but no active subscriber");
            }
        }
    }
}
