/*
 * Draws a filled circular bullet in a paragraph's leading margin, with the radius, the left offset
 * and the gap to the text set per instance. The constructor converts all three values once through
 * dip(context). drawLeadingMargin places the circle, and getLeadingMargin reserves the indent
 * width.
 */
package com.talvario.drivewell.widgets.bullet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.BulletSpan
import com.talvario.drivewell.util.dip

// BulletSpan with configurable bullet size and spacing

class DWBulletSpan (
        context: Context,
        bulletRadius: Int = DEFAULT_BULLET_RADIUS,
        bulletLeftMargin: Int = DEFAULT_BULLET_LEFT_MARGIN,
        gapWidth: Int = bulletLeftMargin * 2
        )
    : BulletSpan() {

    private val mBulletRadius = bulletRadius.dip(context)
    private val mBulletLeftMargin = bulletLeftMargin.dip(context)
    private val mGapWidth = gapWidth.dip(context)

    companion object {
        private const val DEFAULT_BULLET_RADIUS = 3
        private const val DEFAULT_BULLET_LEFT_MARGIN = 10

        @JvmStatic
        fun getDefaultInstance(context: Context): DWBulletSpan {
            return DWBulletSpan(context)
        }
    }

    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
                                   text: CharSequence, start: Int, end: Int, first: Boolean, l: Layout?) {
        // Only the line where this span begins gets a bullet, so wrapped lines of the same item
        // stay indented but have no bullet.
        if ((text as Spanned).getSpanStart(this) == start) {
            // The paint is shared with text drawing, so its style is saved here and restored after
            // the circle is drawn, leaving later text unaffected by FILL.
            val style = paint.style

            paint.style = Paint.Style.FILL

            val yPosition = (top + bottom) / 2f
            // With the defaults and dir 1, the center is x + 10 + 3 = x + 13, in converted units.
            val xPosition = x + mBulletLeftMargin + dir * mBulletRadius
            canvas.drawCircle(xPosition.toFloat(), yPosition, mBulletRadius.toFloat(), paint)

            paint.style = style
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // With the defaults this is 2 * 3 + 20 = 26, because gapWidth defaults to twice the left
        // margin before conversion.
        return 2 * mBulletRadius + mGapWidth
    }
}
