/*
 * Supplies SharedEventFlow objects to Dagger through one shared factory held by the nested class.
 * Each provide() or get() call creates a new flow object, so two injections obtained here are
 * distinct.
 */
package com.talvario.mobilesdk.core.internal.profile;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.internal.SharedEventFlow;

public final class SharedEventFlowFactory implements Factory {

    public static final class Holder {
        /**
         * Created by class initialization on the first getInstance() call, then returned by every
         * create().
         */
        private static final SharedEventFlowFactory INSTANCE = new SharedEventFlowFactory();

        private Holder() {
        }

        public static SharedEventFlowFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SharedEventFlowFactory create() {
        return Holder.getInstance();
    }

    public static SharedEventFlow provideSharedEventFlow() {
        return new SharedEventFlow();
    }

    public final SharedEventFlow provide() {
        // Same result as provideSharedEventFlow(), but constructed inline.
        return new SharedEventFlow();
    }

    @Override
    public final Object get() {
        return provideSharedEventFlow();
    }
}
