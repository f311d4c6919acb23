/*
 * Draws a horizontal scale: a row of labels and, unless the type is NO_DATA, a thumb bitmap placed
 * along a track according to the current progress. The range comes from the discount scale in
 * DiscountRepo's current config, or from integer resources when there is none. Segmented labels
 * come from a marketing material whose text is parsed as JSON. Construction sizes the thumb and
 * the text paint, onMeasure reserves height for the thumb plus one line of text and then computes
 * the track geometry, and each onDraw rebuilds the label lists before drawing. Setters only store
 * values, so positions change on the next measure and labels on the next draw.
 */
package com.talvario.drivewell.features.discount.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.features.discount.data.model.DiscountConfig;
import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter;
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.UILayoutDirection;
import com.talvario.sdk.CLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.math.MathKt;

public final class CmtSeekBar extends View {
    public static final int $stable = 8;
    private Context mContext;
    /**
     * Width cap for the thumb in dp; it is converted to pixels through SizeUtils before each use.
     */
    private final int mThumbMaxWidth = 30;
    private int mTickCount;
    /**
     * Upper bound in pixels on the thumb diameter, and the diameter assumed before any thumb
     * drawable is set.
     */
    private final float mThumbSize = 115.0f;
    private float mMax;
    private float mMin;
    /**
     * Expected to lie within mMin..mMax; drawThumb pins the thumb to an edge only when it equals
     * one of them exactly.
     */
    private float mProgress;
    private float mBackgroundTrackSize;
    private float mProgressTrackSize;
    private int mTickTextsSize;
    private float mTickMarksSize;
    private float mThumbRadius;
    private float mThumbTouchRadius;
    /**
     * Baseline shared by every label, one glyph height below mTickTextY.
     */
    private float mThumbTextY;
    private float mTickRadius;
    private float mTickTextY;
    /**
     * Compared against DataType ordinals: 0 is NO_DATA, 1 is MIN_MAX, and any other value takes
     * the segmented path.
     */
    private int mSeekerType;

    private int mProgressTrackColor;
    private int mBackgroundTrackColor;
    private Drawable mThumbDrawable;
    private Drawable mTickMarksDrawable;

    private Bitmap mThumbBitmap;

    private final List<Float> mTickMarksX;

    /**
     * Anchor x for each label, start padding plus index times mSeekBlockLength; index-aligned with
     * mTickTextsArr and mTickTextsWidth.
     */
    private final List<Float> mTextCenterX;

    /**
     * Measured bound widths of the labels, used to shift the first and last labels inward.
     */
    private final List<Float> mTickTextsWidth;

    private final List<String> mTickTextsArr;

    /**
     * Pixel distance between adjacent ticks: mSeekLength divided by the tick count minus 1.
     */
    private float mSeekBlockLength;
    /**
     * Usable track width: measured width minus start and end padding.
     */
    private float mSeekLength;
    /**
     * Height added below the thumb space in onMeasure for one line of labels.
     */
    private int mTickTextsHeight;
    private String minLabel;
    private String maxLabel;
    private String noDataLabel;
    private Rect mRect;


    private final RectF mProgressTrack;

    private final RectF mBackgroundTrack;

    /**
     * Vertical space for the thumb: twice the larger of the thumb touch radius and the tick
     * radius, and 10 until initParams runs.
     */
    private float mCustomDrawableMaxHeight;
    private int mMeasuredWidth;
    /**
     * Filled from getPaddingStart, and mPaddingRight from getPaddingEnd.
     */
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private Paint mStockPaint;
    private TextPaint mTextPaint;

    // MARK - Constructors region

    public CmtSeekBar(Context context) {
        super(context);
        // Without attributes, initAttrs is skipped, so the range stays 1..25, the label text size
        // stays 0 and the type stays 0, which is NO_DATA.
        mMin = 1.0f;
        mMax = 25.0f;
        mTickMarksX = new ArrayList<>();
        mTextCenterX = new ArrayList<>();
        mTickTextsWidth = new ArrayList<>();
        mTickTextsArr = new ArrayList<>();
        mProgressTrack = new RectF();
        mBackgroundTrack = new RectF();
        mCustomDrawableMaxHeight = 10.0f;
        Context context1 = context;
        mContext = context1;
        initParams();
    }

    public CmtSeekBar(Context context, AttributeSet attrs) {
        super(context,attrs);
        mMin = 1.0f;
        mMax = 25.0f;
        mTickMarksX = new ArrayList<>();
        mTextCenterX = new ArrayList<>();
        mTickTextsWidth = new ArrayList<>();
        mTickTextsArr = new ArrayList<>();
        mProgressTrack = new RectF();
        mBackgroundTrack = new RectF();
        mCustomDrawableMaxHeight = 10.0f;
        Context context1 = context;
        mContext = context1;
        // initAttrs must run before initParams, because initParams builds the text paint with the
        // text size read from the attributes.
        initAttrs(context1, attrs);
        initParams();
    }

    public CmtSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);

        mMin = 1.0f;
        mMax = 25.0f;
        mTickMarksX = new ArrayList<>();
        mTextCenterX = new ArrayList<>();
        mTickTextsWidth = new ArrayList<>();
        mTickTextsArr = new ArrayList<>();
        mProgressTrack = new RectF();
        mBackgroundTrack = new RectF();
        mCustomDrawableMaxHeight = 10.0f;
        Context context1 = context;
        mContext = context1;
        initAttrs(context1, attrs);
        initParams();
    }

    // MARK - Drawing region

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the thumb space plus vertical padding, rounded, with the label height added;
        // 90 px of thumb space, 10 px of padding on each side and 70 px of labels give 180 px. The
        // width is kept from super.onMeasure.
        int height = MathKt.roundToInt(mCustomDrawableMaxHeight + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getMeasuredWidth(), height+mTickTextsHeight);

        // Geometry depends on the final measured width, so it is recomputed on every measure pass,
        // and a new progress or range moves the thumb only after this runs.
        initSeekBarInfo();
        refreshSeekBarLocation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Labels are drawn for every type; their lists are rebuilt inside this call each time.
        drawTickTexts(canvas,mSeekerType);

        if (mSeekerType != DataType.NO_DATA.ordinal()) {
            drawThumb(canvas);
        }
    }


    private final void drawThumb(Canvas canvas) {
        if (mThumbDrawable!= null) {
            // Builds the bitmap on first use if setThumbDrawable did not produce one.
            if (mThumbBitmap == null) {
                initThumbBitmap();
            }
            Paint mStockPaint = this.mStockPaint;
            mStockPaint.setAlpha(255);
            float x = 0.0f;
            // Keep the thumb inside the track at both ends, centre it on the progress otherwise
            if (mProgress == mMin) {
                // At the minimum the bitmap is drawn from x 0, the view's left edge.
                x = 0.0f;
            } else if (mProgress == mMax) {
                float right = mProgressTrack.right;
                x = right - (float)mThumbBitmap.getWidth();
            } else {
                double right = mProgressTrack.right;
                // Centres the bitmap on the end of the progress; a track end at 300 and a 90 px
                // bitmap give x 255.
                x = (float)(right - (double) (mThumbBitmap.getWidth() / 2.0));
            }

            float top = mProgressTrack.top;
            // Vertically centred on the zero-height track line.
            float y = top - (float)mThumbBitmap.getHeight() / 2.0F;

            Paint mStockPaint1 = this.mStockPaint;
            canvas.drawBitmap(mThumbBitmap, x, y, mStockPaint1 );
        }
    }


    private final void drawTickTexts(Canvas canvas, int seekerType) {
        // Lists are rebuilt from the current fields on every draw, so label changes need only a
        // redraw.
        initTextsArray();
        if (seekerType == DataType.NO_DATA.ordinal()) {
            if (noDataLabel != null) {
                // x is half the width left over after the measured text, and the paint is then set
                // to centre alignment around that x.
                int x = getApproxXToCenterText(noDataLabel, Typeface.DEFAULT, 0, canvas.getWidth());
                mTextPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
                // This colour and alignment stay on the shared text paint for later draws.
                mTextPaint.setColor(getContext().getResources().getColor(R.color.colorTextSecondary, getContext().getTheme()));
                canvas.drawText(noDataLabel, x, mThumbTextY, mTextPaint);
            }
        } else {
            int size = mTickTextsArr.size();

            for (int index = 0; index < size; index++) {
                // Under centre alignment, moving the first label right by half its width makes it
                // start at its tick, and moving the last label left makes it end at its tick. A 40
                // px label at tick x 20 is centred at 40.
                if (index == 0) {
                    canvas.drawText(mTickTextsArr.get(index), mTextCenterX.get(index) + mTickTextsWidth.get(index) / 2f, mThumbTextY, mTextPaint);
                } else if (index == mTickTextsArr.size() - 1) {
                    canvas.drawText(mTickTextsArr.get(index), mTextCenterX.get(index) - mTickTextsWidth.get(index) / 2f, mThumbTextY, mTextPaint);
                } else {
                    canvas.drawText(mTickTextsArr.get(index), mTextCenterX.get(index), mThumbTextY, mTextPaint);
                }
            }
        }
    }


    private final void initAttrs(Context context, AttributeSet attrs){

        // The range is read once here from the repository's current config value.
        final DiscountRepo discountRepo = DiscountRepo.INSTANCE;
        final DiscountConfig discountConfig = (DiscountConfig) discountRepo.getMDiscountConfig().getValue();
        final Number number = discountConfig != null && discountConfig.getDiscountScale() !=null && discountConfig.getDiscountScale().getRange()!= null ?
                discountConfig.getDiscountScale().getRange().size(): null;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CmtSeekBar);

        final DiscountConfig discountConfig1 = (DiscountConfig) discountRepo.getMDiscountConfig().getValue();
        // The minimum is the first element of the scale's range, or the metric_min_limit resource.
        int resolvedMinValue =  discountConfig1 != null && discountConfig1.getDiscountScale() !=null && discountConfig1.getDiscountScale().getRange()!= null ? discountConfig1.getDiscountScale().getRange().get(0):
                context.getResources().getInteger(R.integer.metric_min_limit);
        mMin = resolvedMinValue;

        Float resolvedMaxValue = null;
        if (number != null) {
            final DiscountConfig discountConfig2 = (DiscountConfig) discountRepo.getMDiscountConfig().getValue();
            if (discountConfig2 != null && discountConfig2.getDiscountScale() != null && discountConfig2.getDiscountScale().getRange() != null) {
                // The maximum is the element at index size minus 1; a range of [0, 5, 10] gives
                // min 0 and max 10.
                resolvedMaxValue = (float) discountConfig2.getDiscountScale().getRange().get(number.intValue() - 1).intValue();
            }
        }

        mMax = resolvedMaxValue != null ? resolvedMaxValue :  (float)context.getResources().getInteger(R.integer.metric_max_limit);
        // Default tick count. The MIN_MAX path replaces it with 2, and the segmented path caps its
        // label count at this same limit.
        mTickCount = context.getResources().getInteger(R.integer.metric_ticks_limit);
        // Label text size in pixels, 14 when the attribute is absent.
        mTickTextsSize  = typedArray.getDimensionPixelSize(4, 14) ;
        this.mProgress = typedArray.getFloat(2, 0.0f);

        mBackgroundTrackSize = typedArray.getFloat(6, 0.0f);
        mProgressTrackSize = typedArray.getFloat(8, 0.0f);
        mProgressTrackColor = typedArray.getColor(7, context.getResources().getColor(R.color.colorPrimary, context.getTheme()));
        mBackgroundTrackColor = typedArray.getColor(5, context.getResources().getColor(R.color.colorPrimary, context.getTheme()));
        mSeekerType = typedArray.getInt(9, 0);
        typedArray.recycle();
    }


    private final void initParams(){
        // In the constructors no drawable is set yet, so this branch runs first and gives radius
        // 57.5 and touch radius 69. setThumbDrawable at the end replaces both when the resource
        // loads.
        if (this.mThumbDrawable == null) {
            this.mThumbRadius = mThumbSize / 2.0f;
            this.mThumbTouchRadius = this.mThumbRadius * 1.2f;
        } else {
            this.mThumbRadius = Math.min(SizeUtils.INSTANCE.dp2px(mContext, mThumbMaxWidth), mThumbSize) / 2.0f;
            this.mThumbTouchRadius = this.mThumbRadius;
        }

        // Half the tick mark size, capped by the dp width limit when a tick drawable exists.
        this.mTickRadius = ((this.mTickMarksDrawable == null) ? this.mTickMarksSize : Math.min(SizeUtils.INSTANCE.dp2px(mContext, mThumbMaxWidth), this.mTickMarksSize)) / 2.0f;
        this.mCustomDrawableMaxHeight = 2.0f * Math.max(this.mThumbTouchRadius, this.mTickRadius);

        initStrokePaint();

        // Creates the text paint and label height that onMeasure, refreshSeekBarLocation and
        // initTextsArray use, so it must run before any layout.
        measureTickTextsBonds();

        Context context = getContext();
        Resources resources = context.getResources();
        Resources.Theme theme = getContext().getTheme();
        // setThumbDrawable also requests a layout, since the thumb size changes the measured
        // height.
        setThumbDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_swipe_nolabel, theme));
    }

    private final void initStrokePaint() {
        mStockPaint = new Paint();
        mStockPaint.setStrokeCap(android.graphics.Paint.Cap.SQUARE);
        mStockPaint.setAntiAlias(true);
    }

    private final void initSeekBarInfo() {
        mMeasuredWidth = this.getMeasuredWidth();
        mPaddingLeft = this.getPaddingStart();
        mPaddingRight = this.getPaddingEnd();
        mPaddingTop = this.getPaddingTop();
        // Width 1080 with 48 px of padding on each side gives a track length of 984.
        mSeekLength = mMeasuredWidth - mPaddingLeft - mPaddingRight;
    }

    private final void measureTickTextsBonds(){
        initTextPaint();
        mTextPaint.setTypeface(Typeface.DEFAULT);
        // Label height is taken from the bounds of a single j, plus 10 dp: 40 px plus 30 px at
        // density 3 gives 70.
        mTextPaint.getTextBounds("j",0,1, mRect);
        int tickTextHeight =  mRect.height();
        mTickTextsHeight = tickTextHeight + SizeUtils.INSTANCE.dp2px(mContext,10.0f);
    }



    private final void refreshSeekBarLocation() {
        initTrackLocation();
        mTextPaint.getTextBounds("j", 0, 1, mRect);
        // The tick line sits just below the thumb space, and the label baseline is one glyph
        // height lower.
        this.mTickTextY = (float) mPaddingTop + mCustomDrawableMaxHeight;
        MathKt.roundToInt((float) mRect.height() - (float) mTextPaint.descent());
        SizeUtils.INSTANCE.dp2px(mContext, 3.0f);
        this.mThumbTextY = mTickTextY + (float) mRect.height();
        initTextsArray();
    }


    private final void initTrackLocation() {
        this.mProgressTrack.left = (float) mPaddingLeft;
        this.mProgressTrack.top = (float) mPaddingTop + this.mThumbTouchRadius;
        if (this.mMin == 1.0F) {
            // With a minimum of exactly 1, the fraction is progress over max; track 600, progress
            // 5 and max 25 give 120 past the start padding.
            this.mProgressTrack.right = this.mSeekLength * this.mProgress / this.mMax + (float) mPaddingLeft;
        } else {
            // Otherwise the fraction is offset from the minimum; min 0, max 100 and progress 25
            // give 150.
            this.mProgressTrack.right = this.mSeekLength * (this.mProgress - this.mMin) / this.getAmplitude() + (float) mPaddingLeft;
        }

        // Both tracks are zero-height lines at the same y. The background track runs from the end
        // of the progress to the end padding.
        this.mProgressTrack.bottom = this.mProgressTrack.top;
        this.mBackgroundTrack.left = this.mProgressTrack.right;
        this.mBackgroundTrack.top = this.mProgressTrack.top;
        this.mBackgroundTrack.right = (float) mMeasuredWidth - (float) mPaddingRight;
        this.mBackgroundTrack.bottom = this.mProgressTrack.top;
    }

    /**
     * Measures the text with a fresh paint of the given typeface and size and returns the left
     * offset that centres it; width 1000 and text width 200 give 400.
     */
    private final int getApproxXToCenterText(String text, Typeface typeface, int textSize, int width) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        float totalWidth= (float) width;
        float textWidth=paint.measureText(text);
        paint.setTextAlign(Paint.Align.CENTER);

        return (int) ((totalWidth - textWidth) / 2.0f);
    }

      private final void initTextPaint() {
          mTextPaint = new TextPaint();
          mTextPaint.setAntiAlias(true);
          mTextPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
          mTextPaint.setTextSize(mTickTextsSize);
          mTextPaint.setColor(getContext().getResources().getColor(R.color.colorTextSecondary, getContext().getTheme()));
          // The rect is shared scratch space for every later text-bound measurement and is created
          // only once.
          if (mRect == null) mRect = new Rect();

      }

    private final void initThumbBitmap() {
        Drawable mThumbDrawable = this.mThumbDrawable;
        if (mThumbDrawable == null) {
            return;
        }
        mThumbBitmap = getDrawBitmap(mThumbDrawable);
    }

    private final void initTextsArray() {
        // All four lists are cleared first, so repeated calls on every draw do not pile up
        // entries.
        this.mTickTextsArr.clear();
        this.mTickTextsWidth.clear();
        this.mTextCenterX.clear();
        this.mTickMarksX.clear();
        if (UILayoutDirection.Companion.isRTL(mContext)) {
            // The -1 scale is set on the shared paint, and nothing here sets it back.
            mTextPaint.setTextScaleX(-1.0f);
        }
        String discountScaleArr = "";

        if (this.mSeekerType == DataType.MIN_MAX.ordinal()) {
            this.mTickCount = 2;
            // With two ticks the block length is the whole track, so the labels sit at the start
            // padding and at the far end of the track.
            this.mSeekBlockLength = this.mSeekLength / (float) (this.mTickCount - 1);

            // Labels set through setMinLabel or setMaxLabel take precedence over the string
            // resources.
            if (this.minLabel == null) {
                List<String> list = this.mTickTextsArr;
                Resources resources = this.getContext().getResources();
                String string = resources.getString(R.string.lbl_dfc_min_label);
                list.add(string);
            } else {
                this.mTickTextsArr.add(this.minLabel);
            }

            if (this.maxLabel == null) {
                List<String> list = this.mTickTextsArr;
                Resources resources = this.getContext().getResources();
                String string = resources.getString(R.string.lbl_dfc_max_label);
                list.add(string);
            } else {
                this.mTickTextsArr.add(this.maxLabel);
            }

            for (int index = 0; index < this.mTickCount; ++index) {
                Paint textPaint = this.mTextPaint;
                String text = this.mTickTextsArr.get(index);
                Rect rect = this.mRect;
                textPaint.getTextBounds(text, 0, this.mTickTextsArr.get(index).length(), rect);
                this.mTickTextsWidth.add((float) this.mRect.width());
                this.mTextCenterX.add((float) this.mPaddingLeft + this.mSeekBlockLength * (float) index);
                this.mTickMarksX.add((float) this.mPaddingLeft + this.mSeekBlockLength * (float) index);
            }
        } else {
            // The config's scale label names a marketing material whose text is JSON holding the
            // label list.
            final MarketingMaterialsManager marketingMaterialsManager = MarketingMaterialsManager.get(this.mContext);
            DiscountConfig discountConfig = (DiscountConfig)DiscountRepo.INSTANCE.getMDiscountConfig().getValue();


                    String label = discountConfig !=null && discountConfig.getDiscountScale() !=null ? discountConfig.getDiscountScale().getLabel(): null;
                    MarketingMaterial material = marketingMaterialsManager!=null  ? marketingMaterialsManager.resolve(label): null;

            try {
                // A missing config, label, manager or material yields null here; Gson then returns
                // null, getLabels throws, and the catch below takes over.
                discountScaleArr = material!=null ? material.getText(): null;
                List<String> ticksTextList =((DiscountJsonFormatter) (new Gson()).fromJson( discountScaleArr, (new TypeToken<DiscountJsonFormatter>(){}).getType())).getLabels();
                if (!ticksTextList.isEmpty()) {
                    this.mTickCount = ticksTextList.size();
                    // Labels beyond metric_ticks_limit are dropped, and only the first mTickCount
                    // are used.
                    if (this.mTickCount > this.mContext.getResources().getInteger(R.integer.metric_ticks_limit)) {
                        this.mTickCount = this.mContext.getResources().getInteger(R.integer.metric_ticks_limit);
                    }

                    this.mSeekBlockLength = this.mSeekLength / (float) (this.mTickCount - 1);
                    // Segmented labels use the success colour instead of the secondary colour set
                    // in initTextPaint.
                    this.mTextPaint.setColor(this.mContext.getResources().getColor(R.color.colorTextSuccess, this.mContext.getTheme()));

                    for (int index = 0; index < this.mTickCount; ++index) {
                        this.mTickTextsArr.add(ticksTextList.get(index));
                        Paint textPaint = this.mTextPaint;
                        String text = this.mTickTextsArr.get(index);
                        Rect rect = this.mRect;
                        textPaint.getTextBounds(text, 0, this.mTickTextsArr.get(index).length(), rect);
                        this.mTickTextsWidth.add((float) this.mRect.width());
                        this.mTextCenterX.add((float) this.mPaddingLeft + this.mSeekBlockLength * (float) index);
                        this.mTickMarksX.add((float) this.mPaddingLeft + this.mSeekBlockLength * (float) index);
                    }
                }
            } catch (Exception e) {
                // Failures are logged with the scale label, and labels not added before the
                // exception are not drawn.
                DiscountConfig currentConfig = (DiscountConfig)DiscountRepo.INSTANCE.getMDiscountConfig().getValue();
                CLog.e("CmtSeekBar", "Unable to parse the key: " + (currentConfig !=null && currentConfig.getDiscountScale() !=null ? currentConfig.getDiscountScale().getLabel(): null) + " from server content");
            }


        }

    }

    private final float getAmplitude() {
        // Falls back to 1 when max is not above min, so the division in initTrackLocation never
        // uses a zero or negative span; min 10 and max 10 give 1.
        return this.mMax - this.mMin > 0.0F ? this.mMax - this.mMin : 1.0F;
    }


    public final String getNoDataLabel() {
        return this.noDataLabel;
    }

    /**
     * Drawn only when the type is NO_DATA; a null label draws nothing.
     */
    public final void setNoDataLabel(String resolvedValue) {
        this.noDataLabel = resolvedValue;
    }


    public final float getMMin() {
        return this.mMin;
    }

    /**
     * These setters only store the value and request neither layout nor redraw; track positions
     * are recomputed only in onMeasure.
     */
    public final void setMMin(float resolvedValue) {
        this.mMin = resolvedValue;
    }

    public final String getMinLabel() {
        return this.minLabel;
    }

    public final void setMinLabel(String resolvedValue) {
        this.minLabel = resolvedValue;
    }

    public final float getMMax() {
        return this.mMax;
    }

    public final void setMMax(float resolvedValue) {
        this.mMax = resolvedValue;
    }

    public final String getMaxLabel() {
        return this.maxLabel;
    }

    public final void setMaxLabel(String resolvedValue) {
        this.maxLabel = resolvedValue;
    }



    public final float getMProgress() {
        return this.mProgress;
    }

    /**
     * The thumb follows the new progress after the next onMeasure, since only that pass recomputes
     * the track end.
     */
    public final void setMProgress(float resolvedValue) {
        this.mProgress = resolvedValue;
    }


    private final void setThumbDrawable(Drawable thumbDrawable) {
        if (thumbDrawable == null) {
            mThumbDrawable= null;
            mThumbBitmap = (Bitmap)null;
            } else {
            mThumbDrawable= thumbDrawable;
            // Same sizing as initParams' drawable branch. At density 3 the 30 dp limit is 90 px,
            // below 115, so the radius is 45 and the thumb space is 90.
            this.mThumbRadius = Math.min(SizeUtils.INSTANCE.dp2px(mContext, mThumbMaxWidth), mThumbSize) / 2.0F;
            this.mThumbTouchRadius = this.mThumbRadius;
            this.mCustomDrawableMaxHeight = 2.0F * Math.max(this.mThumbRadius, this.mTickRadius);
            this.initThumbBitmap();
        }

        // Height depends on mCustomDrawableMaxHeight, so a new layout is requested along with the
        // redraw.
        this.requestLayout();
        this.invalidate();
    }

    private final Bitmap getDrawBitmap(Drawable drawable) {
        // The width limit is 30 dp in px. A wider drawable takes the tick-mark size as its width
        // unless that is not positive or also exceeds the limit, and its height keeps the aspect ratio. With a limit
        // of 90, an intrinsic size of 120x60 and a tick size of 60, the result is 60x30.
        if (drawable == null) {
            return null;
        }
        int width = SizeUtils.INSTANCE.dp2px(mContext, mThumbMaxWidth);
        int height;
        // Drawables wider than the maximum width are scaled down keeping their aspect ratio
        if (drawable.getIntrinsicWidth() > width) {
            int tickMarksWidth = (int) this.mTickMarksSize;
            // The height for the tick size is computed first and is replaced when that size is not
            // positive or exceeds the limit.
            height = getHeightByRatio(drawable, tickMarksWidth);
            if (tickMarksWidth <= 0 || tickMarksWidth > width) {
                height = getHeightByRatio(drawable, width);
            } else {
                width = tickMarksWidth;
            }
        } else {
            // Drawables within the limit keep their intrinsic size.
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole bitmap, so the drawable is scaled to fill it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private final int getHeightByRatio(Drawable drawable, int size) {
        // Scales size by the drawable's height-to-width ratio and rounds; size 45 for a 100x40
        // drawable gives 18.
        return MathKt.roundToInt(((float)size * 1.0F *(float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth()));
    }

    public final int getMSeekerType() {
        return this.mSeekerType;
    }

    /**
     * Takes a DataType ordinal; the labels change on the next draw.
     */
    public final void setMSeekerType(int type) {
        this.mSeekerType = type;
    }

    /**
     * Ordinals 0, 1 and 2 are matched against the integer type read from the attributes, so
     * reordering the constants changes which layout a given attribute selects.
     */
    public enum DataType { NO_DATA, MIN_MAX, SEGMENTED;

        private static final EnumEntries<DataType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<DataType> getEntries() {
            return $ENTRIES;
        }
    }

    public static final class SizeUtils {
        public static final int $stable = 0;
        public static final SizeUtils INSTANCE = new SizeUtils();

        private SizeUtils() {
        }

        public final int dp2px(Context context, float dpValue) {
            Resources resources = context.getResources();
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
            float scale = TypedValue.applyDimension(1, dpValue, resources.getDisplayMetrics());
            // The cast truncates; 30 dp at density 2.75 is 82.5 and becomes 82.
            return (int)scale;
        }
    }
}
