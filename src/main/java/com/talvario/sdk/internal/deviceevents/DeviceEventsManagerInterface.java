package com.talvario.sdk.internal.deviceevents;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import java.util.List;

/**
 * The store of recent device events (permission, setting and OS state changes) that the device settings sync sends to the server.
 */
public interface DeviceEventsManagerInterface {

    void clear();

    void dump();

    List<DeviceEventTuple> getRecent();

    void onMessageSent(List<DeviceEventTuple> tuples);

    void record(DeviceEvent event);

    void record(DeviceEventTuple tuple);
}
