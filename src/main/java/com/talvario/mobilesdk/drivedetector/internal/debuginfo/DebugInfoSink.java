/*
 * Write side for debug data: keyed state to merge or remove, and one-off events.
 */
package com.talvario.mobilesdk.drivedetector.internal.debuginfo;

import java.util.Map;

public interface DebugInfoSink {
    void addState(Map<String, ? extends Object> state);

    void pushEvent(Object event);

    void removeState(String... keys);
}
