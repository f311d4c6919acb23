/*
 * Factory for ImageDownloadServiceImpl, which has no dependencies, so a single factory is shared
 * while get still builds a new service on every call.
 */
package com.talvario.drivewell.common.data.service;

import dagger.internal.Factory;

public final class ImageDownloadServiceImpl_Factory implements Factory {

    /**
     * The JVM initializes this holder only on first access to INSTANCE, and does so once across
     * threads.
     */
    public static final class InstanceHolder {
        private static final ImageDownloadServiceImpl_Factory INSTANCE = new ImageDownloadServiceImpl_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public ImageDownloadServiceImpl get() {
        return newInstance();
    }

    public static ImageDownloadServiceImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ImageDownloadServiceImpl newInstance() {
        return new ImageDownloadServiceImpl();
    }
}
