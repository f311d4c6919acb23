package com.talvario.drivewell.adapters;

import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.groups.Score;
import com.talvario.sdk.types.Team;

/**
 * What the dashboard feeds its score gauge: the user summary, the current or cumulative score and
 * the team.
 */
public interface DashScoreAdapterIF {
    void set(UserSummary userSummary);

    void set(Score score);

    void setCumulative(Score score);

    void setTeam(Team team);
}
