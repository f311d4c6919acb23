/*
 * Single-method contract through which a type passes its own values to a Converter.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import app.sensor.Converter;

public interface FixedFloatEncodable {
    void encode(Converter encoder);
}
