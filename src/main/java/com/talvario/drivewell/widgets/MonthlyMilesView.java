/*
 * Draws a ring gauge for a monthly mileage allowance, with the remaining count in large text at
 * its centre. onMeasure fixes the centre and radius and rebuilds the background circle and the arc
 * bounds. inflate stores the used and total values, picks red or green colours and requests a
 * redraw. onDraw paints the grey ring, the progress arc and four stacked lines of text. The angle
 * and percentage divide by the total, so a zero total gives NaN or infinity.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;

public class MonthlyMilesView extends View {
    /**
     * Holds the bounds of the progress arc and is created in onMeasure, which precedes the first
     * onDraw in a normal layout pass.
     */
    private RectF mRectF;

    private final static int LIMIT = 20;

    /**
     * Raw pixels, not scaled by density, unlike the text size and the padding.
     */
    private final static int STROKE_WIDTH = 70;
    private final static int TEXT_SIZE_MAIN = 60;

        private int centerX;
        private int centerY;

        private float valueUsed;
        private float valueTotal;
        /**
         * Total minus used, shown as the large central number; it is negative when usage exceeds
         * the total.
         */
        private int valuesLeft;

        private boolean showMiles;

        private final Paint progressPaint = new Paint();
        private final Paint backgroundPaint = new Paint();
        private final Paint mainTextPaint = new Paint();
        private final Paint bottomFirstTextPaint = new Paint();
        private final Paint bottomSecondTextPaint = new Paint();

        private final Path path = new Path();

        public MonthlyMilesView(final Context context) {
            super(context);

            initUI(context);
        }

        public MonthlyMilesView(final Context context, final AttributeSet attrs) {
            super(context, attrs);

            initUI(context);
        }

        public MonthlyMilesView(final Context context, final AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);

            initUI(context);
        }

        public MonthlyMilesView(final Context context, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initUI(context);
        }

        private float getPercentageAngle() {
            // Sweep in degrees: for example, 250 used of 1000 gives 0.25 × 360 = 90.
            return (valueUsed / valueTotal) * 360;
        }

        private int getPercentageUsed() {
            // Returns the percentage left, not the percentage used: 850 of 1000 gives 100 − 85 =
            // 15. The cast truncates, so 855 of 1000 also gives 15.
            return 100 - (int) (valueUsed * 100 / valueTotal);
        }

        private void initUI(final Context context) {
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(STROKE_WIDTH);
            progressPaint.setColor(ContextCompat.getColor(context, R.color.mintGreen));

            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(STROKE_WIDTH);
            backgroundPaint.setColor(ContextCompat.getColor(context, R.color.white_smoke));


            mainTextPaint.setAntiAlias(true);
            mainTextPaint.setStyle(Paint.Style.FILL);
            mainTextPaint.setColor(ContextCompat.getColor(context, R.color.mintGreen));

            bottomFirstTextPaint.setAntiAlias(true);
            bottomFirstTextPaint.setStyle(Paint.Style.FILL);
            bottomFirstTextPaint.setColor(ContextCompat.getColor(context, R.color.NavyBlue));

            bottomSecondTextPaint.setAntiAlias(true);
            bottomSecondTextPaint.setStyle(Paint.Style.FILL);
            bottomSecondTextPaint.setColor(ContextCompat.getColor(context, R.color.NavyBlue));


            final float typefaceSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_MAIN, getResources().getDisplayMetrics());
            mainTextPaint.setTextSize(typefaceSize);

            bottomFirstTextPaint.setTextSize(typefaceSize / 4.0f);
            bottomSecondTextPaint.setTextSize(typefaceSize / 6.0f);

        }

        public int dpToPixel(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        }


        public void drawTextCentred(Canvas canvas, final String textLeft) {
            String titleLabel = getContext().getString(R.string.monthly_miles_allowance);
            String milesUsed = getPercentageUsed() + getResources().getString(R.string.monthly_miles_percentage_used);

            final String milesUsedString;
            // Both wordings format the used value truncated to int; showMiles selects the
            // over-allowance one.
            if (showMiles) {
                milesUsedString = String.format(getContext().getString(R.string.monthly_miles_over_used), (int) valueUsed);
            } else {
                milesUsedString = String.format(getContext().getString(R.string.monthly_miles_used), (int) valueUsed);
            }

            final Rect mBounds = new Rect();
            mainTextPaint.getTextBounds(textLeft, 0, textLeft.length(), mBounds);
            // Bounds are relative to the baseline, so for text above it exactCenterY is negative,
            // and subtracting it moves the baseline down toward centring on centerY. Subtracting
            // exactCenterX centres the text horizontally.
            float y = centerY - mBounds.exactCenterY() / 2.0f;
            canvas.drawText(textLeft, centerX - mBounds.exactCenterX(), y - 30, mainTextPaint);

            final Rect mBounds1 = new Rect();
            bottomFirstTextPaint.getTextBounds(titleLabel, 0, titleLabel.length(), mBounds1);

            // Each following line is placed lower by subtracting further negative bound centres,
            // doubled for the lower lines, so the spacing follows each paint's text size. The
            // fixed −30, −20 and +10 pixel nudges are not density-scaled.
            final float y1 = centerY - mBounds.exactCenterY() - mBounds1.exactCenterY();
            canvas.drawText(titleLabel, centerX - mBounds1.exactCenterX(), y1 - 20, bottomFirstTextPaint);

            final Rect mBounds2 = new Rect();

            bottomSecondTextPaint.getTextBounds(milesUsed, 0, milesUsed.length(), mBounds2);

            final float y2 = centerY - mBounds.exactCenterY() - mBounds1.exactCenterY() * 2 - mBounds2.exactCenterY() * 2;
            canvas.drawText(milesUsed, centerX - mBounds2.exactCenterX(), y2, bottomSecondTextPaint);

            final Rect mBounds3 = new Rect();
            bottomSecondTextPaint.getTextBounds(milesUsedString, 0, milesUsedString.length(), mBounds3);

            final float y3 = centerY - mBounds.exactCenterY() - mBounds1.exactCenterY() * 2 - mBounds2.exactCenterY() * 2 - mBounds3.exactCenterY() * 2;
            canvas.drawText(milesUsedString, centerX - mBounds3.exactCenterX(), y3 + 10, bottomSecondTextPaint);

        }

        /**
         * Colours switch to red at or below the limit and back to green above it.
         */
        public void inflate(int _valueUsed, int _valueTotal, boolean isOver) {
            valueUsed = _valueUsed;
            valueTotal = _valueTotal;
            showMiles = isOver;

            // Despite its name, the local named percentage holds a difference in miles, for
            // example 1000 − 250 = 750, truncated to int.
            int percentage = (int) (valueTotal - valueUsed);
            valuesLeft = percentage;
            // For example, 850 of 1000 used leaves 15, which turns the number and arc red; 500 of
            // 1000 leaves 50 and keeps them green.
            boolean isAlmostUsed = getPercentageUsed() <= LIMIT;
            if(isAlmostUsed) {
                int color = ContextCompat.getColor(getContext(), R.color.redHolo);
                mainTextPaint.setColor(color);
                progressPaint.setColor(color);
            } else {
                int color = ContextCompat.getColor(getContext(), R.color.mintGreen);
                mainTextPaint.setColor(color);
                progressPaint.setColor(color);
            }
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The full grey circle is drawn first, so the progress arc is painted over it. The arc
            // starts at 270 degrees, which is the top, and sweeps clockwise.
            canvas.drawPath(path, backgroundPaint);
            canvas.drawArc(mRectF, 270, getPercentageAngle(), false, progressPaint);
            drawTextCentred(canvas, String.valueOf(valuesLeft));
        }

        @Override
        public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            int padding = dpToPixel(48);
            int min = Math.min(width, height);
            // For example, 1080 × 900 px with 48 dp = 96 px gives min 900, radius (900 − 96) / 2 =
            // 402 and centre (540, 450).
            int radius = (min - padding) / 2;
            centerX = width / 2;
            centerY = height / 2;

            path.addCircle(centerX, centerY, radius, Path.Direction.CW);
            // reset drops the circle just added and any left from earlier measure passes, so the
            // path holds a single circle after each measure.
            path.reset();

            path.addCircle(centerX, centerY, radius, Path.Direction.CW);
            mRectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }

}
