package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import android.content.Context;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;

import app.work.state.f_2;

public final class CoreDatabaseProvider implements c_2 {
    private final T4.a_2 contextProvider;

    public CoreDatabaseProvider(T4.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call runs CoreModule.createDatabase again and passes the result to f_2.y before
     * returning it.
     */
    public static CoreDatabase provideDatabase(Context context) {
        CoreDatabase database = CoreModule.INSTANCE.createDatabase(context);
        f_2.y(database);
        return database;
    }

    public static CoreDatabaseProvider create(T4.a_2 contextProvider) {
        return new CoreDatabaseProvider(contextProvider);
    }

    @Override
    public final CoreDatabase get() {
        return provideDatabase((Context) contextProvider.get());
    }
}
