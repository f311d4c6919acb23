/*
 * Handles two buttons of TagNotFixedFragment directly, without calling the fragment's own
 * handlers. Each click logs a button_tap analytics event for the tag status screen and then asks
 * the fragment's activity to show another fragment by tag.
 */
package com.talvario.drivewell.features.alertCards.ui;

import android.view.View;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;

public final class TagNotFixedClickListener implements View.OnClickListener {
    public final int kind;
    public final TagNotFixedFragment fragment;

    public TagNotFixedClickListener(TagNotFixedFragment tagNotFixedFragment, int kind) {
        this.kind = kind;
        this.fragment = tagNotFixedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        TagNotFixedFragment tagNotFixedFragment = this.fragment;
        // Kind 0 runs the help button's work here, unlike TagFixDetailsClickListener, and every
        // other value runs the top button's, as the fragment's own listeners do.
        switch (kind) {
            case 0:
                tagNotFixedFragment.analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.TAG_STATUS_SCREEN,
                        "button_tap", AppAnalyticsScreenDw.TAG_STATUS_SCREEN_BUTTON2, null);
                // Opens the help screen by its tag string once the help-button event is logged.
                tagNotFixedFragment.mActivity.showFragment("HelpFragment");
                return;
            default:
                tagNotFixedFragment.analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.TAG_STATUS_SCREEN,
                        "button_tap", AppAnalyticsScreenDw.TAG_STATUS_SCREEN_BUTTON1, null);
                // Logging comes first, so the top-button event is recorded before
                // TagFixDetailsFragment is shown by its TAG constant.
                tagNotFixedFragment.mActivity.showFragment(TagFixDetailsFragment.TAG);
                return;
        }
    }
}
