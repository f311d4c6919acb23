/*
 * Wraps an RxJava observer and forwards every signal unchanged except errors, which first pass
 * through the converter so the subscriber receives the backwards compatible exception types.
 */
package com.talvario.sdk.util;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * Observer that converts errors to backwards compatible exceptions before passing them to the delegate.
 */
public final class ObserverWithErrorConverter<T> implements Observer<T> {
   private final Observer<T> delegate;
   private final OneCmtErrorConverter errorConverter;

   @SuppressWarnings("unchecked")
   public ObserverWithErrorConverter(Observer<? super T> delegate, OneCmtErrorConverter errorConverter) {
      // The unchecked cast stores an observer of a supertype of T as Observer<T>; it only ever
      // receives T values, which such an observer accepts.
      this.delegate = (Observer<T>) delegate;
      this.errorConverter = errorConverter;
   }

   @Override
   public void onComplete() {
      this.delegate.onComplete();
   }

   @Override
   public void onError(Throwable throwable) {
      this.delegate.onError(this.errorConverter.toBackwardsCompatibleException(throwable));
   }

   @Override
   public void onNext(T value) {
      this.delegate.onNext(value);
   }

   @Override
   public void onSubscribe(Disposable disposable) {
      this.delegate.onSubscribe(disposable);
   }
}
