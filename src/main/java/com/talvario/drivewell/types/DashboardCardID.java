package com.talvario.drivewell.types;

/**
 * Dashboard cards that a config may list by name (DashboardFragment maps each to its card key).
 */
public enum DashboardCardID {
    customCard,
    latestTrip,
    group,
    trends,
    streaks,
    leaderboard,
    mileageCredit,
    mileageCreditHistory,
    distraction,
    rewardStatus,
    embeddedLearning,
    achievements,
    discount,
    emissionsSummary,
    fuelSummary,
    challenge,
    ecoScore
}
