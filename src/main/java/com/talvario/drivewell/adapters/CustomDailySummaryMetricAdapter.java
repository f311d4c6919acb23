/*
 * Lays out a daily summary as a RecyclerView of metric rows, with one closing "total" row for
 * events. The constructor sorts the enabled metric types into three groups. Duration types leave
 * the visible list and go into a static list that all instances share. EVENTS is moved to the end,
 * and all other types keep their order. Count rows look up that static list to decide whether to
 * show a duration next to the count. setMetrics supplies the TripMetric data, and binding formats
 * each value through SummaryUtils.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.managers.MetricType;
import com.talvario.drivewell.util.EventConfiguration;
import com.talvario.drivewell.util.SummaryUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomDailySummaryMetricAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Regular row with an icon, a label, a value and an optional duration.
     */
    private static final int VIEW_TYPE_METRIC = 0;
    /**
     * Single events-total row, always placed last when present.
     */
    private static final int VIEW_TYPE_TOTAL  = 1;
    private final List<MetricType> metrics;
    /**
     * Built once from the final visible list, after EVENTS has been moved to the end.
     */
    private final EventConfiguration eventConfiguration;

    /**
     * This list is static. Every adapter instance shares it, and each constructor refills it, so
     * it holds the duration types of the list passed to the latest constructor.
     */
    private static final List<MetricType> durationMetrics = new ArrayList<>();

    /**
     * Stays null until setMetrics is called, so holders bound before that receive a null
     * TripMetric.
     */
    private TripMetric tripMetric;

    public CustomDailySummaryMetricAdapter(List<MetricType> enabledMetrics) {
        this.metrics = new ArrayList<>();
        durationMetrics.clear();
        MetricType eventsMetric = null;

        // Example: for the input [A, EVENTS, D, B], where only D passes isDurationMetricType,
        // metrics becomes [A, B, EVENTS] and durationMetrics becomes [D].
        for (MetricType metricType : enabledMetrics) {
            if (SummaryUtils.isDurationMetricType(metricType)) {
                durationMetrics.add(metricType);
            } else if (metricType == MetricType.EVENTS) {
                // Repeats of EVENTS only overwrite this local, so EVENTS appears at most once in
                // the visible list.
                eventsMetric = metricType;
            } else {
                this.metrics.add(metricType);
            }
        }

        if (eventsMetric != null) {
            this.metrics.add(eventsMetric);
        }

        eventConfiguration = new EventConfiguration(this.metrics);
    }

    /**
     * Answers from the static list, so the result depends on which adapter was constructed most
     * recently, not on any one instance.
     */
    public static boolean isDurationMetric(MetricType metricType) {
        return metricsHasDurationMetricType(metricType);
    }

    private static boolean metricsHasDurationMetricType(MetricType metricType) {
        return durationMetrics.contains(metricType);
    }

    @Override
    public int getItemCount() {
        return metrics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // EVENTS can only be the last element, so only the final position uses the total layout.
        return (metrics.get(position) == MetricType.EVENTS ? VIEW_TYPE_TOTAL : VIEW_TYPE_METRIC);
    }

    public List<MetricType> getVisibleMetrics() {
        // Returns the adapter's own list, not a copy. Changing it changes getItemCount without any
        // change notification.
        return metrics;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_METRIC) {
            ViewHolder detailedHolder = (ViewHolder) holder;
            MetricType metric = metrics.get(position);
            detailedHolder.bind(metric, tripMetric, eventConfiguration);
        } else {
            TotalViewHolder totalHolder = (TotalViewHolder) holder;
            // The position is passed so the total row can choose its layout by parity.
            totalHolder.bind(position, tripMetric, eventConfiguration);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_METRIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_day_summary_metric, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_day_summary_total, parent, false);
            return new TotalViewHolder(view);
        }
    }

    public void setMetrics(TripMetric t) {
        tripMetric = t;
        // Every row is rebound, since each value comes from this one TripMetric.
        notifyDataSetChanged();
    }

    public static class TotalViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout constraintLayout;
        private final TextView label;
        private final TextView value;

        public TotalViewHolder(View itemView) {
            super(itemView);
            this.constraintLayout = itemView.findViewById(R.id.customDailySummarySection);
            this.label = itemView.findViewById(R.id.daily_summary_label);
            this.value = itemView.findViewById(R.id.daily_summary_value);
        }

        public double getValue(MetricType t, TripMetric c, EventConfiguration e) {
            return SummaryUtils.getMetricValue(t, c, e);
        }

        public String formatMetricValue(Context context, double value) {
            // Always formats as EVENTS, whatever metric the caller has in mind.
            return SummaryUtils.formatMetricValue(context, MetricType.EVENTS, value, false);
        }

        public void bind(int index, TripMetric tripMetric, EventConfiguration eConfig) {
            Context context = itemView.getContext();
            label.setText(SummaryUtils.getCustomizedDailyMetricLabel(context, MetricType.EVENTS));
            label.setTextColor(context.getColor(R.color.key_text_black));
            label.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

            double metricValue = getValue(MetricType.EVENTS, tripMetric, eConfig);

            value.setText(formatMetricValue(context, metricValue));
            value.setTypeface(null, Typeface.BOLD);

            ConstraintSet set = new ConstraintSet();
            // Cloned from the layout's current constraints, so anything not reconnected below
            // keeps its current state, including any chain style set on an earlier bind.
            set.clone(constraintLayout);
            set.connect(R.id.daily_summary_label, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            set.connect(R.id.daily_summary_value, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            set.connect(R.id.daily_summary_value, ConstraintSet.LEFT, R.id.daily_summary_label, ConstraintSet.RIGHT, 0);

            // Parity follows the list size: with 5 visible metrics the total sits at index 4
            // (even) and gets a packed chain, while with 4 it sits at index 3 (odd).
            if (index % 2 == 0) {
                set.connect(R.id.daily_summary_label, ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                // Packed horizontal chain of label and value
                int[] chainIds = {R.id.daily_summary_label, R.id.daily_summary_value};
                set.setHorizontalChainStyle(chainIds[0], ConstraintSet.CHAIN_PACKED);
                set.connect(chainIds[0], ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID, ConstraintSet.LEFT, -1);
                set.connect(chainIds[1], ConstraintSet.LEFT,
                        chainIds[0], ConstraintSet.RIGHT, -1);
                set.connect(chainIds[0], ConstraintSet.RIGHT,
                        chainIds[1], ConstraintSet.LEFT, -1);
                set.connect(chainIds[1], ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, -1);
            } else {
                // Odd positions join the label's right edge to the value, which leaves the two
                // views chained with the cloned chain style.
                set.connect(R.id.daily_summary_label, ConstraintSet.RIGHT, R.id.daily_summary_value, ConstraintSet.LEFT, 0);
            }
            set.applyTo(constraintLayout);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView label;
        private final TextView value;
        private final Group durationContainer;
        private final TextView durationValue;

        public ViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.daily_summary_icon);
            this.label = itemView.findViewById(R.id.daily_summary_label);
            this.value = itemView.findViewById(R.id.daily_summary_value);
            this.durationContainer = itemView.findViewById(R.id.durationGroup);
            this.durationValue = itemView.findViewById(R.id.daily_summary_duration_value);

            // Set once here because bind never changes the value's typeface.
            this.value.setTypeface(null, Typeface.BOLD);
        }

        /**
         * A count metric shows its duration only when the paired duration type was among the
         * enabled metrics of the adapter built last.
         */
        private boolean shouldShowDurationValue(MetricType type) {
            switch (type) {
                case PHONE_DISTRACTION: {
                    return isDurationMetric(MetricType.PHONE_MOTION_DURATION);
                }
                case SPEEDING: {
                    return isDurationMetric(MetricType.SPEEDING_DURATION);
                }
                case ALL_CALL: {
                    return isDurationMetric(MetricType.ALL_CALL_DURATION);
                }
                case PHONE_TAPPING: {
                    return isDurationMetric(MetricType.PHONE_TAPPING_DURATION);
                }
                case PHONE_TAPPING_SCREEN_ON: {
                    return isDurationMetric(MetricType.PHONE_TAPPING_SCREEN_ON_DURATION);
                }
                case HAND_HELD_CALL: {
                    return isDurationMetric(MetricType.HAND_HELD_CALL_DURATION);
                }
                case HANDS_FREE_CALL: {
                    return isDurationMetric(MetricType.HANDS_FREE_CALL_DURATION);
                }
                case CONSOLIDATED_DISTRACTION: {
                    return isDurationMetric(MetricType.CONSOLIDATED_DISTRACTION_DURATION);
                }
                default:
                    return false;
            }
        }

        public double getValue(MetricType t, TripMetric c, EventConfiguration e) {
            return SummaryUtils.getMetricValue(t, c, e);
        }

        public String getDurationValue(MetricType t, TripMetric c, Context context) {
            return SummaryUtils.getMetricDurationValue(t, c, context);
        }

        public String formatMetricValue(Context context, MetricType metricType, double value) {
            return SummaryUtils.formatMetricValue(context, metricType, value, false);
        }

        public void bind(MetricType type, TripMetric tripMetric, EventConfiguration eConfig) {
            // A null type returns before anything is set, so the row keeps what it showed before.
            if (type == null) return;

            Context context = itemView.getContext();
            icon.setImageResource(MetricType.getImageResourceId(type));
            label.setText(SummaryUtils.getCustomizedDailyMetricLabel(context, type));
            label.setTextColor(context.getColor(R.color.key_text_black));
            label.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

            double metricValue = getValue(type, tripMetric, eConfig);
            value.setText(formatMetricValue(context, type, metricValue));
            if (shouldShowDurationValue(type)) {
                String duration = getDurationValue(type, tripMetric, context);
                durationValue.setText(duration);
                durationContainer.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the duration's space in the layout, so rows
                // with and without a duration line up.
                durationContainer.setVisibility(View.INVISIBLE);
            }
        }
    }
}
