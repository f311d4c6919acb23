/*
 * Describes one friend on a leaderboard with id, name, email, score, rank, gender, photo URL,
 * ehash and badges. Every field is final and is set once by the constructor. The badges list
 * reference is stored as passed, so changes made to that list elsewhere show up here.
 */
package com.talvario.drivewell.types.friends;

import com.talvario.drivewell.types.Badge;
import com.talvario.sdk.types.Gender;

import java.util.List;

/**
 * A friend with an email address, ehash, and badges list.
 */
public class AppFriend {
    public final int friendId;
    public final String name;
    public final String email;
    /**
     * Score is a float and rank is a separate int; nothing here derives one from the other.
     */
    public final float score;
    public final int rank;
    public final Gender gender;
    public final String photoUrl;
    public final String ehash;
    public final List<Badge> badges;

    public AppFriend(
            int friendId,
            String name,
            String email,
            float score,
            int rank,
            Gender gender,
            String photoUrl,
            String ehash,
            List<Badge> badges) {
        this.friendId = friendId;
        this.name = name;
        this.email = email;
        this.score = score;
        this.rank = rank;
        this.gender = gender;
        this.photoUrl = photoUrl;
        this.ehash = ehash;
        this.badges = badges;
    }

    @Override
    public String toString() {
        // Output includes email and ehash, so any log of this object writes both out.
        return new StringBuilder("AppFriend{friendId=").append(friendId).append(", name='").append(name)
                .append("', email='").append(email).append("', score=").append(score).append(", rank=").append(rank)
                .append(", gender=").append(gender).append(", photoUrl='").append(photoUrl).append("', ehash='")
                .append(ehash).append("', badges=").append(badges).append('}').toString();
    }
}
