/*
 * Stand-in for the MPAndroidChart chart library (JitPack only, not reachable here): only the members
 * this app calls; draws a plain line of the data, no axes/legend rendering.
 */
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched off, with its text color. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
