package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Where external diagnostic events go; the default recording configuration keeps them in a
 * buffer.
 */
enum class DiagnosticTarget {
    Buffer,
}
