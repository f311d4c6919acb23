package com.talvario.mobilesdk.util.internal;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.Z_2;

public final class JobProvider implements F4.c_2 {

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

    /**
     * Returns the shared Z_2.a value on every call; nothing new is created here.
     */
    public static B_2 newJob() {
        return Z_2.a;
    }

    @Override
    public final Object get() {
        return newJob();
    }

    public final B_2 job() {
        return newJob();
    }
}
