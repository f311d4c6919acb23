/*
 * Drawable that renders the splash activity layout, inflated once from the application-wide
 * context, so that screen can be drawn wherever a Drawable is accepted. Setting bounds measures
 * and lays out the view to that size, which draw needs because the view has no parent.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;

public class SplashDrawable extends Drawable {
    View mView = null;
    public SplashDrawable() {
        LayoutInflater inflater = (LayoutInflater)DwApplication.mGlobalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        mView = inflater.inflate( R.layout.activity_splash, null );
    }

    @Override
    public void draw(Canvas canvas) {
        mView.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        // Maps the 0..255 drawable alpha to the view's 0..1 alpha, e.g. 128 gives about 0.5.
        mView.setAlpha(((float)alpha )/255.0f);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        
        // EXACTLY specs force the view to the size of the bounds, e.g. bounds 0,0,1080,1920
        // measure it as 1080 by 1920.
        int w = View.MeasureSpec.makeMeasureSpec(right - left,  View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(bottom - top,  View.MeasureSpec.EXACTLY);
        
        mView.measure(w,h);
        mView.layout(left, top, right, bottom);
    }
}
