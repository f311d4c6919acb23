package com.talvario.sdk.util

/**
 * A duration in milliseconds as seconds, e.g. 1500 gives 1.5.
 */
fun Long.toFloatSeconds(): Double = this / 1000.0
