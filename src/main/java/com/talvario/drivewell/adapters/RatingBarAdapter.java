package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Shows a progress of 0 to 100 as the given drawable, cut off from the start after that share of
 * its width, as a rating bar does.
 */
public class RatingBarAdapter {
    private final Context mContext;
    private final int mDrawableResId;

    public RatingBarAdapter(Context context, int drawableResId) {
        mContext = context;
        mDrawableResId = drawableResId;
    }

    public void setProgress(int progress, ImageView imageView) {
        Drawable drawable = ContextCompat.getDrawable(mContext, mDrawableResId);
        if (drawable == null) {
            return;
        }
        ClipDrawable clip = new ClipDrawable(drawable.mutate(), Gravity.START, ClipDrawable.HORIZONTAL);
        // ClipDrawable levels run from 0 to 10000.
        clip.setLevel(Math.max(0, Math.min(100, progress)) * 100);
        imageView.setImageDrawable(clip);
    }
}
