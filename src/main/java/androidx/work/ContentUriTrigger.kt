/*
 * Holds a Uri and a Boolean; equals needs the exact same class plus an equal Uri and flag, and
 * hashCode mixes both values.
 */
package androidx.work

import android.net.Uri

class ContentUriTrigger(val b: Boolean, val a: Uri) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        ContentUriTrigger::class.java != other?.javaClass -> false
        a != (other as ContentUriTrigger).a -> false
        else -> (b == other.b)
    }

    override fun hashCode(): Int = a.hashCode() * 31 + b.hashCode()
}
