/*
 * Wraps an indeterminate, contiguously animated Material linear progress bar in a ConstraintLayout
 * that pins the bar across its top edge. Callers toggle the bar with showLoading and hideLoading.
 * The bar starts hidden, so nothing shows until showLoading is called.
 */
package com.talvario.drivewell.common.ui.theme

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.talvario.drivewell.R
import com.google.android.material.progressindicator.LinearProgressIndicator

class DWLinearProgressIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val loadingIndicator = LinearProgressIndicator(context, null).apply {
        // ConstraintSet addresses views by id, so the bar needs a generated id. Without it, the
        // constraints in init could not target the bar.
        id = View.generateViewId()
        visibility = GONE
        setIndicatorColor(ContextCompat.getColor(context, 2131100073), ContextCompat.getColor(context, 2131100074), ContextCompat.getColor(context, 2131100075))
        setTrackColor(ContextCompat.getColor(context, R.color.loadingBackgroundColor))
        isIndeterminate = true
        indeterminateAnimationType = LinearProgressIndicator.INDETERMINATE_ANIMATION_TYPE_CONTIGUOUS
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    init {
        // The bar must be added before applyTo runs, because applyTo only changes views that are
        // already children of this layout.
        addView(loadingIndicator)

        ConstraintSet().apply {
            connect(loadingIndicator.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(loadingIndicator.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(loadingIndicator.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(this@DWLinearProgressIndicator)
        }
    }

    fun showLoading() {
        loadingIndicator.visibility = VISIBLE
    }

    /**
     * GONE rather than INVISIBLE means the hidden bar takes no space in layout.
     */
    fun hideLoading() {
        loadingIndicator.visibility = GONE
    }
}
