/*
 * Holds everything shown about one family-sharing member in a single object: account, profile
 * fields, group membership, score, drive links, drives, score history, streaks and last location.
 * Every property is a var, so a profile can be created empty and filled in part by part.
 */
package com.talvario.drivewell.features.familysharing.data.model

data class MemberProfile(
    var appUsersObj: AppUsersObj,
    var profileFields: ProfileFields,
    var userGroups: UserGroups.UserGroup,
    var score: Score,
    var driveLinks: DriveLinks,
    var driveObj: List<DriveObj>,
    var scoreHistory: ScoreHistoryResponse,
    var streaks: FSStreaks,
    var lastLocation: LastLocation
) {
    /**
     * Fills every part with an empty or default value so a profile can exist before any data is
     * loaded; the placeholder group has false flags, empty strings, zero numbers, empty links and
     * MembershipStatus.DEFAULT.
     */
    constructor() : this(
        AppUsersObj(),
        ProfileFields(),
        UserGroups.UserGroup(
            false,
            false,
            "",
            0,
            0,
            "",
            "",
            UserGroups.UserGroup.Links("", "", "", ""),
            MembershipStatus.DEFAULT,
            0L
        ),
        Score(),
        DriveLinks(),
        emptyList(),
        ScoreHistoryResponse(),
        FSStreaks(),
        LastLocation()
    )

    /**
     * An empty profile holding just the member's user group.
     */
    constructor(userGroups: UserGroups.UserGroup) : this() {
        // Runs after the no-arg constructor and replaces only its placeholder group, so all other
        // parts stay at their empty defaults.
        this.userGroups = userGroups
    }
}
