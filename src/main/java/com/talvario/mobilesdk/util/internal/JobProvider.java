/*
 * Dagger factory, kept as a single instance in InstanceHolder, that supplies a CoroutineScope.
 * Despite the names newJob and job, every call returns the shared GlobalScope object. GlobalScope
 * has no Job of its own, so it cannot be cancelled as a whole.
 */
package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

public final class JobProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final JobProvider INSTANCE = new JobProvider();

        private InstanceHolder() {
        }

        public static JobProvider getINSTANCE() {
            return INSTANCE;
        }
    }

    public static JobProvider create() {
        return InstanceHolder.getINSTANCE();
    }

    public static CoroutineScope newJob() {
        return GlobalScope.INSTANCE;
    }

    @Override
    public final Object get() {
        return newJob();
    }

    public final CoroutineScope job() {
        return newJob();
    }
}
