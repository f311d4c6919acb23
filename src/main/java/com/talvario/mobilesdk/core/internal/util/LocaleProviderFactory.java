/*
 * Dagger factory for LocaleProvider with no inputs. create() hands back the single factory kept in
 * the nested holder, and every provide() or get() call returns a newly constructed LocaleProvider.
 */
package com.talvario.mobilesdk.core.internal.util;

import com.talvario.mobilesdk.core.internal.LocaleProvider;

import dagger.internal.Factory;

public final class LocaleProviderFactory implements Factory {

    public static final class Holder {
        /**
         * Built on first access to Holder and reused afterwards.
         */
        private static final LocaleProviderFactory INSTANCE = new LocaleProviderFactory();

        private Holder() {
        }

        public static LocaleProviderFactory getInstance() {
            return INSTANCE;
        }
    }

    public static LocaleProviderFactory create() {
        return Holder.getInstance();
    }

    public static LocaleProvider provideLocaleProvider() {
        return new LocaleProvider();
    }

    public final LocaleProvider provide() {
        // Duplicates provideLocaleProvider() inline; both create a new object each call.
        return new LocaleProvider();
    }

    @Override
    public final Object get() {
        return provideLocaleProvider();
    }
}
