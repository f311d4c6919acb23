/*
 * Unchecked CancellationException subtype with no message, so sensor cancellations can be told
 * apart by type.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import java.util.concurrent.CancellationException;

public final class SensorCancellationException extends CancellationException {}
