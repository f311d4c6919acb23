/*
 * One listener class serves two dialogs. The int type picks which static handler gets the click,
 * and target and argument are cast to that handler's screen and argument types, so whoever builds
 * the dispatcher must pair them consistently.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

import com.talvario.drivewell.types.CustomAnalyticsEvent;

import java.io.Serializable;

// Routes dialog button clicks to the owning screen, selected by type
public final class DialogClickDispatcher implements DialogInterface.OnClickListener
{
    public final int type;
    public final Object target;
    public final Serializable argument;

    public DialogClickDispatcher(Object target, Serializable argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int  type = this.type;
        Serializable serializable = this.argument;
        Object obj = this.target;
        // Type 0 goes to the survey thank-you handler, and every other value falls through to the
        // tutorial handler. A target or argument of the wrong class fails with ClassCastException
        // only when the button is clicked.
        switch (type) {
            case 0:
                FeedbackSurveyFragment.onThankYouDialogClosed((FeedbackSurveyFragment) obj, (CustomAnalyticsEvent) serializable, dialogInterface, which);
                return;
            default:
                TutorialActivity.onTutorialDialogClick((TutorialActivity) obj, (String) serializable, dialogInterface, which);
                return;
        }
    }
}
