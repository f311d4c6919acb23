/*
 * Holds a tag whitelist together with a flag for whether it is honoured, as a writable tuple.
 */
package com.talvario.sdk.tuple

data class TagWhitelistTuple(val whitelist: Set<String?>, val honorWhitelist: Boolean) : WritableTuple("tag_whitelist")
