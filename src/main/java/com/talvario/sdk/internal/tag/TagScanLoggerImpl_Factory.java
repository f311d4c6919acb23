/*
 * Dagger factory that builds a TagScanLoggerImpl around the TupleWriter its provider supplies on
 * each get; newInstance does the same with a writer already in hand.
 */
package com.talvario.sdk.internal.tag;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.internal.tuplewriter.TupleWriter;

public final class TagScanLoggerImpl_Factory implements Factory {
    @Override
    public TagScanLoggerImpl get() {
        // The provider is queried on every call, so whether loggers share one writer depends on
        // how the writer is bound.
        return newInstance((TupleWriter) writerProvider.get());
    }

    private final Provider writerProvider;

    public TagScanLoggerImpl_Factory(Provider writerProvider) {
        this.writerProvider = writerProvider;
    }

    public static TagScanLoggerImpl_Factory create(Provider writerProvider) {
        return new TagScanLoggerImpl_Factory(writerProvider);
    }

    public static TagScanLoggerImpl newInstance(TupleWriter writer) {
        return new TagScanLoggerImpl(writer);
    }
}
