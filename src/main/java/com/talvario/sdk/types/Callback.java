package com.talvario.sdk.types;

/**
 * Result callback of the SDK managers; AbstractManager.postToCallback delivers the result on the
 * main thread.
 */
public abstract class Callback<T> {

    public abstract void post(T result);
}
