/*
 * Supplies a CoroutineScope that CoroutineModule.INSTANCE.provideCoroutineScope builds from the
 * Dispatchers given by dispatchersProvider. That module method creates a new Job and a new scope
 * on every call, so each get() here returns a distinct scope. Because each Job has no parent,
 * cancelling one scope leaves the others running.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.util.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
    private final Provider<Dispatchers> dispatchersProvider;

    public CoroutineModule_ProvideCoroutineScopeFactory(Provider<Dispatchers> provider) {
        this.dispatchersProvider = provider;
    }

    public static CoroutineModule_ProvideCoroutineScopeFactory create(Provider<Dispatchers> provider) {
        return new CoroutineModule_ProvideCoroutineScopeFactory(provider);
    }

    public static CoroutineScope provideCoroutineScope(Dispatchers dispatchers) {
        CoroutineScope provideCoroutineScope = CoroutineModule.INSTANCE.provideCoroutineScope(dispatchers);
        Preconditions.checkNotNullFromProvides(provideCoroutineScope);
        return provideCoroutineScope;
    }

    @Override // javax.inject.Provider
    public CoroutineScope get() {
        // The Dispatchers is resolved first. Its default dispatcher then becomes the scope's
        // context together with the new Job.
        return provideCoroutineScope(this.dispatchersProvider.get());
    }
}
