package com.talvario.drivewell.types.groups

/**
 * A search over paged server data: the query parameters of each page request, whether pages skip
 * the HTTP cache, whether each found item is fetched again into the object cache, and the test of
 * each item (false ends the search).
 */
abstract class QuerySpec<T>(
    private val forceFresh: Boolean,
    private val updateCachePerItem: Boolean,
    /** Kept with the spec; the search itself does not read it. */
    val keepResults: Boolean,
) {
    /** A new map on every page request, so added parameters do not carry over. */
    open fun getQueryParams(): MutableMap<String, String> = HashMap()

    fun isForceFresh(): Boolean = forceFresh

    fun shouldUpdateCachePerItem(): Boolean = updateCachePerItem

    abstract fun processItem(item: T, ix: Int): Boolean
}
