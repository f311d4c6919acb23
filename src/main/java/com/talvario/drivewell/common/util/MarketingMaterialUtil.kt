/*
 * Reads marketing text by key from the manager, falling back to local text, a default or null.
 */
package com.talvario.drivewell.common.util

import com.talvario.drivewell.app.MarketingMaterialsManager

fun MarketingMaterialsManager.resolveText(key: String, integer: Int? = null): String {
    // A missing key with integer 5 gives resolveLocalText(5); with no integer it gives an empty
    // string.
    return resolve(key)?.text ?: integer?.let { resolveLocalText(it) } ?: ""
}

/** The same lookup with the manager as first argument, as the screens call it. */
@JvmName("resolveTextWith")
fun resolveText(marketingMaterialsManager: MarketingMaterialsManager, key: String, integer: Int? = null): String =
    marketingMaterialsManager.resolveText(key, integer)

/**
 * separator comes before the vararg, so a lone positional string binds to separator rather than to
 * keys.
 */
fun MarketingMaterialsManager.resolveTextJoined(separator: String="", vararg keys: String): String {
    // Keys resolve without any local fallback, so a missing key adds an empty string.
    return keys.joinToString(separator){key -> resolveText(key)}
}

fun MarketingMaterialsManager.resolveTextOrDefault(key: String, defaultText: String ="") : String{
    return resolve(key)?.text ?: defaultText
}
fun MarketingMaterialsManager.resolveTextOrNull(key: String) : String? {
    return resolve(key)?.text
}
