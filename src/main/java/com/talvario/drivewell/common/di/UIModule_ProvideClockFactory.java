/*
 * Dagger factory for the Clock from UIModule. It has no inputs, so it hands out one shared
 * stateless instance.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import java.time.Clock;

import dagger.internal.Preconditions;

public final class UIModule_ProvideClockFactory implements Factory {

    /**
     * Lazy holder: the shared factory is built when create first loads this class, and only once.
     */
    public static final class InstanceHolder {
        private static final UIModule_ProvideClockFactory INSTANCE = new UIModule_ProvideClockFactory();

        private InstanceHolder() {
        }
    }

    public static UIModule_ProvideClockFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Clock provideClock() {
        Clock clock = UIModule.INSTANCE.provideClock();
        Preconditions.checkNotNullFromProvides(clock);
        return clock;
    }

    @Override
    public Clock get() {
        // Asks UIModule again on each call, and nothing is cached here.
        return provideClock();
    }
}
