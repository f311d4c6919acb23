/*
 * String helpers for marketing-text lookup with fallbacks, null-tolerant substrings and
 * formatting, HTML-to-Spanned conversion with optional bullet replacement, and colour-to-hex
 * output. getColorHEXString reuses right for padding, and fromHtml calls setBulletSpan.
 */
package com.talvario.drivewell.util

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.widgets.bullet.DWBulletSpan
import com.talvario.sdk.CLog
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Falls back to the localized not-found resource when the key resolves to nothing or has no text.
 */
fun getMarketingMaterialString(mActivity: Context, key: String): String = MarketingMaterialsManager.get(mActivity).resolve(key)?.text ?:

mActivity.getString(R.string.marketing_string_not_found)
/**
 * Here the fallback is localKey itself, returned as literal text.
 */
fun getMarketingMaterialString(key: String?, localKey: String, mActivity: Context): String =

MarketingMaterialsManager.get(mActivity).resolve(key)?.text ?: localKey

fun getMarketingMaterialHtml(key: String?, localKey: String, mActivity: Context): String =
    MarketingMaterialsManager.get(mActivity).resolve(key)?.html ?: localKey

// Words end at the next space; a space at index 0 does not split the string.
fun String.capitalizeWords(): String = sequence {
    var start = 0
    while (start < length) {
        // indexOf gives -1 when no space remains, mapped to length. For "ab  cd" the words are
        // "ab", "" and "cd", so joining keeps the double space: "Ab  Cd". A trailing space is
        // dropped because the loop stops once start reaches length.
        val end = indexOf(' ', start).takeIf { it > 0 } ?: length
        yield(substring(start, end))
        start = end + 1
    }
}.joinToString(" ") { it.capitalize() }

fun String.capitalize(): String {
    if (length != 0) {
        val f = get(0)
        // Only a lowercase first character is title-cased, using the default locale; an empty
        // string comes back unchanged.
        val s = if (f.isLowerCase()) f.titlecase(Locale.getDefault()) else f.toString()
        return s + substring(1)
    }
    return this
}

fun String.stripNonDigits(): String {
    val sb = StringBuilder()
    for (element in this) {
        if (Character.isDigit(element)) {
            sb.append(element)
        }
    }
    return sb.toString()
}

/**
 * A null receiver gives null; num above the length returns the whole string, and a negative num
 * throws from substring.
 */
fun String?.left(num: Int) = this?.substring(0, min(this.length, num))

fun String?.right(num: Int) = this?.let {
    val len = length;
    // Start is clamped to 0, so "f".right(2) is "f" and "abc".right(2) is "bc"; a negative num
    // puts start past len and throws.
    substring(max(0, len - num), len)
}

fun <K, V> Map<K, V>?.prettyPrintMap()=
    this?.let {
        // A null map prints "null" and an empty one "[]"; otherwise entries have no outer
        // brackets, e.g. {a=1, b=null} gives "a=[1], b=[null]".
        if (isEmpty()) {
            "[]"
        } else {
            buildString {
                entries.forEachIndexed { index, entry ->
                    append(entry.key)
                    append("=[")
                    append(entry.value ?: "null")
                    append(']')
                    if (index != entries.size - 1) {
                        append(", ")
                    }
                }
            }
        }
    } ?: "null"

/**
 * Any exception from String.format, such as a mismatched specifier, is logged and the unformatted
 * pattern is returned.
 */
fun String.Companion.formatWithErrorHandling(format: String, vararg args: Any?): String =
    try {
        String.format(format, *args)
    } catch (e: Exception) {
        CLog.e("StringUtils", "String format is incorrect: $format", e)
        format
    }

/**
 * Each single quote becomes a double quote character.
 */
fun String.replaceSingleQuotes() = replace("'", """"""")

@Suppress("deprecation")
fun String.fromHtml(
    context: Context,
    spansToAttach: Array<Class<*>>? = null
): Spanned {
    val spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    val spannable = SpannableStringBuilder(spanned)

    // Only BulletSpan has an effect; other classes are ignored, and a null array returns the plain
    // conversion.
    spansToAttach?.forEach { spanType ->
        when (spanType) {
            BulletSpan::class.java -> {
                spannable.setBulletSpan(context)
            }
            else->

            {
                // add more cases here if needed
            }
        }
    }

    return spannable
}

@Suppress("deprecation")
fun String.fromHtmlModeCompact(): Spanned {
    val spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    return SpannableStringBuilder(spanned)
}

fun SpannableStringBuilder.setBulletSpan(context: Context) {
    // getSpans returns an array, so removing spans inside the loop does not disturb iteration;
    // each replacement keeps the old range but always uses SPAN_INCLUSIVE_EXCLUSIVE.
    getSpans(0, length, BulletSpan::class.java).forEach { oldSpan ->
        val start = getSpanStart(oldSpan)
        val end = getSpanEnd(oldSpan)
        this.removeSpan(oldSpan)

        val newSpan = DWBulletSpan(context)
        this.setSpan(newSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

fun trimSpanned(spanned: Spanned): Spanned {
    var start = 0
    var end = spanned.length

    // Trim leading whitespace
    while (start < end && spanned[start].isWhitespace()) {
        start++
    }

    // Trim trailing whitespace
    while (end > start && spanned[end - 1].isWhitespace()) {
        end--
    }

    // "  hi " gives start 2 and end 4, so "hi"; all-whitespace input ends with start equal to end
    // and yields an empty result.
    return spanned.subSequence(start, end) as Spanned
}

fun getColorHEXString(color: Int, alpha: Boolean): String {
    val sb = StringBuilder()
    sb.append("#")
    // Each channel gets a leading "0" and is cut to its last two hex digits, so 5 becomes "05" and
    // 255 stays "ff"; 0xFF102030 with alpha gives "#ff102030".
    if (alpha) {
        sb.append(
            "0${Integer.toHexString(Color.alpha(color))}".right(
                2
            )
        )
    }
    sb.append("0${Integer.toHexString(Color.red(color))}".right(2))
        .append("0${Integer.toHexString(Color.green(color))}".right(2))
        .append("0${Integer.toHexString(Color.blue(color))}".right(2))

    return sb.toString()
}

/**
 * Only blank input and ASCII letters are rejected, so "12.5" passes, "1e5" fails, and
 * punctuation-only text such as "--" also passes.
 */
fun String.isValidNumber() = isNotBlank() && !Regex(".*[a-zA-Z].*").containsMatchIn(this)
