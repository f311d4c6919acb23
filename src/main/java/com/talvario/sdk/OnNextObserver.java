/*
 * Observer base class that requires only onNext; completion, errors and subscription are ignored,
 * so a subclass that needs failures must override onError.
 */
package com.talvario.sdk;

import io.reactivex.Observer;

public abstract class OnNextObserver<T> implements Observer<T> {
    @Override
    public abstract void onNext(T t);

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable e) {
    }

    @Override // io.reactivex.Observer
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
