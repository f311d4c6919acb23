package com.talvario.sdk.internal.types

import com.talvario.sdk.tuple.WritableTuple

/**
 * The process's heap in whole MiB (total, free and the most it may grow to), logged periodically
 * by AnomalyChecker.
 */
data class MemoryUsage(
    val totalMB: Long,
    val freeMB: Long,
    val maxMB: Long,
) : WritableTuple("memory_usage")
