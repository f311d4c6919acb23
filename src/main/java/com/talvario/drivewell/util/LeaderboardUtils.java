/*
 * Builds leaderboard rank text from a user's rank and the user count, either as "rank of total" or
 * as an above or below percentile band. The percentile path falls back to the rank fraction on a
 * small board whose max rank is not truncated. Both methods substitute placeholder text when
 * either number is zero. The constructor is private, so access goes through INSTANCE.
 */
package com.talvario.drivewell.util;

import android.content.Context;

import com.talvario.drivewell.R;

import java.util.Arrays;

public final class LeaderboardUtils {
    public static final int $stable = 0;
    public static final LeaderboardUtils INSTANCE = new LeaderboardUtils();

    private LeaderboardUtils() {
    }

    /**
     * Returns the user's rank out of the total number of users ("1 of 24", etc),
     * or the no-users string when either number is zero.
     */
    public final String numberRankingStringForUserRank(Context context, int userRank, int numUsers) {
        // Rank and total are passed as strings, so the template's placeholders must accept string
        // arguments.
        String numberRankString = (numUsers == 0 || userRank == 0) ? context.getString(R.string.leaderboard_no_users_found) :
                String.format(
                context.getString(R.string.leaderboard_fraction_ranking_string),
                String.valueOf(userRank),
                String.valueOf(numUsers)
        );

        return numberRankString;
    }

    /**
     * Returns the user's standing as a percentile string. With fewer than ten users and
     * an untruncated max rank, the plain rank string is returned instead.
     */
    public final String percentageStringForUserRank(Context context, int userRank, int numUsers) {
        String rankPercentageString = "";
        if (numUsers != 0 && userRank != 0) {
            // Boards under ten users read better as "n of m", unless the resource flag truncates
            // the max rank.
            boolean readableViaTruncatedNumbers =
                    numUsers < 10 && !context.getResources().getBoolean(R.bool.leaderboard_truncated_max_rank);
            boolean readableViaPercentiles;
            int percentile;

            if (!readableViaTruncatedNumbers) {

                // Gives the truncated share of users at or below this rank: rank 1 of 24 gives
                // 100, rank 5 of 24 gives 20/24, or 83, and rank 20 of 24 gives 5/24, or 20.
                int userRankValue = (int) (((float) ((numUsers - userRank) + 1) / (float) numUsers) * 100);

                if (userRankValue > 40) {
                    // Rank 1 (value 100) shows as 10. Other values above 40 use 100 minus
                    // toLowerTenthInt of the value.
                    percentile = userRankValue == 100 ? 10 : 100 - AppUtilsKt.toLowerTenthInt(userRankValue);
                    readableViaPercentiles = true;

                    String template = context.getString(R.string.leaderboard_above_percentile);
                    // The copyOf call just builds the one-element varargs array.
                    rankPercentageString = String.format(template, Arrays.copyOf(new Object[]{String.valueOf(percentile)}, 1));

                } else {
                    // A value of 0, which occurs when userRank is numUsers + 1, maps to 10; other
                    // values use toUpperTenthInt.
                    percentile = userRankValue == 0 ? 10 : AppUtilsKt.toUpperTenthInt(userRankValue);
                    readableViaPercentiles = true;

                    String template = context.getString(R.string.leaderboard_below_percentile);
                    rankPercentageString = String.format(template,
                            Arrays.copyOf(new Object[]{String.valueOf(percentile)}, 1));
                }
            } else {
                readableViaPercentiles = false;
            }
            // Only the small-board branch leaves this false.
            if (!readableViaPercentiles) {
                rankPercentageString = numberRankingStringForUserRank(context, userRank, numUsers);
            }
        } else {
            // With no users or no rank, the above-percentile template is filled with the
            // below-percentile title string instead of a number.
            String template = context.getString(R.string.leaderboard_above_percentile);
            rankPercentageString = String.format(template, Arrays.copyOf(new Object[]{context.getString(R.string.leaderboard_below_percentile_title)}, 1));
        }

        return rankPercentageString;
    }
}
