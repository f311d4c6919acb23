/*
 * Deprecated, serializable server response listing leaderboard categories. Each category holds
 * display flags, a count, the current user's rank and a list of top users. TopUser extends
 * UserRank with a photo, team, friend id, badges and an isYou marker, and inherits UserRank's
 * equality.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SuppressWarnings("unused")
public class Leaderboard extends AppServerResponse {
    public List<Category> categories;

    public static class Category implements Serializable {
        public String title;
        public String navLabel;
        public String description;

        /**
         * Boxed Booleans and the Integer default to null, and the constructor never sets the
         * flags, navLabel or description. Unboxing one of them without a null check throws
         * NullPointerException.
         */
        public Boolean hideUserExpansion;
        public Boolean displayInviteFriends;

        public Boolean displayStateColumn;
        public Boolean displayCount;

        public Integer count;
        public UserRank userRank;
        public List<TopUser> topUsers;

        /**
         * Sets only title, count, userRank and topUsers, storing the given list rather than a
         * copy.
         */
        public Category(String title, Integer count, UserRank userRank, List<TopUser> topUsers) {
            this.title = title;
            this.count = count;
            this.userRank = userRank;
            this.topUsers = topUsers;

        }
    }

    public static class UserRank implements Serializable {
        public Integer rank;
        public String name;
        public Float score;
        public String state;

        public Float distance;
        public String description;

        public UserRank() {
        }

        public UserRank(Integer rank, String name, Float score, Float distance, String state) {
            this.rank = rank;
            this.name = name;
            this.score = score;
            this.distance = distance;
            this.state = state;
        }

        /**
         * Equality uses rank, name, score and distance, but not state or description. Float.equals
         * compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ. The getClass test
         * means a TopUser never equals a plain UserRank with the same values.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UserRank userRank = (UserRank) o;

            if (rank != null ? !rank.equals(userRank.rank) : userRank.rank != null) return false;
            if (name != null ? !name.equals(userRank.name) : userRank.name != null) return false;
            if (score != null ? !score.equals(userRank.score) : userRank.score != null)
                return false;
            return distance != null ? distance.equals(userRank.distance) : userRank.distance == null;
        }

        /**
         * Hashes a subset of the fields that equals compares (rank, name and score), so equal
         * objects still get equal hashes. Ranks that differ only in distance collide.
         */
        @Override
        public int hashCode() {
            int result = rank != null ? rank.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (score != null ? score.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("UserRank{");
            sb.append("rank='").append(rank).append('\'');
            sb.append(", name='").append(name).append('\'');
            sb.append(", score='").append(score).append('\'');
            sb.append(", state='").append(state).append('\'');
            sb.append(", distance='").append(distance).append('\'');
            sb.append(", description='").append(description).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Does not override equals or hashCode. Two TopUsers with the same rank, name, score and
     * distance are therefore equal even if photoUrl, team, friendId, badges or isYou differ.
     */
    public static class TopUser extends UserRank {
        public String photoUrl;
        public String team;
        public int friendId;

        public List<Badge> badges;

        public Boolean isYou;

        /**
         * team, badges and isYou are left null by this constructor.
         */
        public TopUser(Integer rank, String name, Float score, Float distance, String state, String photoUrl, int friendId) {
            super(rank, name, score, distance, state);
            this.photoUrl = photoUrl;
            this.friendId = friendId;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("UserRank{");
            sb.append("rank='").append(rank).append('\'');
            sb.append(", name='").append(name).append('\'');
            sb.append(", score='").append(score).append('\'');
            sb.append(", state='").append(state).append('\'');
            sb.append(", distance='").append(distance).append('\'');
            sb.append(", description='").append(description).append('\'');
            sb.append(", friend_id =").append(friendId).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
