/*
 * Holds a user's dashboard summary as public fields: score, tickets, latest badge, trip metrics,
 * team and several HTML or text values. It is written out as JSON through GsonHelper's Gson
 * instance, with the class itself as the declared type. getResultSegmentType supplies the generic
 * ResultSegment<UserSummary> type for wrapped results. equals and hashCode cover only a subset of
 * the fields, while toString prints nearly all of them.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.types.Team;
import com.talvario.sdk.types.TripMetrics;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UserSummary implements SerializableToJSON {
    /**
     * Starts at -1 until a value is assigned. toString shows it with one decimal, so 87.46 prints
     * as 87.5, using the default locale's separator.
     */
    public float score = -1;
    public int maxScore = 100;
    public int tickets = 0;
    public int lastTripRating;
    public String getQuoteText;
    public String customerMode;
    public boolean competitionMode;
    public Badge latestBadge;
    public TripMetrics tripMetrics;
    public String scoreCalculationDescriptionHtml;
    public Team team;
    public String qualificationInfoHtml;
    public String dashboardMainWebview;
	public DashboardNote dashboardNote;

	/**
	 * This is a non-static inner class, so each instance is tied to an enclosing UserSummary. It
	 * has no equals of its own and plays no part in the summary's equals or hashCode.
	 */
	public class DashboardNote {
		public int id;
		public String contents;
		
		@Override
		public String toString() {
			return "DashboardNote{" +
					"id=" + id +
					", contents='" + contents + '\'' +
					'}';
		}
	}

    /**
     * Compares the four numbers, competition mode, quote text, customer mode, badge and trip
     * metrics. The HTML fields, team, webview and note are ignored, so summaries that differ only
     * in those are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserSummary that = (UserSummary) o;

        if (score != that.score) return false;
        if (maxScore != that.maxScore) return false;
        if (tickets != that.tickets) return false;
        if (lastTripRating != that.lastTripRating) return false;
        if (competitionMode != that.competitionMode) return false;
        // Null-safe: two nulls match, but a null and a non-null do not.
        if (getQuoteText != null ? !getQuoteText.equals(that.getQuoteText) : that.getQuoteText != null)
            return false;
        if (customerMode != null ? !customerMode.equals(that.customerMode) : that.customerMode != null)
            return false;
        if (latestBadge != null ? !latestBadge.equals(that.latestBadge) : that.latestBadge != null)
            return false;
        return tripMetrics != null ? tripMetrics.equals(that.tripMetrics) : that.tripMetrics == null;

    }

    /**
     * Mixes exactly the fields equals compares, so equal summaries hash alike. The score is
     * truncated to int first, so 87.9 and 87.2 both contribute 87.
     */
    @Override
    public int hashCode() {
        int result = (int) score;
        result = 31 * result + maxScore;
        result = 31 * result + tickets;
        result = 31 * result + lastTripRating;
        result = 31 * result + (getQuoteText != null ? getQuoteText.hashCode() : 0);
        result = 31 * result + (customerMode != null ? customerMode.hashCode() : 0);
        result = 31 * result + (competitionMode ? 1 : 0);
        result = 31 * result + (latestBadge != null ? latestBadge.hashCode() : 0);
        result = 31 * result + (tripMetrics != null ? tripMetrics.hashCode() : 0);
        return result;
    }

    public boolean isCompetitionMode() {
        return competitionMode;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson receives
     * ResultSegment<UserSummary> rather than a raw ResultSegment.
     */
    @Override
    public Type getResultSegmentType() {
        return new TypeToken<ResultSegment<UserSummary>>() {}.getType();
    }

    @Override
    public Type getSerializableType() {
        return UserSummary.class;
    }

    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this, getSerializableType());
    }

    /**
     * Leaves out dashboardMainWebview. super.toString appends Object's class-name@hex form, and
     * that hex comes from the hashCode above.
     */
    @Override
    public String toString() {
        return "UserSummary{" +
                "score=" + String.format("%.1f", score) +
                ", maxScore=" + maxScore +
                ", tickets=" + tickets +
                ", lastTripRating=" + lastTripRating +
                ", getQuoteText='" + getQuoteText + '\'' +
                ", customerMode='" + customerMode + '\'' +
                ", competitionMode=" + competitionMode +
                ", latestBadge=" + latestBadge +
                ", tripMetrics=" + tripMetrics +
                ", scoreCalculationDescriptionHtml='" + scoreCalculationDescriptionHtml + '\'' +
                ", team='" + team + '\'' +
                ", qualificationInfoHtml='" + qualificationInfoHtml + '\'' +
                ", dashboardNote=" + dashboardNote +
                "} " +
                super.toString();
    }
}
