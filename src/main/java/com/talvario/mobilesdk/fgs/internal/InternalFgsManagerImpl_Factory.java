/*
 * A Dagger factory that builds a new InternalFgsManagerImpl on each get from a Context and an
 * InstantTriggers instance, both supplied by providers.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.fgs.internal.instanttriggers.InstantTriggers;

public final class InternalFgsManagerImpl_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider instantTriggersProvider;

    @Override
    public InternalFgsManagerImpl get() {
        // Resolves both raw providers again on every call and casts their results; a provider of
        // the wrong type fails here with ClassCastException.
        return InternalFgsManagerImpl_Factory.newInstance((Context)this.contextProvider.get(), (InstantTriggers)this.instantTriggersProvider.get());
    }

    public InternalFgsManagerImpl_Factory(Provider contextProvider, Provider instantTriggersProvider) {
        this.contextProvider = contextProvider;
        this.instantTriggersProvider = instantTriggersProvider;
    }

    public static InternalFgsManagerImpl_Factory create(Provider contextProvider, Provider instantTriggersProvider) {
        return new InternalFgsManagerImpl_Factory(contextProvider, instantTriggersProvider);
    }

    /**
     * The direct construction path, used when the dependencies are already at hand.
     */
    public static InternalFgsManagerImpl newInstance(Context context, InstantTriggers instantTriggers) {
        return new InternalFgsManagerImpl(context, instantTriggers);
    }
}
