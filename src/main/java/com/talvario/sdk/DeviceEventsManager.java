package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;

import kotlin.LazyKt;

/**
 * Allows recording device events.
 */
@SuppressLint("StaticFieldLeak")
public class DeviceEventsManager {
    private final DeviceEventsManagerInterface delegate;

    public DeviceEventsManager(DeviceEventsManagerInterface delegate) {
        this.delegate = delegate;
    }

    /**
     * Throws if the SDK has not been initialized; the delegate comes from the SDK component.
     */
    private static DeviceEventsManager createInstance() {
        Sdk.throwIfNotInitialized();
        return new DeviceEventsManager(SdkComponentImpl.getInstance().getDeviceEventsManager());
    }

    /**
     * Created on the first getInstance(Context) call and reused for every later call.
     */
    private static final kotlin.Lazy lazyInstance = LazyKt.lazy(() -> createInstance());

    /**
     * Returns the lazily created instance. The context is not used.
     */
    public static synchronized DeviceEventsManager getInstance(Context context) {
        return (DeviceEventsManager) lazyInstance.getValue();
    }



    /**
     * Record a device event.
     * @param deviceEventTuple the event to record
     */
    public void record(DeviceEventTuple deviceEventTuple) {
        delegate.record(deviceEventTuple);
    }

    /**
     * Record a device event.
     *
     * @param event the event to record
     */
    public void record(DeviceEvent event) {
        delegate.record(event);
    }

    /**
     * Unlike getInstance(Context), this builds a new instance on every call and does not return
     * the cached one.
     */
    public static DeviceEventsManager getInstance() {
        return createInstance();
    }

    public void clear() {
        delegate.clear();
    }

    public void dump() {
        delegate.dump();
    }
}
