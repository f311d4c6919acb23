/*
 * Draws a downward-pointing triangle spanning the view's full width, with its tip at the bottom
 * centre. It is first filled white, then outlined in grey along its two slanted sides only,
 * leaving the top edge unstroked.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.talvario.drivewell.R;

public final class InfoWindowTipView extends View {
    private Path mPath;
    private int mLineWidth;
    private Paint mPaint;

    public InfoWindowTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        mPath = new Path();
        // The dimension is converted to pixels and truncated to int, then used as the outline
        // stroke width.
        mLineWidth = (int) context.getResources().getDimension(R.dimen.eight_dp_width);
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Both passes share one paint and one path, so each pass resets them. rewind clears the
        // path but keeps its allocated storage for reuse.
        mPath.rewind();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);

        mPath.moveTo(0, 0);
        mPath.lineTo(width, 0);
        // Integer division: width 41 and height 20 put the tip at (20, 20).
        mPath.lineTo(width / 2, height);
        mPath.lineTo(0, 0);

        canvas.drawPath(mPath, mPaint);

        mPath.rewind();
        mPaint.setColor(Color.parseColor("#C2C2C2"));
        mPaint.setAntiAlias(true);
        // The stroke is centred on the path, so half its width falls outside the filled triangle.
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);

        mPath.moveTo(0, 0);
        mPath.lineTo(width / 2, height);
        mPath.lineTo(width, 0);

        canvas.drawPath(mPath, mPaint);
    }
}
