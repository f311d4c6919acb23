package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import androidx.work.A_2;

/**
 * The context is read from the provider on every get, and a new lookup of the work manager is made
 * each time.
 */
public final class WorkManagerFactory implements F4.c_2 {
    private final T4.a_2 contextProvider;

    public WorkManagerFactory(T4.a_2 provider) {
        this.contextProvider = provider;
    }

    public static WorkManagerFactory create(T4.a_2 provider) {
        return new WorkManagerFactory(provider);
    }

    public static A_2 provideWorkManager(Context context) {
        A_2 provideWorkManager = ContextHelper.INSTANCE.provideWorkManager(context);
        n1.f_2.y(provideWorkManager);
        return provideWorkManager;
    }

    @Override
    public A_2 get() {
        return provideWorkManager((Context) this.contextProvider.get());
    }
}
