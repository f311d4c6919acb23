/*
 * A Leaderboard holding the AppFriend list exactly as passed to the constructor.
 */
package com.talvario.drivewell.types.friends;

import com.talvario.drivewell.types.Leaderboard;

import java.util.List;

public class Friends extends Leaderboard {
    public List<AppFriend> friends;

    public Friends(List<AppFriend> friends) {
        this.friends = friends;
    }

    @Override
    public String toString() {
        return "LeaderboardResponse [friends=" + friends + "]";
    }
}
