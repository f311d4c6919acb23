package com.talvario.drivewell.util;

/**
 * Small callback types used instead of the Rx functional interfaces: a value consumer, a value
 * producer that may fail, and a plain runnable step.
 */
public final class RX {
    private RX() {
    }

    public interface Consumer<T> {
        void accept(T value);
    }

    public interface Producer<T> {
        T get() throws Exception;
    }

    public interface Runner {
        void run();
    }
}
