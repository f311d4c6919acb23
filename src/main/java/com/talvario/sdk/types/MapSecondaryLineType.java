package com.talvario.sdk.types;

/** The overlay of a stretch of a trip's route: none, or distracted driving. */
public enum MapSecondaryLineType {
    DEFAULT,
    DISTRACTED
}
