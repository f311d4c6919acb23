package com.talvario.sdk;

import H4.p_2;
import H4.q_2;

class PostSource implements q_2 {
    final PostObserver observer;
    final String body;

    public PostSource(PostObserver postObserver, String body) {
        this.observer = postObserver;
        this.body = body;
    }

    /**
     * Runs the request on whichever thread subscribes. A failure goes to the subscriber only while
     * it is still attached; otherwise it is only logged.
     */
    @Override // H4.q_2
    public void subscribe(p_2 emitter) {
        try {
            CLog.d("PassThru", "POST onNext [" + this.observer.url + "], starting request");
            PostObserver postObserver = this.observer;
            PassThruRequester.performRequest(postObserver.requester, PassThruRequester.REQUEST_METHOD.POST, emitter, postObserver.url, postObserver.headers, postObserver.params, this.body);
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                CLog.w("PassThru", "POST but no active subscriber");
            }
        }
    }
}
