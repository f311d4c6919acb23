/*
 * Pairs a serializable group item with its last update timestamp.
 */
package com.talvario.drivewell.groups

import com.talvario.drivewell.types.groups.SerializableToJSON

data class Timestamped(val item: SerializableToJSON, val lastUpdatedTS: Long)
