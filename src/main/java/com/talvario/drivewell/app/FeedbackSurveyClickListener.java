/*
 * Routes clicks from the feedback survey screen to its fragment using a fixed action code: code 0
 * submits through FeedbackSurveyFragment.onSubmitButtonClicked, and every other code only hides
 * the soft keyboard.
 */
package com.talvario.drivewell.app;

import android.view.View;

/**
 * Click listener for FeedbackSurveyFragment
 */
public final class FeedbackSurveyClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so a given instance always performs the same action.
     */
    public final int clickAction;
    public final FeedbackSurveyFragment feedbackSurveyFragment;

    public FeedbackSurveyClickListener(FeedbackSurveyFragment feedbackSurveyFragment, int clickAction) {
        this.clickAction = clickAction;
        this.feedbackSurveyFragment = feedbackSurveyFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickAction;
        FeedbackSurveyFragment feedbackSurveyFragment = this.feedbackSurveyFragment;
        // Any value other than 0, negatives included, takes the keyboard branch.
        switch (i) {
            case 0:
                FeedbackSurveyFragment.onSubmitButtonClicked(feedbackSurveyFragment, view);
                return;
            default:
                feedbackSurveyFragment.hideSoftKeyboard();
                return;
        }
    }
}
