package com.talvario.sdk;

import H4.s_2;

/**
 * Subclasses supply only onNext. Completion, errors and the subscription handle are all ignored.
 */
public abstract class OnNextObserver<T> implements s_2 {
    @Override
    public abstract void onNext(T t);

    @Override // H4.s_2
    public void onComplete() {
    }

    @Override // H4.s_2
    public void onError(Throwable e) {
    }

    @Override // H4.s_2
    public void onSubscribe(J4.b disposable) {
    }
}
