package com.talvario.drivewell.cards.new_reward;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One bucket of the reward progress bar: a segment with the reward amount it pays, centred.
 */
public class RewardBucketView extends AppCompatTextView {

    public RewardBucketView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
    }
}
