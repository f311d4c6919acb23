/*
 * Wraps only the maximum tick upload file size from an InternalConfigExtensions in an
 * UploadConfiguration.
 */
package com.talvario.sdk;

import app.events.UploadConfiguration;

public final class InternalConfigExtensionsKt {
    public static final UploadConfiguration toSensorEngineUploadConfiguration(InternalConfigExtensions extensions) {
        return new UploadConfiguration((extensions.getMaxTickUploadFileSize()));
    }
}
