/*
 * Draws a drawable divider under each attached child of a RecyclerView, on top of the item views
 * because it runs in onDrawOver. Every divider reaches the parent's right padding edge; only the
 * left edge differs.
 */
package com.talvario.drivewell.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R

class CustomItemDecoration(context: Context, private val dividerPaddingLeft: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Loaded once per decoration; its intrinsic height sets each divider's thickness.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.recycler_view_divider)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val padding = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // The divider sits just below the child's bottom margin, e.g. child bottom 200, margin
            // 8 and height 2 give bounds from 208 to 210.
            val bottom = top + divider!!.intrinsicHeight
            // Inner dividers are indented; the last one starts at the parent's left padding
            if (i != childCount - 1) {
                // dividerPaddingLeft is an absolute x position, not added to the parent's left
                // padding.
                divider.setBounds(dividerPaddingLeft, top, right, bottom)
                divider.draw(c)
            } else {
                divider.setBounds(padding, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
