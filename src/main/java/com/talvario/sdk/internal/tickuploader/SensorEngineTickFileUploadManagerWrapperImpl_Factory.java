/*
 * Dagger factory that wraps the UploadController from its provider in a new
 * SensorEngineTickFileUploadManagerWrapperImpl on each get; create and the constructor only keep
 * the provider.
 */
package com.talvario.sdk.internal.tickuploader;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.events.UploadController;

public final class SensorEngineTickFileUploadManagerWrapperImpl_Factory implements Factory {
    @Override
    public SensorEngineTickFileUploadManagerWrapperImpl get() {
        // The field is named uploadManagerProvider, but it must yield an UploadController or this
        // cast throws ClassCastException.
        return newInstance((UploadController) uploadManagerProvider.get());
    }

    private final Provider uploadManagerProvider;

    public SensorEngineTickFileUploadManagerWrapperImpl_Factory(Provider uploadManagerProvider) {
        this.uploadManagerProvider = uploadManagerProvider;
    }

    public static SensorEngineTickFileUploadManagerWrapperImpl_Factory create(Provider uploadManagerProvider) {
        return new SensorEngineTickFileUploadManagerWrapperImpl_Factory(uploadManagerProvider);
    }

    public static SensorEngineTickFileUploadManagerWrapperImpl newInstance(UploadController uploadManager) {
        return new SensorEngineTickFileUploadManagerWrapperImpl(uploadManager);
    }
}
