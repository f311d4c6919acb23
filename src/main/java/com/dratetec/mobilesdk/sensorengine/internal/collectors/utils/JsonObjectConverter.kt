package com.dratetec.mobilesdk.sensorengine.internal.collectors.utils

/**
 * The Room type converter of the heartbeat table. Its one column type, the `versions` map, is
 * written and read as a JSON string with the Gson held by `app.sensor.EngineLazyHolder` at the
 * DAO call sites.
 */
class JsonObjectConverter
