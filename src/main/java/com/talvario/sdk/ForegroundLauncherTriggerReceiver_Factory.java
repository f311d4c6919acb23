package com.talvario.sdk;

/**
 * The receiver has no dependencies, so one shared factory serves every caller; get() builds a new
 * receiver each time.
 */
public final class ForegroundLauncherTriggerReceiver_Factory implements dagger.internal.Factory {

    public static abstract class InstanceHolder {
        private static final ForegroundLauncherTriggerReceiver_Factory INSTANCE = new ForegroundLauncherTriggerReceiver_Factory();

        public static ForegroundLauncherTriggerReceiver_Factory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public ForegroundLauncherTriggerReceiver get() {
        return newInstance();
    }

    public static ForegroundLauncherTriggerReceiver_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static ForegroundLauncherTriggerReceiver newInstance() {
        return new ForegroundLauncherTriggerReceiver();
    }
}
