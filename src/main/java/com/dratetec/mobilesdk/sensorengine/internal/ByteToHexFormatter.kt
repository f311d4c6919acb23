/*
 * Turns a byte into two uppercase hex digits; a negative byte gives its unsigned value, so -1
 * becomes FF.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import java.util.Locale

internal val ByteToHexFormatter: (Byte) -> String = { code -> "%02X".format(Locale.US, code) }
