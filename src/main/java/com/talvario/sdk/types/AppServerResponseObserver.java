/*
 * Wraps an RxJava Observer and forwards each callback to it, optionally moving delivery onto the
 * Android main thread. One static flag, shared by every instance and on by default, decides the
 * route: when off, each callback runs on the calling thread; when on, a call already on the main
 * looper is forwarded at once and any other is posted to a Handler bound to the main looper. All
 * four callbacks follow the same three-way check.
 */
package com.talvario.sdk.types;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import android.os.Handler;
import android.os.Looper;

public class AppServerResponseObserver<T extends AppServerResponse> implements Observer {

    /**
     * Static, so setDeliverResultsOnMainThread changes routing for every instance, including ones
     * already built.
     */
    private static boolean sShouldDeliverResultsOnMainThread = true;

    /**
     * Bound to the main looper, not the constructing thread's, so the observer can be built on any
     * thread. A Handler runs posted tasks in posting order, so callbacks posted from one
     * background thread reach the wrapped observer in the order they were made.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives every callback; it is not checked for null, so a null here fails on the first
     * callback.
     */
    public final Observer responseObserver;

    public AppServerResponseObserver(Observer responseObserver) {
        this.responseObserver = responseObserver;
    }

    /*
    * When enabled, callbacks made off the main thread are posted to the main thread.
    * */
    public static void setDeliverResultsOnMainThread(boolean isOnMainThread) {
        sShouldDeliverResultsOnMainThread = isOnMainThread;
    }

    @Override
    public void onComplete() {
        if (!sShouldDeliverResultsOnMainThread) {
            responseObserver.onComplete();
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            responseObserver.onComplete();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    responseObserver.onComplete();
                }
            });
        }
    }

    @Override
    public void onError(final Throwable ex) {
        if (!sShouldDeliverResultsOnMainThread) {
            responseObserver.onError(ex);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            responseObserver.onError(ex);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    responseObserver.onError(ex);
                }
            });
        }
    }

    @Override
    public void onSubscribe(final Disposable d) {
        if (!sShouldDeliverResultsOnMainThread) {
            responseObserver.onSubscribe(d);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            responseObserver.onSubscribe(d);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    responseObserver.onSubscribe(d);
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        onNext((T) (AppServerResponse) o);
    }

    public void onNext(final T response) {
        if (!sShouldDeliverResultsOnMainThread) {
            responseObserver.onNext(response);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            responseObserver.onNext(response);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    responseObserver.onNext(response);
                }
            });
        }
    }

}
