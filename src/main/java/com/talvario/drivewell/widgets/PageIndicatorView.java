/*
 * Draws one dot per page of the attached ViewPager and fills the dot of the selected page.
 * setViewPager stores the pager and its current page, then listens for page changes to redraw. The
 * number of dots is read from the pager's adapter at each measure and draw.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page, the current page's dot filled (the page indicator of
 * the mileage verification card, whose binding names setViewPager).
 */
public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mSelected;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mSelected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                invalidate();
            }
        });
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        // With no pager or no adapter, the count is 0 and no dots are drawn.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        // Each dot takes twice its 8 dp size, and at least one slot is kept so the view never
        // measures as 0 wide. For example, at density 1 with 3 pages, the view is 48 by 16 px.
        setMeasuredDimension(resolveSize(Math.max(getCount(), 1) * dot * 2, widthMeasureSpec), resolveSize(dot * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float radius = 4 * getResources().getDisplayMetrics().density;
        float step = radius * 4;
        // The dots are centred horizontally. At density 1 the radius is 4 and the step is 16; a 48
        // px wide view with 3 dots gives startX = (48 - 32) / 2 = 8, so the centres are at 8, 24
        // and 40.
        float startX = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mSelected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * step, getHeight() / 2f, radius, mPaint);
        }
    }
}
