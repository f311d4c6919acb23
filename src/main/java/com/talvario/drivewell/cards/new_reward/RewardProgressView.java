/*
 * Draws a reward bar as a row of bucket views: a textless first bucket plus one per reward amount,
 * with score-range labels and a progress bar and car image that advance to the current score.
 * setRewardAmounts builds the buckets and must come before setRewardThresholds.
 * setRewardThresholds sets the weights, then waits for the next pre-draw, when laid-out widths
 * exist, to place the labels and redraw any stored score. showRewardProgress stores the score and
 * draws it once it reaches the display minimum. drawProgress turns a score from 0 to 100 into a
 * pixel width by scaling the widths of the buckets up to the matching threshold.
 */
package com.talvario.drivewell.cards.new_reward;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvario.drivewell.R;
import com.talvario.drivewell.util.RewardUtils;

public class RewardProgressView extends LinearLayout {

    /**
     * Top of the score scale; drawProgress and setThresholdsPositions use the literal 100 for the
     * same end point.
     */
    private static final int MAX_REWARD_SCORE = 100;
    /**
     * Scores below this are stored, but they never make the progress container visible.
     */
    private static final int MIN_SHOW_REWARD_SHRESHOLD = 30;

    private TextView progressView;
    private ImageView imageCar;
    private LinearLayout rewardContainer;
    private FrameLayout thresholdsContainer;
    private FrameLayout progressContainer;

    /**
     * Pixel left margin given to every amount bucket; drawProgress counts it into the covered
     * width.
     */
    private int rewardBucketMarginStart;

    private double[] rewardAmount;
    private int[] thresholds;
    /**
     * -1 means no score has been given yet, so the pre-draw callback skips redrawing.
     */
    private int rewardProgress = -1;

    public RewardProgressView(Context context) {
        super(context);
        setup();
    }

    public RewardProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public RewardProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Called from every constructor, so the layout is inflated and its children are cached before
     * any setter can use them.
     */
    private void setup() {
        View.inflate(getContext(), R.layout.reward_progress_view, this);

        progressView = findViewById(R.id.progress_view);
        imageCar = findViewById(R.id.iv_car);
        rewardContainer = findViewById(R.id.rewards_container);
        thresholdsContainer = findViewById(R.id.thresholds_container);
        progressContainer = findViewById(R.id.progress_container);

        rewardBucketMarginStart = getContext().getResources()
                .getDimensionPixelSize(R.dimen.rewards_big_padding);
    }

    /**
     * Rebuilds every bucket from the new array and discards the previous ones.
     */
    public void setRewardAmounts(double[] rewardAmount) {
        this.rewardAmount = rewardAmount;
        addBuckets();
    }

    /**
     * Requires setRewardAmounts first, because applyWeight reads rewardAmount and the bucket
     * children it created.
     */
    public void setRewardThresholds(int[] thresholds) {
        this.thresholds = thresholds;
        applyWeight();
        // Label positions and progress widths need laid-out bucket sizes, so they wait for the
        // first pre-draw after the layout request below.
        rewardContainer.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed on its first call, so the work runs once for each
                        // setRewardThresholds call rather than on every frame.
                        rewardContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                        setThresholdsPositions();
                        // Redraws a score that was given before layout, when the bucket widths
                        // were still 0.
                        if (rewardProgress != -1) {
                            drawProgress(rewardProgress);
                        }
                        // Returning true lets the frame go on to draw.
                        return true;
                    }
                });
        // Forces a layout pass so the new weights take effect and the pre-draw listener fires.
        rewardContainer.requestLayout();
    }

    public void showRewardProgress(int progress) {
        // Stored even below the minimum, so a later pre-draw callback still redraws it.
        rewardProgress = progress;
        if (rewardProgress >= MIN_SHOW_REWARD_SHRESHOLD) {
            progressContainer.setVisibility(VISIBLE);
            progressView.setText(String.valueOf(progress));
            // Needs thresholds to be set unless progress is exactly 100.
            drawProgress(progress);
        }
    }

    /**
     * Child 0 is a textless bucket with its own background and default layout params. Children 1
     * to n follow rewardAmount in order, each with zero width, so its weight sets its share.
     */
    private void addBuckets() {
        rewardContainer.removeAllViews();
        RewardBucketView rewardBucketView = new RewardBucketView(getContext());
        rewardBucketView.setBackgroundResource(R.drawable.shape_reward_first);
        rewardContainer.addView(rewardBucketView);

        for (double amount : rewardAmount) {
            RewardBucketView view = new RewardBucketView(getContext());

            view.setText(getContext().getString(
                    R.string.reward_text,
                    RewardUtils.getRewardBalance((float) amount, getContext()))
            );

            // Called before addView, so the child count does not yet include this bucket.
            view.setBackgroundResource(getBackgroundForBucket());
            view.setLayoutParams(getBucketLayoutParams());
            rewardContainer.addView(view);
        }
    }

    /**
     * Every one of the rewardAmount.length + 1 children gets the same integer weight,
     * MAX_REWARD_SCORE / count; with 3 amounts, 4 buckets get weight 25 each. The count must match
     * the children that addBuckets added.
     */
    private void applyWeight() {
        int numberItems = rewardAmount.length + 1;//total buckets
        for (int i = 0; i < numberItems; i++) {
            int a = MAX_REWARD_SCORE / (numberItems);
            View view = rewardContainer.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.weight = a;
            lp.gravity = Gravity.CENTER;

            view.setLayoutParams(lp);
        }
    }

    private int getBackgroundForBucket() {
        // Because child 0 is the first bucket, this is the amount index of the bucket about to be
        // added. With 3 amounts, the third amount sees 3 children, so nextIndex is 2 and it gets
        // the last shape.
        int nextIndex = rewardContainer.getChildCount() - 1;
        boolean isLast = nextIndex == rewardAmount.length - 1;
        return isLast ? R.drawable.shape_reward_last : R.drawable.shape_reward_default;
    }

    private LinearLayout.LayoutParams getBucketLayoutParams() {
        // Zero width so that the weight alone decides the width; the left margin spaces the
        // buckets apart.
        LayoutParams params = new LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params.setMargins(rewardBucketMarginStart, 0, 0, 0);
        return params;
    }

    /**
     * The target puts the car's right edge at width. The animation starts from the car's current
     * x, so a later call continues from wherever the car is.
     */
    private void moveCar(int width) {
        float newPos = width - imageCar.getWidth();
        ValueAnimator widthAnimator = ValueAnimator.ofFloat(imageCar.getX(), newPos);
        widthAnimator.setInterpolator(new DecelerateInterpolator());
        widthAnimator.setDuration(700);
        widthAnimator.addUpdateListener(animation -> {
            float valuePosition = (float) animation.getAnimatedValue();
            imageCar.setX(valuePosition);
        });
        widthAnimator.start();
    }

    private void drawProgress(int progress) {

        int coveredBuckets;
        int segmentMaxValue;

        // At full score the bar spans the whole container and every bucket text is cleared,
        // without a threshold lookup.
        if (progress == 100) {
            int maxWidth = rewardContainer.getMeasuredWidth();
            progressView.setWidth(maxWidth);
            moveCar(maxWidth);
            for (int i = 0; i < rewardContainer.getChildCount(); i++) {
                ((RewardBucketView) rewardContainer.getChildAt(i)).setText("");
            }

            return;
        }

        int index = -1;

        // The first threshold not below progress picks the segment, so a score equal to a
        // threshold belongs to that segment.
        for (int i = 0; i < thresholds.length; i++) {
            int threshold = thresholds[i];
            if (progress <= threshold) {
                index = i;
                break;
            }
        }

        // For example, thresholds {40, 70, 90} and score 95 match nothing, so every child is
        // covered and the sum is scaled against 100.
        if (index == -1) {
            //Past the last threshold, final position
            coveredBuckets = rewardContainer.getChildCount() - 1;
            segmentMaxValue = MAX_REWARD_SCORE;
        } else {
            //Current segment max value
            coveredBuckets = index;
            segmentMaxValue = thresholds[index];
        }

        // Sum of the widths plus left margins from child 0 through coveredBuckets; each of those
        // buckets has its text cleared as the bar passes it.
        int bucketSegmentWidthByBucket = 0;

        for (int j = 0; j < coveredBuckets + 1; j++) {
            RewardBucketView child = (RewardBucketView) rewardContainer.getChildAt(j);
            bucketSegmentWidthByBucket += child.getWidth()
                    + ((LinearLayout.LayoutParams) child.getLayoutParams()).leftMargin;
            child.setText("");
        }

        // Multiplies before dividing to keep integer precision. Thresholds {40, 70, 90} and score
        // 55 pick index 1 and cover children 0 and 1; if those sum to 300 px, the width is 300 *
        // 55 / 70 = 235. A score equal to its threshold fills exactly to the end of that bucket.
        int newWidth = bucketSegmentWidthByBucket * progress / segmentMaxValue;
        progressView.setWidth(newWidth);
        moveCar(newWidth);
    }

    /**
     * Makes one label per threshold, aligned with amount bucket i + 1, so there must be at least
     * as many amounts as thresholds. It reads laid-out widths and x positions, which is why it
     * runs from the pre-draw callback.
     */
    private void setThresholdsPositions() {
        thresholdsContainer.removeAllViews();
        if (thresholds == null || thresholds.length == 0) {
            return;
        }

        int size = getResources().getDimensionPixelSize(R.dimen.rewards_big_padding);

        for (int i = 0; i < thresholds.length; i++) {

            ThresholdTextView view = new ThresholdTextView(getContext());
            // Each range ends one below the next threshold, and the last ends at 100: {40, 70, 90}
            // gives edges 40 and 69, 70 and 89, then 90 and 100.
            view.setEdges(thresholds[i], i == thresholds.length - 1 ? 100 : thresholds[i + 1] - 1);

            View rewardView = rewardContainer.getChildAt(i + 1);
            rewardView.measure(0, 0);

            // Uses the laid-out width of the bucket, widened on both sides by the padding
            // dimension.
            float width = rewardView.getWidth() + (2 * size);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            view.setLayoutParams(layoutParams);
            view.setX(rewardView.getX());
            thresholdsContainer.addView(view);
        }
    }
}
