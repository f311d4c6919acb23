/*
 * Dagger factory for the SDK version string. create returns one instance held in Holder, and each
 * route returns SdkInfo.Companion.getVersion().
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class SdkVersionProvider implements Factory {

    public static final class Holder {
        /**
         * Created when Holder is first used, which happens on the first call to create.
         */
        private static final SdkVersionProvider INSTANCE = new SdkVersionProvider();

        private Holder() {
        }

        public static SdkVersionProvider getInstance() {
            return INSTANCE;
        }
    }

    public final String getVersionValue() {
        return getVersion();
    }

    @Override
    public String get() {
        return getVersion();
    }

    public static SdkVersionProvider create() {
        return Holder.getInstance();
    }

    public static String getVersion() {
        return SdkInfo.Companion.getVersion();
    }
}
