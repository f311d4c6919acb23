/*
 * Dagger factory for Clocks, itself one shared instance kept by the nested holder. Each get,
 * provideClocks or createClocks call asks UtilModule, which builds a new SystemClocks, so every
 * call captures its clocks afresh.
 */
package com.talvario.mobilesdk.util.internal;

public final class ClocksProvider implements dagger.internal.Factory {

    public static final class ClocksProviderHolder {
        private static final ClocksProvider INSTANCE = new ClocksProvider();

        private ClocksProviderHolder() {
        }

        public static ClocksProvider getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return createClocks();
    }

    public final Clocks provideClocks() {
        return createClocks();
    }

    public static ClocksProvider create() {
        return ClocksProviderHolder.getInstance();
    }

    public static Clocks createClocks() {
        return UtilModule.INSTANCE.createClocks();
    }
}
