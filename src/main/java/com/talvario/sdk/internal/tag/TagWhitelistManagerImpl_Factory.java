/*
 * Dagger factory that builds a TagWhitelistManagerImpl from shared preferences and a TupleWriter;
 * it keeps both providers and resolves them afresh on every get before handing them to
 * newInstance.
 */
package com.talvario.sdk.internal.tag;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.talvario.sdk.internal.tuplewriter.TupleWriter;

public final class TagWhitelistManagerImpl_Factory implements Factory {
    @Override
    public TagWhitelistManagerImpl get() {
        // The preferences are resolved before the writer, since Java evaluates arguments left to
        // right.
        return newInstance((SharedPreferences) preferencesProvider.get(), (TupleWriter) writerProvider.get());
    }

    private final Provider preferencesProvider;

    private final Provider writerProvider;

    public TagWhitelistManagerImpl_Factory(Provider preferencesProvider, Provider writerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.writerProvider = writerProvider;
    }

    public static TagWhitelistManagerImpl_Factory create(Provider preferencesProvider, Provider writerProvider) {
        return new TagWhitelistManagerImpl_Factory(preferencesProvider, writerProvider);
    }

    public static TagWhitelistManagerImpl newInstance(SharedPreferences preferences, TupleWriter writer) {
        return new TagWhitelistManagerImpl(preferences, writer);
    }
}
