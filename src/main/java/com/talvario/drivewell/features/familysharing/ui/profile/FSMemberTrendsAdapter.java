/*
 * Renders each ScoreHistory as a chart row. getView filters the item's scores by filterDays, turns
 * them into chart entries through getXYValues, and picks a title and colors from the item's
 * handle. It then sets up a line chart, axes, touch listeners and a ticker that shows the latest
 * score. getXYValues fills the shared dateFloatLongMap, which the listeners read later to turn a
 * chart x value back into a date. The x-axis formatters are inner classes that read
 * getDateFormatterPattern and remember the last label printed, so neighbouring positions on the
 * same day or month get a blank label.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.DateScore;
import com.talvario.drivewell.types.ScoreHistory;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.GraphListView;
import com.talvario.sdk.CLog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.robinhood.ticker.TickerView;

import app.compose.support.CommonUtils;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Rows are read from scoreHistories, the same list handed to ArrayAdapter, and getView writes
 * filtered data back into those items.
 */
public class FSMemberTrendsAdapter extends ArrayAdapter<ScoreHistory> {

    public static final String TAG = "TrendsAdapter";
    private final Context context;
    private final boolean showMonthsAsLabels;
    private final boolean shouldHideNumericScore;
    /**
     * Maps each entry's x value (the millisecond time cast to float) to the exact long time. The
     * map is shared by all rows and never cleared, so it keeps entries from every row built so
     * far; a float key holds whichever long was put last under it.
     */
    private final HashMap<Float, Long> dateFloatLongMap;
    /**
     * Day count passed to Utils.isDateWithinGivenRange. A value of 0 or below turns filtering off,
     * and 91 (7 * 13) also changes the x-axis offsets and label count.
     */
    private final int filterDays;
    private final List<ScoreHistory> scoreHistories;
    private final boolean isDashboard;
    /**
     * Formats the date text under the chart. DateFormat.format accepts a Date or a Number of
     * milliseconds, and both forms are passed to it below.
     */
    private final DateFormat formatter;

    public FSMemberTrendsAdapter(Context context, int resource,
            List<ScoreHistory> objects, boolean isDashboard, boolean showMonthsAsLabels, int filterDays) {
        super(context, resource, resource, objects);
        this.context = context;
        this.isDashboard = isDashboard;
        this.showMonthsAsLabels = showMonthsAsLabels;
        dateFloatLongMap = new HashMap<>();
        this.filterDays = filterDays;
        scoreHistories = objects;
        formatter = ConfigUtils.getDateFormat(context, true);
        shouldHideNumericScore = ConfigUtils.shouldHideNumericScore(context);
    }

    /**
     * Wraps Utils.isDateWithinGivenRange so the stream in getView keeps only the scores whose date
     * passes it for the given day count.
     */
    private Predicate<DateScore> getDateFilteringPredicate(int filterDate) {
        return new Predicate<DateScore>() {
            @Override
            public boolean test(DateScore dateScore) {
                return Utils.isDateWithinGivenRange(dateScore.date, filterDate);
            }
        };
    }

    /**
     * Returns the Joda pattern for x-axis labels: the month abbreviation alone when months are
     * labels, otherwise month and day, numeric MM-dd when ConfigUtils reports ISO format and MMM d
     * when it does not. Each label call reads it again.
     */
    private String getDateFormatterPattern() {
        String pattern = "";
        if (!showMonthsAsLabels) {
            pattern = ConfigUtils.isISOFormatEnabled(context, true) ? "MM-dd" : "MMM d";
        } else
        {
            pattern = "MMM";
        }
        return pattern;
    }

    /**
     * Dashboard rows use the overall string; the trends screen uses trends_overall_ring_title.
     */
    public String getTrendsOverallTitle() {
        return isDashboard ? context.getResources().getString(R.string.overall) : context
                .getResources().getString(R.string.trends_overall_ring_title);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        CLog.d(TAG, "getView");
        TrendHolder holder;
        // reuse views
        ScoreHistory item = scoreHistories.get(position);

        // item.data is replaced by the filtered list. The ScoreHistory in the shared list
        // therefore keeps only the filtered scores after this row is drawn, and later calls filter
        // what remains.
        if (filterDays > 0) {
            item.data = (ArrayList<DateScore>) item.data.stream()
                    .filter(getDateFilteringPredicate(filterDays))
                    .collect(Collectors.toList());
        }

        // Built before any view setup, so dateFloatLongMap already holds this row's keys when the
        // listeners and the date text read it.
        ArrayList<Entry> yVals = getXYValues(item);

        int lineColor;
        int lightColor;
        int tablerowColor;
        String title = "";
        View rowView = convertView;

        // With no recycled view, trends_row is inflated with the parent's layout params but not
        // attached, since the list adds the row itself.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.trends_row, parent, false);
            holder = (TrendHolder) rowView.getTag();
        }
        rowView.setElevation(context.getResources().getDimension(R.dimen.chart_row_bg_elevation));
        // A recycled row whose tag holds a TrendHolder reuses those views; otherwise the four
        // views are looked up by id.
        if (rowView.getTag() != null) {
            holder = (TrendHolder) rowView.getTag();
        } else {
            holder = new TrendHolder();
            holder.score = rowView.findViewById(R.id.trends_score);
            holder.chart = rowView.findViewById(R.id.trends_chart);
            holder.graphTitle = rowView.findViewById(R.id.trends_graph_title);
            holder.date = rowView.findViewById(R.id.trends_date);
        }

        // A missing handle gets black colors and an empty title, the same colors as an unknown
        // handle in the default case.
        if (item.handle == null) {
            lineColor = R.color.black;
            tablerowColor = R.color.black;
        } else {
            // Each handle picks a title string, a dark color (lineColor, used for the fill) and a
            // lighter one (tablerowColor, used for the line and score text). Handles can share a
            // pair; for example NIGHT, DISTANCE and DISTRACTION all use the distraction colors.
            switch (item.handle) {
                case OVERALL:
                    title = getTrendsOverallTitle();
                    lineColor = R.color.drivewell_app_blue_dark;
                    tablerowColor = R.color.drivewell_app_blue_light;
                    break;
                case NIGHT:
                    title = context.getResources().getString(R.string.trends_night_title);
                    lineColor = R.color.drivewell_app_distraction_dark;
                    tablerowColor = R.color.drivewell_app_distraction;
                    break;
                case COVERAGE:
                    title = context.getResources().getString(R.string.trends_coverage_title);
                    lineColor = R.color.drivewell_app_blue_dark;
                    tablerowColor = R.color.drivewell_app_blue_light;
                    break;
                case ROADS:
                    title = context.getResources().getString(R.string.trends_roads_title);
                    lineColor = R.color.drivewell_app_acceleration_dark;
                    tablerowColor = R.color.drivewell_app_acceleration;
                    break;
                case BRAKING:
                    title = context.getResources().getString(R.string.trends_braking_title);
                    lineColor = R.color.drivewell_app_braking_dark;
                    tablerowColor = R.color.drivewell_app_braking;
                    break;
                case SMOOTHNESS:
                    title = context.getResources().getString(R.string.trends_smoothness_title);
                    lineColor = R.color.drivewell_app_speeding_dark;
                    tablerowColor = R.color.drivewell_app_speeding;
                    break;
                case CORNERING:
                    title = context.getResources().getString(R.string.trends_cornering_title);
                    lineColor = R.color.drivewell_app_cornering_dark;
                    tablerowColor = R.color.drivewell_app_cornering;
                    break;
                case TIME_OF_DAY:
                    title = context.getResources().getString(R.string.trends_time_of_day_title);
                    lineColor = R.color.drivewell_app_braking_dark;
                    tablerowColor = R.color.drivewell_app_braking;
                    break;
                case DISTANCE:
                    title = context.getResources().getString(R.string.trends_distance_title);
                    lineColor = R.color.drivewell_app_distraction_dark;
                    tablerowColor = R.color.drivewell_app_distraction;
                    break;
                case DISTRACTION:
                    title = context.getResources().getString(R.string.trends_distraction_title);
                    lineColor = R.color.drivewell_app_distraction_dark;
                    tablerowColor = R.color.drivewell_app_distraction;
                    break;
                case ACCELERATION:
                    title = context.getResources().getString(R.string.trends_acceleration_title);
                    lineColor = R.color.drivewell_app_acceleration_dark;
                    tablerowColor = R.color.drivewell_app_acceleration;
                    break;
                case SPEEDING:
                    title = context.getResources().getString(R.string.trends_speeding_title);
                    lineColor = R.color.drivewell_app_speeding_dark;
                    tablerowColor = R.color.drivewell_app_speeding;
                    break;
                default:
                    CLog.e(TAG, "supplied unknown handle " + item.handle);
                    lineColor = R.color.black;
                    tablerowColor = R.color.black;
                    break;
            }
        }

        // In hidden-score mode the row shows the ring image instead of the number. The title is
        // cut at its first colon, so "A: B" becomes "A" and a title with no colon stays whole. The
        // score guideline moves to 5% of the width, and the ticker leaves the layout.
        if (shouldHideNumericScore) {
            title = title.split(":")[0];
            final View imageView = rowView.findViewById(R.id.ring_img);
            imageView.setVisibility(View.VISIBLE);

            final Guideline mGuideline = rowView.findViewById(R.id.vertical_scores_guide);
            final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mGuideline.getLayoutParams();
            params.guidePercent = 0.05F;
            mGuideline.setLayoutParams(params);

            holder.score.setVisibility(View.GONE);

            // This runs after the colon cut, so the overall row always shows the driving_score
            // string in this mode.
            if (item.handle == ScoreHistory.Handle.OVERALL) {
                title = context.getResources().getString(R.string.driving_score);
            }
        }

        holder.graphTitle.setText(title + " ");

        // When the night mode resource is on, the score text is white; otherwise it takes the
        // handle's lighter color.
        if (context.getResources().getBoolean(R.bool.night_mode_enabled)) {
            lightColor = R.color.white;
        } else {
            lightColor = tablerowColor;
        }
        holder.score.setTextColor(ContextCompat.getColor(context, lightColor));
        holder.score.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // With no scores the row keeps only its title and colors; the chart, date and score text
        // are cleared.
        if (yVals.size() == 0) {
            holder.chart.setData(null);
            holder.date.setText("");
            holder.score.setText("");
            return rowView;
        }

        // Sorts entries by time, oldest first. The float difference cast to int saturates at the
        // int limits for large gaps, so its sign, and with it the order, is kept.
        Collections.sort(yVals, (entry1, entry2) -> (int) (entry1.getX() - entry2.getX()));

        LineDataSet set = new LineDataSet(
                yVals, "");
        // The line takes tablerowColor and the area under it takes lineColor. Circles and value
        // labels are off, so only the filled curve is drawn, and highlight lines in both
        // directions mark a selected point.
        set.setColor(ContextCompat.getColor(context, tablerowColor));
        set.setCircleColor(0);
        set.setCircleRadius(1.0f);
        set.setDrawCircles(false);
        set.setValueTextSize(9.0f);
        set.setDrawFilled(true);
        set.setFillColor(ContextCompat.getColor(context, lineColor));
        set.setLineWidth(3.0f);
        set.setHighlightEnabled(true);
        set.setDrawVerticalHighlightIndicator(true);
        set.setDrawHorizontalHighlightIndicator(true);
        set.setDrawValues(false);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set);

        LineData chartData =
                new LineData(dataSets);
        holder.chart.setData(chartData);
        holder.chart.getDescription().setEnabled(false);

        // On the trends screen the chart can be dragged to move the highlight across points, but
        // it cannot be zoomed and taps do not highlight; on the dashboard it ignores touch.
        if (!isDashboard) {
            holder.chart.setTouchEnabled(true);
            holder.chart.setScaleEnabled(false);
            holder.chart.setDragEnabled(true);
            holder.chart.setHighlightPerDragEnabled(true);
            holder.chart.setHighlightPerTapEnabled(false);
        } else {
            holder.chart.setTouchEnabled(false);
        }
        // Taken with CommonUtils.getFromEnd(yVals, 1) after the sort. Its y and x give the default
        // score and date text, and the listeners return to it when a selection ends.
        Entry mostRecentScore = (Entry) CommonUtils.getFromEnd(yVals, 1);

        // holder is assigned in more than one branch, so it is not effectively final; the
        // anonymous listeners below need this final copy.
        final TrendHolder fholder = holder;
        holder.chart.setOnChartGestureListener(
                new OnChartGestureListener() {
                    @Override
                    public void onChartGestureStart(MotionEvent me,
                            ChartTouchListener.ChartGesture lastPerformedGesture) {
                        CLog.d(TAG, "gesture start: " + me.getX() + " " + me.getY() + " "
                                + lastPerformedGesture.name());
                        // stop the list from scrolling while the chart is dragged
                        switch (lastPerformedGesture) {
                            // Only DRAG turns list scrolling off. The cast needs the adapter's
                            // parent to be a GraphListView.
                            case DRAG:
                                ((GraphListView) parent).setScrollingEnabled(false);
                                break;
                        }
                    }

                    @Override
                    public void onChartGestureEnd(MotionEvent me,
                            ChartTouchListener.ChartGesture lastPerformedGesture) {
                        CLog.d(TAG, "gesture end: " + me.getX() + " " + me.getY() + " "
                                + lastPerformedGesture.name());
                        // Any gesture other than a single tap ends the interaction: list scrolling
                        // comes back on, the highlight is cleared, and score and date return to
                        // the latest entry. The date is set only when its x is a key in
                        // dateFloatLongMap.
                        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                            ((GraphListView) parent).setScrollingEnabled(true);
                            fholder.chart.highlightValues(null);
                            //set to newest element
                            fholder.score.setText(
                                    roundToTenth(mostRecentScore.getY()) + "");
                            if (dateFloatLongMap.containsKey(mostRecentScore.getX())) {
                                // The value passed here is a Long, which DateFormat.format reads
                                // as milliseconds.
                                fholder.date.setText(
                                        formatter
                                                .format(
                                                        dateFloatLongMap.get(mostRecentScore.getX())) + "");

                            }
                        }
                    }

                    @Override
                    public void onChartLongPressed(MotionEvent me) {
                        // highlightValue with true also calls the value-selected listener, so a
                        // long press updates the score and date text through onValueSelected.
                        Highlight h = fholder.chart
                                .getHighlightByTouchPoint(me.getX(), me.getY());
                        fholder.chart.highlightValue(h, true);
                        CLog.d(TAG, "long press: " + me.getX() + " " + me.getY());
                    }

                    @Override
                    public void onChartDoubleTapped(MotionEvent me) {
                    }

                    @Override
                    public void onChartSingleTapped(MotionEvent me) {
                        CLog.d(TAG, "single tap: " + me.getX() + " " + me.getY());
                    }

                    @Override
                    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX,
                            float velocityY) {
                        // A fling counts as vertical when vertical travel exceeds horizontal, for
                        // example dx 10 and dy 40; the only result is a log line.
                        if (Math.abs(me2.getX() - me1.getX()) < Math.abs(me2.getY() - me1.getY())) {
                            CLog.d(TAG, "gesture: Up and down fling");
                        }
                    }

                    @Override
                    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                    }

                    @Override
                    public void onChartTranslate(MotionEvent me, float dX, float dY) {
                    }
                });
        holder.chart.setOnChartValueSelectedListener(
                new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        // Shows the selected entry's score as a whole number and, when its x is
                        // mapped, its date built from the stored long.
                        fholder.score.setText(roundToTenth(e.getY()) + "");
                        if (dateFloatLongMap.containsKey(e.getX())) {
                            fholder.date.setText(
                                    formatter.format(new Date(dateFloatLongMap
                                            .get(e.getX()))));
                        }
                    }

                    @Override
                    public void onNothingSelected() {
                        // With nothing selected the text returns to the latest entry, the same
                        // reset as at the end of a gesture.
                        fholder.score
                                .setText(roundToTenth(mostRecentScore.getY()) + "");
                        if (dateFloatLongMap.containsKey(mostRecentScore.getX())) {
                            fholder.date.setText(formatter
                                    .format(
                                            dateFloatLongMap
                                                    .get(
                                                            mostRecentScore.getX())));
                        }
                    }
                });

        // Lower bound of the y axis, read from config under the scores_y_axis_min string, with the
        // integer resource as the fallback.
        int bottom = ConfigUtils.getConfigValue(context.getString(R.string.scores_y_axis_min),
                context.getResources().getInteger(R.integer.scores_y_axis_min_default));

        XAxis xAxis = holder.chart.getXAxis();
        if (!showMonthsAsLabels) {
            // The label count is capped at 6: 3 points give 3 labels and 20 points give 6.
            xAxis.setLabelCount(Math.min(6, yVals.size()));
            // For a 91-day filter the extra right offset is 25 and the other offsets are zeroed,
            // and 6 labels are set even when there are fewer points.
            if (filterDays == 7 * 13) {
                Chart chart = holder.chart;
                chart.setExtraLeftOffset(0);
                chart.setExtraTopOffset(0);
                chart.setExtraRightOffset(25f);
                chart.setExtraBottomOffset(0);
                xAxis.setLabelCount(6);
            }
        } else {
            // Month labels get 7 slots, but the month formatter blanks repeats, so fewer names may
            // show.
            xAxis.setLabelCount(7);
        }
        // A new formatter is made for each getView call, so its remembered label starts empty for
        // every row built.
        xAxis.setValueFormatter(showMonthsAsLabels ? new MonthXAxisFormatter()
                : new DateXAxisFormatter());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getColor(R.color.drivewell_app_chart_axis_light));
        YAxis leftAxis = holder.chart
                .getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(context.getColor(R.color.drivewell_app_chart_axis_dark));
        leftAxis.setAxisMinimum(bottom);

        // The range is recomputed with the maximum of 100, e.g. a bottom of 40 gives 60.
        leftAxis.setAxisMaximum(100);

        leftAxis.setTextColor(context.getColor(R.color.drivewell_app_chart_axis_lightest));
        leftAxis.setLabelCount(context.getResources().getInteger(R.integer.chart_y_axis_labels));

        // This comes after the touch setup above, so hidden-score rows lose touch even on the
        // trends screen; the left axis labels and line are hidden as well.
        if (shouldHideNumericScore) {
            leftAxis.setDrawLabels(false);
            leftAxis.setDrawAxisLine(false);
            holder.chart.setTouchEnabled(false);
        }

        holder.chart.getAxisRight().setEnabled(false);
        holder.chart.getLegend().setEnabled(false);
        // invalidate redraws the chart with the new data and settings.
        holder.chart.invalidate();
        // getXYValues put this x into dateFloatLongMap for this row, so the lookup finds a long,
        // which formatter.format reads as milliseconds.
        holder.date.setText(formatter.format(dateFloatLongMap.get(mostRecentScore.getX())) + "");

        // Ticker character set: index 0 is the char 0, then the digits '0' to '9'. The score text
        // is only whole numbers, so it stays within this set. The ticker library adds the char 0
        // itself, so only the digits are handed to it.
        char charList[] = new char[11];
        charList[0] = 0x0000;
        for (int i = 0; i < 10; i++) {
            charList[i + 1] = (char) (0x0030 + i);
        }
        holder.score.setCharacterLists(new String(charList, 1, 10));

        holder.score.setText(roundToTenth(mostRecentScore.getY()) + "");
        return rowView;
    }

    /**
     * The value goes through Utils.roundToOneDecimal and then Math.round, which returns a whole
     * number, so the text has no decimal point; for example, 72.5 becomes "73".
     */
    public String roundToTenth(float a) {
        return Math.round(Utils.roundToOneDecimal(a)) + "";
    }

    /**
     * Builds chart entries from the dated scores and records each entry's x value against its timestamp.
     *
     * @param data score history to convert
     * @return entries for every score that has a date
     */
    public ArrayList<Entry> getXYValues(final ScoreHistory data) {
        ArrayList<Entry> twoMonthYVals = new ArrayList<>();

        // Scores without a date are skipped, so the result can be shorter than data.data or empty,
        // which getView treats as a row with no chart.
        for (DateScore item : data.data) {
            if (item.date != null) {
                // The x value is the millisecond time as a float, which holds about 7 significant
                // digits, so the exact long is stored in the map under that float key for the date
                // text.
                float dateFloat = item.date.getTime();
                HashMap<Float, Long> fmap = dateFloatLongMap;
                fmap.put(dateFloat, item.date.getTime());
                twoMonthYVals.add(new Entry(dateFloat, (float) item.score));
            }
        }

        return twoMonthYVals;
    }

    /**
     * Holds the four views that getView fills in for one row.
     */
    public static class TrendHolder {

        TextView graphTitle;
        TextView date;
        LineChart chart;
        TickerView score;
        ViewGroup container;

        private TrendHolder() {
        }
    }

    public class DateXAxisFormatter extends NonDuplicateAxisValueFormatter {

        private DateXAxisFormatter() {
        }

        @Override
        public boolean isDuplicateLabel(DateTime visitedDate, DateTime date) {
            return visitedDate != null && DateTimeComparator.getDateOnlyInstance()
                    .compare(visitedDate, date) == 0;
        }
    }

    public class MonthXAxisFormatter extends NonDuplicateAxisValueFormatter {

        private MonthXAxisFormatter() {
        }

        @Override
        public boolean isDuplicateLabel(DateTime visitedDate, DateTime date) {
            // Only the month number is compared, so the same month in two different years also
            // counts as a duplicate.
            return visitedDate != null && visitedDate.getMonthOfYear() == date.getMonthOfYear();
        }
    }

    /**
     * Blanks repeated axis labels. visitedDate holds the last date that got a label and each call
     * compares against it, so the output depends on the order in which the chart asks for labels.
     */
    public abstract class NonDuplicateAxisValueFormatter implements IAxisValueFormatter {

        private DateTime visitedDate;

        public abstract boolean isDuplicateLabel(DateTime visitedDate, DateTime date);

        @Override
        public String getFormattedValue(float poxition, AxisBase axis) {
            // The axis position is an x value, a millisecond time; both the date and the pattern
            // use UTC, so day and month boundaries are UTC ones.
            DateTime dateTime = new DateTime((long) poxition)
                    .toDateTime(DateTimeZone.UTC);
            DateTimeFormatter formatter = DateTimeFormat.forPattern(getDateFormatterPattern())
                    .withZoneUTC();

            String value = "";
            // Only a label that differs from the last one printed updates visitedDate; of two
            // positions on one day, the second gets an empty string.
            if (!isDuplicateLabel(visitedDate, dateTime)) {
                visitedDate = dateTime;
                value = formatter.print(dateTime);
            }
            return value;
        }
    }
}
