/*
 * Shows one row per metric id for a single trip summary, pairing a label with a formatted value.
 * The id list is copied once at construction, while the trip data and the event configuration are
 * set later and read by every bind. setMetrics triggers a full rebind; updateEventConfiguration
 * does not, so its change shows on the next bind. Drive time is read straight from the trip's
 * total seconds and formatted as a time, and every other metric is computed and formatted by
 * SummaryUtils.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.managers.MetricType;
import com.talvario.drivewell.util.EventConfiguration;
import com.talvario.drivewell.util.SummaryUtils;

import java.util.ArrayList;
import java.util.List;

public class SummaryMetricAdapter extends RecyclerView.Adapter<SummaryMetricAdapter.ViewHolder> {
    /**
     * A private copy, so later changes to the caller's list do not change the rows.
     */
    private final List<Integer> metrics = new ArrayList<>();
    private TripMetric tripMetric;
    private EventConfiguration eventConfiguration;

    public SummaryMetricAdapter(List<Integer> metrics) {
        this.metrics.addAll(metrics);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_metric, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(metrics.get(position), tripMetric, eventConfiguration);
    }

    @Override
    public int getItemCount() {
        return metrics.size();
    }

    public void setMetrics(TripMetric tripMetric) {
        this.tripMetric = tripMetric;
        // Rebinds every row, because each row's value comes from this one trip object.
        notifyDataSetChanged();
    }

    public void updateEventConfiguration(@NonNull List<MetricType> metricTypes) {
        // An empty list keeps any earlier configuration. Otherwise duration metric types are
        // filtered out and the rest become the event types.
        if (!metricTypes.isEmpty()) {
            List<MetricType> eventTypes = new ArrayList<>();
            for (MetricType metricType : metricTypes) {
                if (!SummaryUtils.isDurationMetricType(metricType)) {
                    eventTypes.add(metricType);
                }
            }
            eventConfiguration = new EventConfiguration(eventTypes);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView label;
        private final TextView value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.view_metric_label);
            value = itemView.findViewById(R.id.view_metric_value);
            // Bold is set once when the holder is created, because every row uses the same style
            // and recycling keeps it.
            value.setTypeface(null, Typeface.BOLD);
        }

        public void bind(int metricId, TripMetric tripMetric, EventConfiguration eventConfiguration){
            MetricType metricType = MetricType.fromId(metricId);

            // An id that MetricType.fromId does not recognise leaves the row's label and value as
            // they were.
            if (metricType == null) {
                return;
            }

            label.setText(SummaryUtils.getDailyMetricLabel(itemView.getContext(), metricType));
            double metricValue = getValue(metricType, tripMetric, eventConfiguration);
            value.setText(formatMetricValue(itemView.getContext(), metricType, metricValue));
        }

        public String formatMetricValue(Context context, MetricType metricType, double metricValue) {

            if( metricType == MetricType.DRIVE_TIME){
                return SummaryUtils.getFormattedTime( metricValue , context);
            }else{
                return SummaryUtils.formatMetricValue(context, metricType, metricValue, false);
            }
        }


        public double getValue(MetricType metricType, TripMetric tripMetric, EventConfiguration eventConfiguration) {
            if( metricType == MetricType.DRIVE_TIME){
                // tripMetric is null until setMetrics is called, and drive time then shows as
                // zero.
                return (tripMetric != null) ? tripMetric.getTotalTimeSeconds() : 0.0;
            }else{
                return SummaryUtils.getMetricValue(metricType, tripMetric, eventConfiguration);
            }
        }
    }
}
