package com.talvario.sdk.types;

/** How a stretch of a trip's route is drawn: normal, estimated, or by speeding level. */
public enum MapPrimaryLineType {
    DEFAULT,
    ESTIMATED,
    SPEEDING_LOW,
    SPEEDING_MEDIUM,
    SPEEDING_HIGH
}
