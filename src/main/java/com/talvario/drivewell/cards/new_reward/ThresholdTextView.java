/*
 * Score-range label. setup runs from every constructor and styles it as white, centered text in
 * the rambla_regular font that may wrap to two lines and shrinks to fit. setEdges then fills it
 * with a single score or a start and finish pair.
 */
package com.talvario.drivewell.cards.new_reward;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.talvario.drivewell.R;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

public class ThresholdTextView extends AppCompatTextView {

    public ThresholdTextView(Context context) {
        super(context);
        setup();
    }

    public ThresholdTextView(Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ThresholdTextView(Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Runs after the super constructor, so these settings replace any matching XML attributes.
     */
    private void setup() {

        Typeface typeface = ResourcesCompat.getFont(
                getContext(),
                R.font.rambla_regular
        );

        setTextColor(ContextCompat.getColor(
                getContext(),
                android.R.color.white
        ));
        setTextSize(12);
        setTypeface(typeface);

        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);

        setMaxLines(2);
        // The candidate sizes are 8, 10 and 12, in unit 2, which is TypedValue.COMPLEX_UNIT_SP.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                8,
                12, 2, 2);
    }


    /**
     * Equal edges show one number, so setEdges(100, 100) gives "100"; otherwise both edges are
     * formatted into thresholds_pattern.
     */
    public void setEdges(int start, int finish) {
        if (start == finish) {
            setText(String.valueOf(start));
            return;
        }
        setText(getContext().getResources().getString(R.string.thresholds_pattern, start, finish));
    }
}
