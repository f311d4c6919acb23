/*
 * Dagger factory, held as one shared instance, that supplies a TaggingSocketFactory built by
 * UtilModule.createConfig. Each get() or storage() call invokes the module again.
 * checkNotNullFromProvides throws if the module returns null.
 */
package com.talvario.mobilesdk.util.internal;

public final class StorageProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final StorageProvider INSTANCE = new StorageProvider();

        private InstanceHolder() {
        }

        public static StorageProvider getINSTANCE() {
            return INSTANCE;
        }
    }

    public static StorageProvider create() {
        return InstanceHolder.getINSTANCE();
    }

    public static TaggingSocketFactory newStorage() {
        TaggingSocketFactory storage = UtilModule.INSTANCE.createConfig();
        dagger.internal.Preconditions.checkNotNullFromProvides(storage);
        return storage;
    }

    @Override
    public final Object get() {
        return newStorage();
    }

    public final TaggingSocketFactory storage() {
        return newStorage();
    }
}
