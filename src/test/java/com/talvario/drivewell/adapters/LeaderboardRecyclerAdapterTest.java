package com.talvario.drivewell.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.Leaderboard;
import com.talvario.drivewell.util.LeaderboardUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The leaderboard card's category row (P9-01): title, rank and standing; no rank shows the no-ranking texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LeaderboardRecyclerAdapterTest {

    @Test
    public void bindsEachCategoryAndTheUnrankedOne() {
        Context context = ApplicationProvider.getApplicationContext();
        Leaderboard.Category ranked = new Leaderboard.Category("Safety", 24,
                new Leaderboard.UserRank(3, "me", 90f, 10f, "CA"), null);
        Leaderboard.Category unranked = new Leaderboard.Category("Distance", null, null, null);
        LeaderboardRecyclerAdapter adapter = new LeaderboardRecyclerAdapter(Arrays.asList(ranked, unranked), context);
        FrameLayout parent = new FrameLayout(context);

        assertEquals(2, adapter.getItemCount());
        LeaderboardRecyclerAdapter.CategoryViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Safety", text(holder, R.id.leaderboard_title));
        assertEquals(LeaderboardUtils.INSTANCE.numberRankingStringForUserRank(context, 3, 24), text(holder, R.id.leaderboard_rank));
        assertEquals(LeaderboardUtils.INSTANCE.percentageStringForUserRank(context, 3, 24), text(holder, R.id.leaderboard_percentile));

        adapter.onBindViewHolder(holder, 1);
        assertEquals("Distance", text(holder, R.id.leaderboard_title));
        assertEquals(context.getString(R.string.leaderboard_no_users_found), text(holder, R.id.leaderboard_rank));
    }

    private static String text(LeaderboardRecyclerAdapter.CategoryViewHolder holder, int id) {
        return ((android.widget.TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
