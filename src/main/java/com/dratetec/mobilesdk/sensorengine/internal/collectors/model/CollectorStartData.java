/*
 * Abstract start record whose subclasses supply a start time and the Kotlin class of a state.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import kotlin.reflect.KClass;

public abstract class CollectorStartData extends BaseData implements CollectorData {
    public abstract long getStartTime();
    public abstract KClass<?> getState();
}
