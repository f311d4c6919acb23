/*
 * Base class for named tuples; its settings are transient fields, which default Gson serialization
 * skips, and @JvmOverloads lets Java callers omit trailing ones.
 */
package com.talvario.sdk.tuple

abstract class WritableTuple @JvmOverloads constructor(
    @Transient
    val name: String,
    @Transient
    val isSingle: Boolean = false,
    @Transient
    val isSerializingNulls: Boolean = false,
    @Transient
    val addTimestamp: Boolean = false,
    @Transient
    val addTripId: Boolean = false
) : Tuple
