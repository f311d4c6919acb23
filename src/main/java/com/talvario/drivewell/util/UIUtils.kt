/*
 * Holds small view helpers that share no state. They tint a bottom sheet's container and turn a
 * condition or a list into a visibility constant. Others change a view's height when a check
 * passes or after its first layout, convert dp to pixels, block touches on the activity window
 * while a progress dialog shows, and load a URL into an ImageView with Picasso.
 */
package com.talvario.drivewell.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.talvario.drivewell.app.DwApp
import com.talvario.sdk.CLog
import com.squareup.picasso.Picasso
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.max

/**
 * Wraps the color in a single-color ColorStateList and delegates to the overload below.
 */
fun BottomSheetDialogFragment.setBackgroundColor(color: Int) {
    val colorStateListDensity = ColorStateList.valueOf(color)
    setBackgroundColor(colorStateListDensity)
}

/**
 * Tints the background of the view's parent when it is a GradientDrawable.
 */
fun BottomSheetDialogFragment.setBackgroundColor(
        color: ColorStateList
) {
    // The parent must be a FrameLayout or null; with no view yet, nothing is tinted.
    val parent = view?.parent as FrameLayout?
    val d = parent?.background

    if (d is GradientDrawable) {
        // mutate keeps the color change from reaching other drawables that share this drawable's
        // state.
        d.mutate()
        d.setColor(color)
    }
}

/**
 * Returns VISIBLE when the condition is true (or false when inverse is set), GONE otherwise.
 */
inline fun visibleState(condition: Boolean, inverse: Boolean = false): Int {
    // The first branch matches when condition equals !inverse. For example, false with inverse
    // true gives VISIBLE, and true with inverse true gives GONE.
    return when (condition) {
        !inverse -> View.VISIBLE
        else -> View.GONE
    }
}

/**
 * Returns VISIBLE when the list is not empty (or empty when inverse is set), GONE otherwise.
 */
inline fun <T : Any?> List<T>.visibleState(inverse: Boolean = false): Int {
    return when (isNotEmpty()) {
        !inverse -> View.VISIBLE
        else -> View.GONE
    }
}


inline fun View.updateHeightIf(height: Int, comparison: (currentHeight: Int) -> Boolean) {
    layoutParams.apply {
        // A failed check returns from updateHeightIf and leaves the params untouched. Otherwise
        // reassigning layoutParams makes the view request a new layout.
        if (comparison(this.height).not())
            return
        this.height = height
    }.also {
        layoutParams = it
    }
}

inline fun View.addOnGlobalLayoutListenerForMaxHeight(
        crossinline compareWith: () -> Number,
        crossinline runWithMaxHeight: (Int) -> Unit
) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes the callback run only once. Example: compareWith 300 and
            // height 250 pass 300.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            runWithMaxHeight(max(compareWith().toInt(), height))
        }
    })
}

inline fun dip(input: Int, context: Context): Int {
    // toInt truncates, so 10 dp at density 2.75 gives 27.5, which becomes 27.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            input.toFloat(), context.resources.displayMetrics
    )
            .toInt()
}

inline fun disableUserInteraction(mActivity: DwApp, isProgressDialogShowing: Boolean) {
    // Touches stay blocked until this is called again with false.
    if (isProgressDialogShowing) {
        mActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    } else {
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

fun loadImageWithPicasso(context: Context?, imageUrlPath: String, placeHolderId: Int, imageView: ImageView) {
    // Any exception while building the request is logged with the URL and view id instead of
    // propagating.
    try {
        val requestCreator = Picasso.with(context)
                .load(imageUrlPath)
        requestCreator.fit()
        requestCreator.placeholder(placeHolderId)
        requestCreator.into(imageView)
    } catch (e: java.lang.Exception) {
        CLog.e(
                "UIUtils",
                "Failed to load image " + imageUrlPath + " into imageview with id " + imageView.id + ": ", e
        )
    }
}
