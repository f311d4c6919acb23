/*
 * Provides LongEventFlow objects to Dagger without dependencies. The factory is one shared
 * instance from the nested holder, and every provide() or get() call constructs a fresh
 * LongEventFlow that no other caller shares.
 */
package com.talvario.mobilesdk.core.internal.network;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.internal.LongEventFlow;

public final class LongEventFlowFactory implements Factory {

    public static final class Holder {
        private static final LongEventFlowFactory INSTANCE = new LongEventFlowFactory();

        private Holder() {
        }

        public static LongEventFlowFactory getInstance() {
            return INSTANCE;
        }
    }

    public static LongEventFlowFactory create() {
        return Holder.getInstance();
    }

    public static LongEventFlow provideLongEventFlow() {
        return new LongEventFlow();
    }

    public final LongEventFlow provide() {
        // Constructs the object directly rather than calling provideLongEventFlow(). Both give a
        // new instance per call, so keep them in step if construction changes.
        return new LongEventFlow();
    }

    @Override
    public final Object get() {
        return provideLongEventFlow();
    }
}
