/*
 * An Exception whose message must be non-null, for geocoding failures.
 */
package com.talvario.drivewell.common.data.model

data class GeocodeException(override val message: String) : Exception()
