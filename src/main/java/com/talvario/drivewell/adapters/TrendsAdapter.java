/*
 * Renders each ScoreHistory in a list as a card row holding a title, a filled line chart of scores
 * over time, the date of the shown point and an animated score. getView can first cut the points
 * to a recent window, then turns them into chart entries whose x is the millisecond time and
 * records each x in a map used to print dates. It then picks a title and a color pair by handle
 * and sets up the chart's axes and touch handling. Outside the dashboard, dragging across the
 * chart selects a point and shows its score and date, and scrolling of the parent list stops
 * during the drag. When the gesture ends, the row goes back to the newest point and list scrolling
 * resumes. Inner formatters label the x axis with a date or a month and leave repeated labels
 * blank.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.DateScore;
import com.talvario.drivewell.types.ScoreHistory;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.UILayoutDirection;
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
import com.robinhood.ticker.TickerView;

import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class TrendsAdapter extends ArrayAdapter<ScoreHistory> {
    public static final String TAG = "TrendsAdapter";
    private final Context context;
    private final DateFormat formatter;
    private final boolean isDashboard;
    private final boolean showMonthsAsLabels;
    /**
     * Maps each chart x value back to the millisecond time it was built from. It is shared by
     * every row this adapter draws: getXYValues adds to it, and the date labels and listeners read
     * from it.
     */
    private final HashMap<Float, Long> dateFloatLongMap;
    /**
     * Values above zero make getView drop points older than this many days; zero or less keeps
     * every point.
     */
    private final int filterDays;
    private final List<ScoreHistory> scoreHistories;
    /**
     * Read once in the constructor and used on every row to hide the score text, the y-axis labels
     * and the chart's touch input.
     */
    private boolean shouldHideNumericScore;

    public TrendsAdapter(Context context, int resourceId, List<ScoreHistory> scoreHistories, boolean isDashboard, boolean showMonthsAsLabels, int filterDays) {
        super(context, resourceId, resourceId, scoreHistories);
        this.context = context;
        this.isDashboard = isDashboard;
        this.showMonthsAsLabels = showMonthsAsLabels;
        this.dateFloatLongMap = new HashMap<>();
        this.filterDays = filterDays;
        this.scoreHistories = scoreHistories;
        this.formatter = ConfigUtils.getDateFormat(context, true);
        // UTC matches the axis labels, which are also printed with a UTC zone, so the date text
        // and the x labels agree on the day.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        shouldHideNumericScore = ConfigUtils.shouldHideNumericScore(context);
    }

    /**
     * Keeps a point only when Utils reports that its date lies within the given number of days.
     */
    private Predicate<DateScore> getDateFilteringPredicate(int days) {
        return currentDate -> Utils.isDateWithinGivenRange(currentDate.date, days);
    }

    /**
     * Month labels use "MMM". Day labels use "MMM d" unless ISO format is enabled, in which case
     * the resource pattern is kept. For example, 15 March with ISO off prints as "Mar 15".
     */
    private String getDateFormatterPattern() {
        String pattern = context.getResources().getString(R.string.patternMonthDay);
        if (showMonthsAsLabels) {
            pattern = "MMM";
        } else if (!ConfigUtils.isISOFormatEnabled(context, true)) {
            pattern = "MMM d";
        }
        return pattern;
    }

    /**
     * The dashboard and the full trends screen use different string resources for the overall
     * row's title.
     */
    public String getTrendsOverallTitle() {
        String overallTitle;
        if (isDashboard) {
            overallTitle = context.getResources().getString(R.string.trends_overall_dash);
        } else {
            overallTitle = context.getResources().getString(R.string.trends_overall);
        }
        return overallTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CLog.d(TAG, "getView");
        final ScoreHistory scoreHistory = scoreHistories.get(position);
        // The filtered list replaces data on the shared ScoreHistory item, so the next getView for
        // this position filters the already-filtered list.
        if (filterDays > 0) {
            scoreHistory.data = (ArrayList)scoreHistory.data.stream().filter(getDateFilteringPredicate(filterDays)).collect(Collectors.toList());
        }
        // Besides returning the entries, this fills dateFloatLongMap, which the date text below
        // depends on.
        final ArrayList<Entry> vals = getXYValues(scoreHistory);

        View v = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.trend_row, parent, false);
            v.getTag();
        }
        if (UILayoutDirection.isRTL(context)){
            v.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        v.setElevation(context.getResources().getDimension(R.dimen.cardActiveElevation));
        final TrendHolder holder;
        // A tagged view reuses its holder; otherwise the row's child views are looked up by id
        // into a new holder.
        if (v.getTag() != null) {
            holder = (TrendHolder) v.getTag();
        } else {
            holder = new TrendHolder();
            holder.score = v.findViewById(R.id.trend_score);
            holder.chart = v.findViewById(R.id.trend_chart);
            holder.graphTitle = v.findViewById(R.id.trend_title);
            holder.date = v.findViewById(R.id.trend_date);
        }
        // A null or unknown handle keeps the default colors and an empty title.
        int color = R.color.trendsDefaultColor;
        int fillColor = R.color.trendsDefaultColor;
        String title = "";
        if (scoreHistory.handle != null) {
            switch (scoreHistory.handle) {
                case OVERALL: {
                    title = getTrendsOverallTitle();
                    color = R.color.green;
                    fillColor = R.color.greenLight;
                    break;
                }
                case ACCELERATION: {
                    title = context.getResources().getString(R.string.trends_hard_acceleration);
                    color = R.color.blue;
                    fillColor = R.color.blueLight;
                    break;
                }
                case BRAKING: {
                    title = context.getResources().getString(R.string.trends_hard_braking);
                    color = R.color.purple;
                    fillColor = R.color.purpleLight;
                    break;
                }
                case CORNERING: {
                    title = context.getResources().getString(R.string.trends_cornering);
                    color = R.color.tertiaryColor;
                    fillColor = R.color.primaryColor;
                    break;
                }
                case SPEEDING: {
                    title = context.getResources().getString(R.string.trends_speeding);
                    color = R.color.red;
                    fillColor = R.color.redLight;
                    break;
                }
                case TIME_OF_DAY: {
                    title = context.getResources().getString(R.string.trends_time_of_day);
                    color = R.color.purple;
                    fillColor = R.color.purpleLight;
                    break;
                }
                case ROADS: {
                    title = context.getResources().getString(R.string.trends_roads);
                    color = R.color.blue;
                    fillColor = R.color.blueLight;
                    break;
                }
                case COVERAGE: {
                    title = context.getResources().getString(R.string.trends_coverage);
                    color = R.color.green;
                    fillColor = R.color.greenLight;
                    break;
                }
                case DISTRACTION: {
                    title = context.getResources().getString(R.string.trends_distraction);
                    color = R.color.accentColor;
                    fillColor = R.color.accentLightColor;
                    break;
                }
                case NIGHT: {
                    title = context.getResources().getString(R.string.trends_night);
                    color = R.color.accentColor;
                    fillColor = R.color.accentLightColor;
                    break;
                }
                case SMOOTHNESS: {
                    title = context.getResources().getString(R.string.trends_smoothness);
                    color = R.color.red;
                    fillColor = R.color.redLight;
                    break;
                }
                case DISTANCE: {
                    title = context.getResources().getString(R.string.trends_distance);
                    color = R.color.accentColor;
                    fillColor = R.color.accentLightColor;
                    break;
                }
                default: {
                    CLog.e(TAG, "supplied unknown handle " + scoreHistory.handle);
                    break;
                }
            }
        }
        // Splitting at the first colon keeps only the text before it, so "Speeding: " becomes
        // "Speeding". The marker guideline moves to 5% of the width, and the overall row's title
        // is replaced by the safety hub label.
        if (shouldHideNumericScore) {
            title = title.split(":")[0];
            v.findViewById(R.id.view_corner_downshift).setVisibility(View.VISIBLE);
            Guideline guideline = v.findViewById(R.id.line_trend_marker);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            params.guidePercent = 0.05F;
            guideline.setLayoutParams(params);
            holder.score.setVisibility(View.GONE);
            if(scoreHistory.handle == ScoreHistory.Handle.OVERALL){
                title = context.getResources().getString(R.string.labelViewSafetyHub);
            }
        }
        holder.graphTitle.setText(title + " ");
        int scoreColor = color;
        // With the hasRed flag set, the score text uses one fixed color instead of the handle's
        // line color.
        if (context.getResources().getBoolean(R.bool.hasRed)) {
            scoreColor = R.color.trendsScoreTextColor;
        }
        holder.score.setTextColor(ContextCompat.getColor(context, scoreColor));
        // Puts the score at the start edge for the current direction: right in RTL, left
        // otherwise.
        holder.score.setGravity((UILayoutDirection.isRTL(context) ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        // With no data the row keeps only its title and colors; a recycled row's chart, date and
        // score are cleared. Returning here also keeps the last-element read below from running on
        // an empty list.
        if (vals.size() == 0) {
            holder.chart.setData(null);
            holder.date.setText("");
            holder.score.setText("");
            return v;
        }
        // Entries are sorted by time ascending, so the last entry is the most recent; the code
        // after this depends on that.
        Collections.sort(vals, (entry1, entry2) -> (int) (entry1.getX() - entry2.getX()));
        LineDataSet set1 = new LineDataSet(vals, "");
        set1.setColor(ContextCompat.getColor(context, color));
        set1.setCircleColor(0);
        set1.setCircleRadius(1.0F);
        set1.setDrawCircles(false);
        set1.setValueTextSize(9.0F);
        set1.setDrawFilled(true);
        set1.setFillColor(ContextCompat.getColor(context, fillColor));
        set1.setLineWidth(3.0F);
        set1.setHighlightEnabled(true);
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setDrawHorizontalHighlightIndicator(true);
        set1.setDrawValues(false);

        List dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(dataSets);

        holder.chart.setData(data);

        holder.chart.getDescription().setEnabled(false);
        // Dashboard charts take no touch input. Elsewhere, dragging highlights values while
        // scaling and tap highlighting are off.
        if (isDashboard) {
            holder.chart.setTouchEnabled(false);
        } else {
            holder.chart.setTouchEnabled(true);
            holder.chart.setScaleEnabled(false);
            holder.chart.setDragEnabled(true);
            holder.chart.setHighlightPerDragEnabled(true);
            holder.chart.setHighlightPerTapEnabled(false);

        }
        // Captured for the listeners, which go back to this point's score and date once a
        // selection or gesture ends.
        final Entry mostRecentEntry = vals.get(vals.size() - 1);
        holder.chart.setOnChartGestureListener(new OnChartGestureListener(){
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CLog.d(TAG, "gesture start: " + me.getX() + " " + me.getY() + " " + lastPerformedGesture.name());
                // Stopping list scrolling while a drag is under way leaves horizontal movement to
                // the chart. The parent must be a GraphListView, or the cast fails.
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG){
                    GraphListView listView = (GraphListView) parent;
                    listView.setScrollingEnabled(false);
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CLog.d(TAG, "gesture end: " + me.getX() + " " + me.getY() + " " + lastPerformedGesture.name());
                // Every gesture other than a single tap turns list scrolling back on, clears the
                // highlight and shows the newest score and date again.
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    GraphListView listView = (GraphListView) parent;
                    listView.setScrollingEnabled(true);
                    // Clear any highlighted value
                    LineChart chart = holder.chart;
                    chart.highlightValues(null);
                    chart.setLastHighlighted(null);
                    chart.invalidate();
                    holder.score.setText("" + roundedScore(mostRecentEntry.getY()));
                    if(dateFloatLongMap.containsKey(mostRecentEntry.getX()))
                        holder.date.setText("" + formatter.format(dateFloatLongMap.get(mostRecentEntry.getX())));
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // Passing true makes the chart also call onValueSelected, so a long press updates
                // the score and date text.
                Highlight h = holder.chart.getHighlightByTouchPoint(me.getX(), me.getY());
                holder.chart.highlightValue(h, true);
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
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                // Only logs, and only when vertical movement is larger than horizontal movement.
                if (Math.abs(me2.getX() - me1.getX()) < Math.abs(me2.getY() - me1.getY())){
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

        holder.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Shows the selected point's score. The date changes only if its x is found in the
                // map.
                holder.score.setText("" + roundedScore(e.getY()));
                if(dateFloatLongMap.containsKey(e.getX()))
                    holder.date.setText(""
                            + formatter.format(new Date(dateFloatLongMap.get(e.getX()))));
            }

            @Override
            public void onNothingSelected() {
                holder.score.setText("" + roundedScore(mostRecentEntry.getY()));
                if(dateFloatLongMap.containsKey(mostRecentEntry.getX()))
                    holder.date.setText("" + formatter.format(dateFloatLongMap.get(mostRecentEntry.getX())));
            }
        });

        // The y axis runs from this configured minimum, with a resource fallback, up to 100.
        int bottom = ConfigUtils.getConfigValue(context.getString(R.string.scores_y_axis_min),
                context.getResources().getInteger(R.integer.scores_y_axis_min_default));
        XAxis xAxis = holder.chart.getXAxis();
        // Month labels always ask for 7 labels. Day labels ask for at most 6, so 3 points give 3
        // labels.
        int labelCount = !showMonthsAsLabels ? Math.min(6, vals.size()): 7 ;
        xAxis.setLabelCount(labelCount);

        // With day labels and a filter of exactly 91 days, the label count is forced to 6 and an
        // extra right offset of 25 is added.
        if (!showMonthsAsLabels && filterDays == 91){
            Chart lineChart = holder.chart;
            lineChart.setExtraLeftOffset(0);
            lineChart.setExtraTopOffset(0);
            lineChart.setExtraRightOffset(25);
            lineChart.setExtraBottomOffset(0);
            xAxis.setLabelCount(6);
        }
        xAxis.setValueFormatter(showMonthsAsLabels ? new MonthXAxisFormatter() : new DateXAxisFormatter());
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getColor(R.color.trendsChartTextColor));

        YAxis yAxis = holder.chart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(context.getColor(R.color.trendsChartGridLinesColor));
        yAxis.setAxisMinimum(bottom);

        yAxis.setAxisMaximum(100);

        yAxis.setTextColor(context.getColor(R.color.trendsChartAxisTextColor));
        int yAxisLabelsCount = context.getResources().getInteger(R.integer.trends_y_axis_label_count);
        yAxis.setLabelCount(yAxisLabelsCount);


        // Runs after the touch settings above, so hidden scores turn off touch even outside the
        // dashboard.
        if(shouldHideNumericScore) {
            yAxis.setDrawLabels(false);
            yAxis.setDrawAxisLine(false);
            holder.chart.setTouchEnabled(false);
        }

        holder.chart.getAxisRight().setEnabled(false);

        holder.chart.getLegend().setEnabled(false);

        holder.chart.invalidate();
        // The lookup finds a value because getXYValues put every entry's x into the map.
        holder.date.setText("" + formatter.format(dateFloatLongMap.get(mostRecentEntry.getX())));

        // Ticker characters: an empty character followed by the digits 0-9
        char[] digits = new char[11];
        digits[0] = '\0';
        for (int digit = 0; digit < 10; digit++) {
            digits[digit + 1] = (char) ('0' + digit);
        }
        // Only elements 1 to 10 are passed, so the ticker's character list is "0123456789".
        holder.score.setCharacterLists(new String(digits, 1, 10));
        holder.score.setText("" + roundedScore(mostRecentEntry.getY()));
        return v;
    }

    /**
     * Counts a label as a repeat when it has the same month of year as the last printed label; the
     * year is not compared.
     */
    public class MonthXAxisFormatter extends NonDuplicateAxisValueFormatter{
        @Override
        public boolean isDuplicateLabel(DateTime visitedDate, DateTime currentDate){
            return visitedDate != null && visitedDate.getMonthOfYear() == currentDate.getMonthOfYear() ;
        }
    }

    /**
     * Counts a label as a repeat when it falls on the same calendar day as the last printed label.
     */
    public class DateXAxisFormatter extends NonDuplicateAxisValueFormatter{
        @Override
        public boolean isDuplicateLabel(DateTime visitedDate, DateTime currentDate){
            return visitedDate != null && DateTimeComparator.getDateOnlyInstance().compare(visitedDate, currentDate) == 0 ;
        }
    }

    /**
     * Keeps the last date it printed. Each label that the subclass rule calls a repeat of that
     * date comes back empty, so neighboring axis values that round to the same day or month show
     * only one label. Each getView creates a new formatter, so this state is never shared between
     * rows.
     */
    public abstract class NonDuplicateAxisValueFormatter implements IAxisValueFormatter{
        private DateTime visitedDate;

        public abstract boolean isDuplicateLabel(DateTime visitedDate, DateTime currentDate);

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The axis value is the entry's x, which is a millisecond time stored as a float; it
            // is read back as a UTC date-time.
            long millis = (long) value;
            DateTime date = new DateTime(millis).toDateTime(DateTimeZone.UTC);
            String pattern = getDateFormatterPattern();

            org.joda.time.format.DateTimeFormatter dtFormatter =
                    DateTimeFormat.forPattern(pattern).withZoneUTC();

            String formattedDate;
            // visitedDate only changes when a label is printed, so a run of repeats is always
            // compared with the first label in that run.
            if (!isDuplicateLabel(visitedDate, date)){
                visitedDate = date;
                formattedDate = dtFormatter.print(date);
            } else {
                formattedDate = "";
            }
            return formattedDate;
        }
    }

    /**
     * Turns each dated point into an entry of time against score and skips points with a null
     * date. The result follows the order of the input, unsorted, and is empty when no point has a
     * date.
     */
    public ArrayList<Entry> getXYValues(ScoreHistory scoreHistory) {
        ArrayList<Entry> vals = new ArrayList<>();
        for (DateScore data : scoreHistory.data) {
            if (data.date != null) {
                float time = data.date.getTime();
                this.dateFloatLongMap.put(time, data.date.getTime());
                vals.add(new Entry(time, (float) data.score));
            }
        }
        return vals;
    }

    /**
     * With the decimal flag set, the score keeps one decimal place in the default locale, so 87.46
     * gives "87.5". Otherwise it is rounded to a whole number, so 87.5 gives "88".
     */
    public String roundedScore(float score) {
        if (context != null && context.getResources().getBoolean(R.bool.trends_graph_decimal_score)) {
            return String.format("%.1f", score);
        }
        return "" + Math.round(score);
    }

    /**
     * Holds a row's child views, found by id in getView, so one row can be filled without looking
     * them up for each field.
     */
    public static class TrendHolder {
        TextView graphTitle;
        TextView date;
        TickerView score;
        LineChart chart;
        ViewGroup container;
    }
}
