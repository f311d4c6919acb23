package com.talvario.drivewell.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that shows a text on each side of its thumb: the left text stands for off, the right
 * one for on. The track drawable can be replaced.
 */
public class SwitchWithText extends SwitchCompat {

    public SwitchWithText(Context context) {
        super(context);
        setShowText(true);
    }

    public SwitchWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowText(true);
    }

    public SwitchWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowText(true);
    }

    public CharSequence getTextLeft() {
        return getTextOff();
    }

    public void setTextLeft(CharSequence text) {
        setTextOff(text);
    }

    public CharSequence getTextRight() {
        return getTextOn();
    }

    public void setTextRight(CharSequence text) {
        setTextOn(text);
    }

    public Drawable getDrawableSwitch() {
        return getTrackDrawable();
    }

    public void setDrawableSwitch(Drawable drawable) {
        setTrackDrawable(drawable);
    }
}
