package com.talvario.mobilesdk.fgs.internal;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.mobilesdk.fgs.internal.instanttriggers.InstantTriggers;

/**
 * Every get() reads both providers again and creates a new InternalFgsManagerImpl. The casts to
 * Context and InstantTriggers are unchecked.
 */
public final class InternalFgsManagerImpl_Factory implements c_2 {
    private final a_2 contextProvider;
    private final a_2 instantTriggersProvider;

    @Override
    public InternalFgsManagerImpl get() {
        return InternalFgsManagerImpl_Factory.newInstance((Context)this.contextProvider.get(), (InstantTriggers)this.instantTriggersProvider.get());
    }

    public InternalFgsManagerImpl_Factory(a_2 contextProvider, a_2 instantTriggersProvider) {
        this.contextProvider = contextProvider;
        this.instantTriggersProvider = instantTriggersProvider;
    }

    public static InternalFgsManagerImpl_Factory create(a_2 contextProvider, a_2 instantTriggersProvider) {
        return new InternalFgsManagerImpl_Factory(contextProvider, instantTriggersProvider);
    }

    /**
     * Direct construction for callers that already hold both dependencies.
     */
    public static InternalFgsManagerImpl newInstance(Context context, InstantTriggers instantTriggers) {
        return new InternalFgsManagerImpl(context, instantTriggers);
    }
}
