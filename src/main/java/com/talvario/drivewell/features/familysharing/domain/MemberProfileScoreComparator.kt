/*
 * Provides a Comparator for sorting family member profiles.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile

// Orders members by overall score, highest first.
class MemberProfileScoreComparator : Comparator<MemberProfile> {
    /**
     * Swapping the arguments makes compareValues put higher overall scores first, and a null
     * profile throws NullPointerException.
     */
    override fun compare(p0: MemberProfile?, p1: MemberProfile?): Int = compareValues(
        p1!!.score.overall,
        p0!!.score.overall
    )
}
