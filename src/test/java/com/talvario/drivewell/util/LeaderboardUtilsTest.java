package com.talvario.drivewell.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Leaderboard standing texts: percentiles are rounded to tens, away from the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LeaderboardUtilsTest {

    @Test
    public void upperRanksShowTheTopTenthsAndLowerRanksTheBottomTenths() {
        Context context = ApplicationProvider.getApplicationContext();
        LeaderboardUtils utils = LeaderboardUtils.INSTANCE;
        String above = context.getString(R.string.leaderboard_above_percentile);
        String below = context.getString(R.string.leaderboard_below_percentile);

        // rank 3 of 24 is above 91% of users: 91 rounds down to 90, so "top 10".
        assertEquals(String.format(above, "10"), utils.percentageStringForUserRank(context, 3, 24));
        // rank 1 always counts as the top 10.
        assertEquals(String.format(above, "10"), utils.percentageStringForUserRank(context, 1, 24));
        // rank 19 of 24 is above 25%: 25 rounds up to 30.
        assertEquals(String.format(below, "30"), utils.percentageStringForUserRank(context, 19, 24));
        // rank 15 of 24 is above 41%: 41 rounds down to 40, so "top 60".
        assertEquals(String.format(above, "60"), utils.percentageStringForUserRank(context, 15, 24));
    }

    @Test
    public void smallBoardsShowThePlainRank() {
        Context context = ApplicationProvider.getApplicationContext();
        String fraction = context.getString(R.string.leaderboard_fraction_ranking_string);

        assertEquals(String.format(fraction, "2", "5"), LeaderboardUtils.INSTANCE.percentageStringForUserRank(context, 2, 5));
        assertEquals(context.getString(R.string.leaderboard_no_users_found),
                LeaderboardUtils.INSTANCE.numberRankingStringForUserRank(context, 0, 5));
    }
}
