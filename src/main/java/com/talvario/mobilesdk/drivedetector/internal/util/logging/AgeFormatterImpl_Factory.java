package com.talvario.mobilesdk.drivedetector.internal.util.logging;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class AgeFormatterImpl_Factory implements c_2 {
    private final a_2 timeProvider;

    public AgeFormatterImpl_Factory(a_2 provider) {
        this.timeProvider = provider;
    }

    public static AgeFormatterImpl_Factory create(a_2 provider) {
        return new AgeFormatterImpl_Factory(provider);
    }

    public static AgeFormatterImpl newInstance(TimeProvider timeProvider) {
        return new AgeFormatterImpl(timeProvider);
    }

    @Override
    public AgeFormatterImpl get() {
        // Each get() builds a new AgeFormatterImpl around the TimeProvider returned at that
        // moment.
        return newInstance((TimeProvider) this.timeProvider.get());
    }
}
