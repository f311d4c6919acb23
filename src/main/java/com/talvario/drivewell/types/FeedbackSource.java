package com.talvario.drivewell.types;

/**
 * Where the user opened feedback or contact us from.
 */
public enum FeedbackSource {
    HELP,
    FEEDBACK_POPUP,
    FEEDBACK_POPUP_NEUTRAL,
    FEEDBACK_POPUP_NEGATIVE,
    TRIAL_EXPIRED,
    TAG_INSTALL,
    RATING
}
