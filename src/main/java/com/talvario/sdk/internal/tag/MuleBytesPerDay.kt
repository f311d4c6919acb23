package com.talvario.sdk.internal.tag

// Bytes downloaded while muling on the given day; persisted as JSON under "mule_bytes_per_day".
data class MuleBytesPerDay(val dayIndex: Int, val bytesDownloaded: Long)
