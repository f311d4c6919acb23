package com.talvario.sdk.cms

/**
 * Removes CR and LF from a text read from an intent, so it can't forge lines in the log; null
 * stays null.
 */
fun stripCrlf(text: String?): String? = text?.replace("\r", "")?.replace("\n", "")
