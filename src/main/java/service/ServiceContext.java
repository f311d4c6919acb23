/*
 * Holds the nine parts of a running service in final fields. The constructor takes nulls without
 * complaint, so a part is only guarded when it is read: checkReady and checkPresent each throw
 * IllegalStateException for null and do nothing otherwise.
 */
package service;

import android.content.Context;

import config.Config;
import state.StateTracker;

/**
 * The parts of a service. Sender and engine must be ready, storage and cache present, when they
 * are read through a ServiceComponent.
 */
public final class ServiceContext {
    public final Context context;
    public final Config config;
    public final Sender sender;
    public final Engine engine;
    public final StateTracker stateTracker;
    public final ServiceLogger logger;
    public final ServiceHandler handler;
    public final Storage storage;
    public final Cache cache;

    public ServiceContext(Context context, Config config, Sender sender, Engine engine, StateTracker stateTracker,
            ServiceLogger logger, ServiceHandler handler, Storage storage, Cache cache) {
        this.context = context;
        this.config = config;
        this.sender = sender;
        this.engine = engine;
        this.stateTracker = stateTracker;
        this.logger = logger;
        this.handler = handler;
        this.storage = storage;
        this.cache = cache;
    }

    /**
     * Differs from checkPresent only in its message, so the log shows which of the two guards
     * failed.
     */
    public static void checkReady(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not ready");
        }
    }

    /**
     * Used for parts that are either supplied or not at all, such as storage and cache.
     */
    public static void checkPresent(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not present");
        }
    }
}
