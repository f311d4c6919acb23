/*
 * Gives a layout, its text and its progress bar one button-like interface. Each view is found once
 * in the constructor from the given root. Click, visibility and enabled state go to the layout,
 * and setLoading switches between an enabled button and a disabled one showing progress.
 */
package com.talvario.drivewell.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Wraps a button layout that holds a text label and a progress indicator.
 */
public class StandardButtonHelper {
    final ViewGroup mLayout;
    final ProgressBar mProgress;
    final TextView mText;

    /**
     * Each id must exist under v; nothing is checked here, so a wrong id leaves a null field.
     */
    public StandardButtonHelper(View v, int layoutId, int textViewId, int progressViewId) {
        mLayout = v.findViewById(layoutId);
        mText = v.findViewById(textViewId);
        mProgress = v.findViewById(progressViewId);
    }
    public TextView getText() {
        return mText;
    }
    public boolean isEnabled() {
        return mLayout.isEnabled();
    }
    public void performClick() {
        mLayout.performClick();
    }
    public void setBackground(int resource) {
        mLayout.setBackground(ContextCompat.getDrawable(mLayout.getContext(), resource));
    }
    public void setEnabled(boolean v) {
        mLayout.setEnabled(v);
        // The text is toggled as well, so the label takes the same enabled state as the layout.
        mText.setEnabled(v);
    }

    public void setLoading(boolean loading) {
        setEnabled(!loading);
        // INVISIBLE rather than GONE keeps the indicator's space, so the button keeps its size
        // when loading ends.
        mProgress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
    public void setOnClickListener(View.OnClickListener listener) {
        mLayout.setOnClickListener(listener);
    }
    public void setVisibility(int visibility) {
        mLayout.setVisibility(visibility);
    }
    public int getVisibility() { return mLayout.getVisibility(); }
}
