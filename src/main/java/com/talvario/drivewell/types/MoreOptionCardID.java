package com.talvario.drivewell.types;

/**
 * Items of the more menu that a config may list by name (DwFragment maps each to its title).
 */
public enum MoreOptionCardID {
    crashDetected,
    distraction,
    drivingtips,
    group,
    tagStatement,
    help,
    invite,
    leaderboard,
    moreProfile,
    rewardStatus,
    safetyReminder,
    settings,
    streaks,
    trends,
    tag,
    vehicleClass
}
