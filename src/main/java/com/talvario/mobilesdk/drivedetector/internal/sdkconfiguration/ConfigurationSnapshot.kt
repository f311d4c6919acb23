/*
 * Wraps SDK configuration as a string-keyed map of untyped values.
 */
package com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration

data class ConfigurationSnapshot(val sdkConfiguration: Map<String, Any>)
