/*
 * Draws a divider drawable between the rows of a RecyclerView and reserves space for it after
 * every item. The constructor loads the theme's listDivider through setOrientation, and
 * setMDivider can replace it afterwards; StreaksCardManager does so with its own drawable. Calling
 * setOrientation again reloads the theme divider and discards one set through setMDivider.
 * getItemOffsets and onDraw both branch on the same orientation, so the painted divider fills the
 * reserved gap. onDraw paints for every child except the last.
 */
package com.talvario.drivewell.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StreaksItemDecorator extends RecyclerView.ItemDecoration {
    public static final int $stable = 8;
    private final Context context;
    private Drawable mDivider;
    private final Rect mBounds = new Rect();
    /**
     * Index 0 in setOrientation refers to this listDivider entry.
     */
    private final int[] attrs = {android.R.attr.listDivider};
    private int mOrientation;

    public StreaksItemDecorator(Context context, int orientation) {
        this.context = context;
        setOrientation(orientation);
    }

    public final void setMDivider(Drawable mDivider) {
        this.mDivider = mDivider;
    }

    public final void setOrientation(int orientation) {
        TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(this.attrs);
        this.mDivider = obtainStyledAttributes.getDrawable(0);
        if (this.mDivider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The TypedArray is recycled after the drawable is read from it, as TypedArray requires.
        obtainStyledAttributes.recycle();
        this.mOrientation = orientation;
    }

    public final Drawable getMDivider() {
        return this.mDivider;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn before a layout manager is attached or when there is no divider.
        if (parent.getLayoutManager() == null || this.mDivider == null) {
            return;
        }
        // 1 is RecyclerView.VERTICAL; any other value draws horizontal dividers.
        if (this.mOrientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a divider no space is reserved, which matches onDraw painting nothing.
        if (this.mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (this.mOrientation == 1) {
            outRect.set(0, 0, 0, this.mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.mDivider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * The divider spans the padded width when clipToPadding is set, or the full width otherwise.
     * It ends at the child's decorated bottom plus its rounded translationY, so it follows
     * animating rows. Example: with a bottom of 200, translation 0 and a 2 px divider, it covers
     * 198 to 200, the gap that getItemOffsets reserved.
     */
    private final void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        int left;
        int right;
        // save and restore undo the clipRect, so drawing that comes later is not clipped.
        canvas.save();
        int index = 0;
        if (recyclerView.getClipToPadding()) {
            int paddingLeft = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            int paddingTop = recyclerView.getPaddingTop();
            int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            canvas.clipRect(paddingLeft, paddingTop, right, bottom);
            left = paddingLeft;
        } else {
            left = 0;
            right = recyclerView.getWidth();
        }
        // No divider is drawn after the last child
        int childCount = recyclerView.getChildCount() - 1;
        while (index < childCount) {
            View childAt = recyclerView.getChildAt(index);
            recyclerView.getDecoratedBoundsWithMargins(childAt, this.mBounds);
            int round = this.mBounds.bottom + kotlin.math.MathKt.roundToInt(childAt.getTranslationY());
            Drawable drawable = this.mDivider;
            int intrinsicHeight = round - drawable.getIntrinsicHeight();
            Drawable drawable2 = this.mDivider;
            if (drawable2 != null) {
                drawable2.setBounds(left, intrinsicHeight, right, round);
                drawable2.draw(canvas);
            }
            index++;
        }
        canvas.restore();
    }

    /**
     * The horizontal counterpart runs the divider from top to bottom and ends it at the child's
     * decorated right edge plus its rounded translationX.
     */
    private final void drawHorizontal(Canvas canvas, RecyclerView recyclerView) {
        int top;
        int bottom;
        canvas.save();
        int index = 0;
        // When clipToPadding is set, the divider stays inside the vertical padding and the canvas
        // is clipped to the padded area.
        if (recyclerView.getClipToPadding()) {
            top = recyclerView.getPaddingTop();
            bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            int paddingLeft = recyclerView.getPaddingLeft();
            int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(paddingLeft, top, width, bottom);
        } else {
            top = 0;
            bottom = recyclerView.getHeight();
        }
        // No divider is drawn after the last child
        int childCount = recyclerView.getChildCount() - 1;
        while (index < childCount) {
            View childAt = recyclerView.getChildAt(index);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            layoutManager.getDecoratedBoundsWithMargins(childAt, this.mBounds);
            int round = this.mBounds.right + kotlin.math.MathKt.roundToInt(childAt.getTranslationX());
            Drawable drawable = this.mDivider;
            int intrinsicWidth = round - drawable.getIntrinsicWidth();
            Drawable drawable2 = this.mDivider;
            if (drawable2 != null) {
                drawable2.setBounds(intrinsicWidth, top, round, bottom);
                drawable2.draw(canvas);
            }
            index++;
        }
        canvas.restore();
    }
}
