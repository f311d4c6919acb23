package com.talvario.sdk.util

/**
 * A duration in milliseconds as seconds, e.g. 1500 gives 1.5.
 */
fun Long.toFloatSeconds(): Float = this / 1000f
