/*
 * Fills a dashboard speedometer card: a rotating needle over a ring, a central score, and
 * trip-count and distance figures. Callers pick one data source: a user summary, a period score,
 * its cumulative totals, or a team. Each path ends in setGauge, which rotates the needle and sets
 * the score text, size and color, and hides the needle when the score is zero or below. The
 * constructor looks up every view once and applies resource flags: an alternate label under one
 * scoring mode, wider container margins for large fonts, and hidden count views. The
 * isTeamToggleChecked flag, set by setTeam and cleared by set(UserSummary), decides whether
 * setScoreTextColor leaves a team color in place.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.groups.Score;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.Model;
import com.talvario.sdk.types.Team;

import androidx.core.content.ContextCompat;

public class DashScoreAdapter implements DashScoreAdapterIF {

    public static final String TAG = "DashScoreAdapter";

    final Model mModel;
    protected ImageView mGauge;     // needle on gauge
    public final TextView mSpeedoScoreTextView;
    protected TextView mSpeedoLabel;
    /**
     * Ring image behind the needle; set(UserSummary) and set(Score) reset it to the gray ring
     * before filling in data.
     */
    public final ImageView mSpeedo;

    public final TextView trips;
    public final TextView distance;

    protected final TextView mScoredTripLabel;
    protected final TextView mScoredDistanceLabel;
    public final DwApp mActivity;
    private final boolean isAioiSpeedo;
    protected final Context mContext;
    protected final View mFragmentView;

    /**
     * Device font scale and the ratio of the density bucket (densityDpi) to the physical
     * horizontal dpi, both captured once at construction and read by shouldAdjustAccessibility.
     */
    private double mFontScale;
    private double mDisplayDensity;
    private View mTripContainer;
    private View mDistanceContainer;
    protected boolean showMiles;
    /**
     * True while a team is displayed; makes setScoreTextColor keep the team color instead of
     * resetting it to neutral.
     */
    protected boolean isTeamToggleChecked;

    /**
     * Thresholds for shouldAdjustAccessibility: a font scale above 1.0 counts only together with a
     * dense display, and above 1.15 it counts on its own.
     */
    private final double NORMAL_SCALE = 1.0;
    private final double FONT_LARGE = 1.15;

    /**
     * Resets the team flag, ring, needle and color before populating, so a previous team view does
     * not carry into the user view. A null summary shows the empty card. A null tripMetrics leaves
     * the trip and distance text as they were, while the gauge is still updated.
     */
    @Override
    public void set(UserSummary userSummary) {
        isTeamToggleChecked = false;
        mSpeedo.setImageResource(R.drawable.speedo_ring_gray);
        mGauge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.widget_needle));
        mSpeedoScoreTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.dw_neutralValue));

        if (userSummary == null) {
            setEmptySpeedoCard();
        } else {
            setGauge(userSummary.score);
            if (userSummary.tripMetrics != null) {
                // When display_total_trips is set, the trip field shows carfreeTrips and the
                // distance field shows totalTrips instead of the scored trips and distance.
                boolean showTotalTrips = mActivity.getResources().getBoolean(R.bool.display_total_trips);
                updateTripLabel(userSummary, showTotalTrips);
                updateDistanceLabel(userSummary, showTotalTrips);
            }
        }
    }

    /**
     * Unlike set(UserSummary), leaves isTeamToggleChecked as it is. Each null field of the score
     * counts as 0, so a score with only trips set shows that count next to the no-score text and a
     * hidden needle.
     */
    @Override
    public void set(Score score) {

        mSpeedo.setImageResource(R.drawable.speedo_ring_gray);
        mGauge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.widget_needle));

        mSpeedoScoreTextView.setTextColor(ContextCompat.getColor(mActivity,R.color.dw_neutralValue));
        if (score == null) {
            setEmptySpeedoCard();
        } else {
            double overall = score.overall != null ? score.overall : 0;
            int trips = score.trips != null ? score.trips : 0;
            double km = score.km != null ? score.km : 0;
            setSpeedoCardMetrics(overall, trips, km);
        }
    }

    /**
     * Views are looked up once here and kept in fields, so the fragment view must already hold
     * every id used below.
     */
    public DashScoreAdapter(DwApp activity, View fragmentView) {
        mContext = activity;
        mActivity = activity;
        mModel = activity.getModel();
        mFragmentView = fragmentView;

        mGauge = (ImageView) fragmentView.findViewById(R.id.gauge);
        mSpeedoScoreTextView = (TextView) fragmentView.findViewById(R.id.dashHeroScore);
        mSpeedoLabel = (TextView) fragmentView.findViewById(R.id.speedoLabel);
        mSpeedo = (ImageView) fragmentView.findViewById(R.id.speedo);
        isTeamToggleChecked = false;

        // Under TW scoring the label switches to the road-result string at the smaller title size.
        if (activity.getModel().getAccountManager().isTwScoring()) {
            mSpeedoLabel.setText(R.string.CMT_SDK_ResultRoad);
            mSpeedoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragmentView.getResources().getDimension(R.dimen.dw_smallTitleTextSize));
        }

        showMiles = activity.isMilesPreferred();
        trips = (TextView) fragmentView.findViewById(R.id.tripCountView);
        distance = (TextView) fragmentView.findViewById(R.id.distanceCountView);

        mScoredTripLabel = (TextView) fragmentView.findViewById(R.id.scoredTripsTextView);
        mScoredDistanceLabel = (TextView) fragmentView.findViewById(R.id.scoredDistanceTextView);
        isAioiSpeedo = activity.getResources().getBoolean(R.bool.aioi_speedo);
        // These two containers are found through the activity, not the fragment view, so they must
        // already be in the activity's hierarchy at this point.
        mTripContainer = activity.findViewById(R.id.tripContainer);
        mDistanceContainer = activity.findViewById(R.id.distanceContainer);
        mFontScale = activity.getResources().getConfiguration().fontScale;
        // densityDpi is an int and xdpi a float, so this is a float division; for example 480 /
        // 420.5 gives about 1.14.
        mDisplayDensity = activity.getResources().getConfiguration().densityDpi
                / activity.getResources().getDisplayMetrics().xdpi;
        if (shouldAdjustAccessibility()) {
            adjustAccessibilitySettings();
        }
        if (activity.getResources().getBoolean(R.bool.dash_hide_trip_counts)) {
            hideTripScoreViews();
        }
        textSetTypeface();
    }

    /**
     * Sets the distance container's left margin and the trip container's right margin to the same
     * dimension; a container whose params carry no margins is left alone.
     */
    private void adjustAccessibilitySettings() {
        if (mDistanceContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams distContainerParams = (ViewGroup.MarginLayoutParams) mDistanceContainer.getLayoutParams();
            distContainerParams.leftMargin = (int) mActivity.getResources().getDimension(R.dimen.dw_adjusted_container_distance_width);
        }
        if (mTripContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams tripContainerParams = (ViewGroup.MarginLayoutParams) mTripContainer.getLayoutParams();
            tripContainerParams.rightMargin = (int) mActivity.getResources().getDimension(R.dimen.dw_adjusted_container_distance_width);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space in the layout.
     */
    private void hideTripScoreViews() {
        mScoredTripLabel.setVisibility(View.INVISIBLE);
        mScoredDistanceLabel.setVisibility(View.INVISIBLE);
        distance.setVisibility(View.INVISIBLE);
        trips.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies the team needle and the brand score color only when the resource flag enables it;
     * otherwise the current needle and color stay.
     */
    private void setDifferentGaugeAndScoreTextColorForTeam() {
        if(mActivity.getResources().getBoolean(R.bool.setDifferent_Gauge_ScoreTextColorForTeam)){
            mGauge.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.widget_needle_team));
            mSpeedoScoreTextView.setTextColor(ContextCompat.getColor(mActivity,R.color.dw_brand_main));
        }
    }
    /**
     * Zero goes through setGauge, so the empty card shows the no-score text with the needle
     * hidden.
     */
    private void setEmptySpeedoCard() {
        setGauge(0);
        trips.setText("0");
        distance.setText("0");
    }

    /**
     * Distance is rounded to whole kilometres before any mile conversion, so 12.6 km becomes 13;
     * the miles result from getAsRoundedMiles is then truncated to int.
     */
    private void setSpeedoCardMetrics(double overall, int trips, double km) {
        setGauge(overall);
        this.trips.setText(String.valueOf(trips));
        long distKm = Math.round(km);
        if (showMiles) {
            int dist = (int) Utils.getAsRoundedMiles(distKm);
            this.distance.setText(String.valueOf(dist));
        } else {
            this.distance.setText(String.valueOf(distKm));
        }
    }

    private void textSetTypeface() {
        mSpeedoLabel.setTypeface(Typeface.SANS_SERIF);
        mScoredDistanceLabel.setTypeface(Typeface.SANS_SERIF);
        mScoredTripLabel.setTypeface(Typeface.SANS_SERIF);
        distance.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        trips.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

    }

    /**
     * Used for the no-score state: sets the score text to the dw_setScoreText size and hides the
     * needle; setGauge shows the needle again on the next positive score.
     */
    public void adjustGaugeAndScoreText() {
        mSpeedoScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dw_setScoreText));
        mGauge.setVisibility(View.GONE);
    }

    /**
     * Same as set(Score) but reads the cumulative fields, and it does not first reset the ring,
     * needle or text color.
     */
    @Override
    public void setCumulative(Score score) {

        if (score == null) {
            setEmptySpeedoCard();
        } else {
            double cumulativeOverall = score.cumulativeOverall != null ? score.cumulativeOverall : 0;
            int cumulativeTrips = score.cumulativeTrips != null ? score.cumulativeTrips : 0;
            double cumulativeKm = score.cumulativeKm != null ? score.cumulativeKm : 0;

            setSpeedoCardMetrics(cumulativeOverall, cumulativeTrips, cumulativeKm);
        }
    }

    /**
     * Maps a 0–100 score to needle rotation. With the aioi_speedo resource the mapping is
     * continuous at 2.6 degrees per point, so 50 gives 130. Otherwise it steps every 4 points by
     * 9.04 degrees from -135.8: 50 gives floor(12.5) = 12 steps, -135.8 + 108.48 = -27.32, and 100
     * gives 25 steps, 90.2. Rotation is set even for a zero score, which then hides the needle.
     */
    public void setGauge(double percent) {
        if (mActivity.getResources().getBoolean(R.bool.aioi_speedo)) {
            mGauge.setRotation((float) (260.0 * percent / 100.0));
        }
        else {
            int roundedPercent = Double.valueOf(Math.floor(percent / 4)).intValue();
            mGauge.setRotation((float) ((-135.8f) + (roundedPercent * 9.04f)));
        }

        // Color is chosen from whether the score is positive, so 0 and negative values both count
        // as no score.
        setScoreTextColor(percent > 0);

        if (percent > 0) {
            mGauge.setVisibility(View.VISIBLE);
            setSpeedoTextSize(percent);
            // Removes any padding from the score text once a score is shown.
            if (mSpeedoScoreTextView.getPaddingTop() != 0) {
                mSpeedoScoreTextView.setPadding(0, 0, 0, 0);
            }
        } else {
                mSpeedoScoreTextView.setText(mContext.getString(R.string.dw_NoScore));
                adjustGaugeAndScoreText();
        }
    }

    /**
     * Three cases. With no score and no neutral-color flag, the text turns grey. With the
     * team-color resource or a team being shown, it keeps its current color. Otherwise it is reset
     * to neutral. For example, a team score of 0 with use_neutral_color false still turns grey,
     * because the first branch wins.
     */
    public void setScoreTextColor(boolean hasScore) {
        boolean neutralScoreColor = mActivity.getResources().getBoolean(R.bool.use_neutral_color);
        boolean alwaysTeamColor = mActivity.getResources().getBoolean(R.bool.setDifferent_Gauge_ScoreTextColorForTeam);
        if (!neutralScoreColor && !hasScore) {
            mSpeedoScoreTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.scoreGrey));
        } else if (alwaysTeamColor || isTeamToggleChecked) {
            // keep the team color that is already set
        } else {
            mSpeedoScoreTextView.setTextColor(ContextCompat.getColor(mActivity,R.color.dw_neutralValue));
        }
    }

    /**
     * Also writes the rounded score as the text, so 87.5 shows as "88". The big size is used under
     * the same rule that widens the containers.
     */
    public void setSpeedoTextSize(double value) {
        mSpeedoScoreTextView.setText(String.valueOf(Math.round(value)));
        if (shouldAdjustAccessibility()){
            mSpeedoScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mContext.getResources().getDimension(R.dimen.dw_speedoScoreTextSize_big));
        } else {
            mSpeedoScoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) mContext.getResources().getDimension(R.dimen.dw_speedoScoreTextSize));
        }
    }

    @Override
    public void setTeam(Team team) {
        // Team mode is marked before setGauge runs, so its color step keeps the team color instead
        // of resetting it to neutral.
        isTeamToggleChecked = true;
        setDifferentGaugeAndScoreTextColorForTeam();
        if (team == null) {
            setEmptySpeedoCard();
        } else {
            setGauge(Math.round(team.score));
            // Applied again after setGauge because a zero team score makes setScoreTextColor turn
            // the text grey; this call overrides that when the team-color flag is on.
            setDifferentGaugeAndScoreTextColorForTeam();
            if (team.tripMetrics != null) {
                this.trips.setText(String.valueOf(team.tripMetrics.userScoreTrips));
                // userScoreKm is rounded to whole kilometres before any mile conversion, as in
                // setSpeedoCardMetrics.
                int distNumber = Math.round(team.tripMetrics.userScoreKm);
                if (showMiles) {
                    int dist = (int) Utils.getAsRoundedMiles(distNumber);
                    this.distance.setText(String.valueOf(dist));
                } else {
                    this.distance.setText(String.valueOf(distNumber));
                }
            }
        }
    }

    /**
     * True when the font scale exceeds 1.15, or exceeds 1.0 on a display whose density ratio is
     * above 1.0. For example, font 1.1 with ratio 1.2 gives true, font 1.1 with ratio 0.9 gives
     * false, and font 1.3 gives true on any display.
     */
    public boolean shouldAdjustAccessibility(){
        boolean isAdjusted = false;
        if (mFontScale > NORMAL_SCALE && mDisplayDensity > NORMAL_SCALE) {
            isAdjusted = true;
        }
        if (mFontScale > FONT_LARGE) {
            isAdjusted = true;
        }
        return isAdjusted;
    }

    /**
     * Expects a non-null tripMetrics, which set(UserSummary) checks before calling.
     */
    public void updateDistanceLabel(UserSummary userSummary, boolean showTotalTrips){
        if (showTotalTrips) {
            distance.setText(String.valueOf(userSummary.tripMetrics.totalTrips));
        } else {
            int distNumber = Math.round(userSummary.tripMetrics.userScoreKm);
            if (showMiles) {
                int dist = (int) Utils.getAsRoundedMiles(distNumber);
                distance.setText(String.valueOf(dist));
            } else {
                distance.setText(String.valueOf(distNumber));
            }
        }
    }

    /**
     * Same precondition as updateDistanceLabel; with showTotalTrips the count comes from
     * carfreeTrips, otherwise from userScoreTrips.
     */
    public void updateTripLabel(UserSummary userSummary, boolean showTotalTrips){
        if (showTotalTrips) {
            trips.setText(String.valueOf(userSummary.tripMetrics.carfreeTrips));
        } else {
            trips.setText(String.valueOf(userSummary.tripMetrics.userScoreTrips));
        }
    }
}
