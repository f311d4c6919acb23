package com.talvario.sdk.tuple

/**
 * Gson skips transient fields, so these settings never appear in the serialized tuple.
 */
abstract class WritableTuple constructor(
    @Transient
    val name: String,
    @Transient
    val isSingle: Boolean = false,
    @Transient
    val isSerializingNulls: Boolean = false
) : Tuple
