package com.talvario.drivewell.features.familysharing.data.model

/** Outcome of creating or joining a family group. */
enum class FamilyDecisionResult {
    CREATED,
    JOINED,
    ALREADY_JOINED,
    SHOW_JOIN,
    ERROR
}
