/*
 * Each of the three constructors calls init, which installs an outline provider and turns on
 * outline clipping. The oval is worked out from the view's width and height whenever the outline
 * is requested.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view (profile photos) whose image is clipped to a circle that fits the view.
 */
public class RoundedImageView extends AppCompatImageView {

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The shorter side sets the diameter; for a 200x120 view, size is 120.
                int size = Math.min(view.getWidth(), view.getHeight());
                // The square is centred on the longer axis: for 200x120, left = (200 - 120) / 2 =
                // 40 and top = 0, so the oval spans 40,0 to 160,120.
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Without this line the outline would only shape the view's shadow; with it, the oval also
        // cuts off the drawn image.
        setClipToOutline(true);
    }
}
