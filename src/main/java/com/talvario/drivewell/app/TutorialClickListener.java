/*
 * Dispatches a click on a tutorial view to the activity using a fixed action code: 0 calls
 * onPrimaryViewClick and any other value calls onSecondaryViewClick, each receiving the activity
 * and the clicked view.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class TutorialClickListener
        implements View.OnClickListener {
    /**
     * Set once in the constructor; every value other than 0 behaves the same way.
     */
    public final int clickAction;
    public final TutorialActivity tutorialActivity;

    public TutorialClickListener(TutorialActivity tutorialActivity, int clickAction) {
        this.clickAction = clickAction;
        this.tutorialActivity = tutorialActivity;
    }

    @Override
    public final void onClick(View v) {
        int clickAction = this.clickAction;
        TutorialActivity tutorialActivity = this.tutorialActivity;
        switch (clickAction) {
            case 0:
                TutorialActivity.onPrimaryViewClick(tutorialActivity, v);
                return;
            default:
                TutorialActivity.onSecondaryViewClick(tutorialActivity, v);
        }
    }
}
