/*
 * Fills a list with one diagnostic row per tag summary. getView inflates a row only when no
 * recycled view is offered, caches its text views in a ViewHolder stored in the view's tag, and
 * then writes the summary into them. The MAC colour and the detail fields depend on the connection
 * count. The details are filled only when the count is positive and are cleared otherwise, so a
 * recycled row does not keep another tag's values. The last connection time is formatted for every
 * row, whatever its count.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;
import com.talvario.sdk.types.TagSummary;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class TagDiagnosticAdapter extends ArrayAdapter<TagSummary> {
    /**
     * Built once in the constructor with short date and short time styles, using the default
     * locale at that moment.
     */
    final DateFormat mDateTimeFormatter;

    public static class ViewHolder {
        TextView mac;
        TextView version;
        TextView battery;
        TextView tripCount;
        TextView time;
        TextView connectionCount;
        TextView blacklistState;

        // just for refs
        TextView connectionCountKey;
        TextView batteryKey;
        TextView tripCountKey;
    }

    final LayoutInflater mInflater;
    final Context mContext;

    public TagDiagnosticAdapter(Context context) {
        super(context, R.layout.tag_diagnostic_item);
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDateTimeFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tag_diagnostic_item, null);

            // Creates a ViewHolder and store references to the items
            // inside.
            holder = new ViewHolder();
            holder.mac = convertView.findViewById(R.id.diagnostic_mac);
            holder.version = convertView.findViewById(R.id.diagnostic_hw_fw_version);
            holder.battery = convertView.findViewById(R.id.diagnostic_battery);
            holder.tripCount = convertView.findViewById(R.id.diagnostic_trip_count);
            holder.time = convertView.findViewById(R.id.diagnostic_time);
            holder.connectionCount = convertView.findViewById(R.id.diagnostic_connections);
            holder.blacklistState = convertView.findViewById(R.id.diagnostic_blacklist);
            holder.connectionCountKey = convertView.findViewById(R.id.diagnostic_connections_key);
            holder.batteryKey = convertView.findViewById(R.id.diagnostic_battery_key);
            holder.tripCountKey = convertView.findViewById(R.id.diagnostic_trip_count_key);

            convertView.setTag(holder);

        } else {

            // Recycles an existing view. Because we can reference the
            // ViewHolder, there is no need to perform a "find" on the
            // views in the layout.
            holder = (ViewHolder) convertView.getTag();
        }

        TagSummary summary = getItem(position);

        // A connected tag shows green. A disconnected tag with a connection count of zero shows
        // red, and any other disconnected tag shows black.
        if (summary.isConnected) {
            holder.mac.setTextColor(ContextCompat.getColor(mContext, R.color.showBrightGreen));
        } else {
            if (summary.tagConnectionCount == 0)
                holder.mac.setTextColor(ContextCompat.getColor(mContext, R.color.showBrightRed));
            else
                holder.mac.setTextColor(Color.BLACK);
        }
        holder.mac.setText(summary.mac);

        int tagConnectionCount = summary.tagConnectionCount;
        if (tagConnectionCount > 0) {
            // Hardware parts are cast to int before joining, while firmware parts are appended as
            // they are. With hardware 1.2 and firmware 3.4 the text is "v 1.2 : 3.4", and a
            // non-zero beta of 5 makes it "v 1.2 : 3.4b5".
            String versionString = "v " + (int) summary.hardwareVersion.major + "." + (int) summary.hardwareVersion.minor + " : " + summary.firmwareVersion.major + "." + summary.firmwareVersion.minor;
            if (summary.firmwareVersion.beta != 0) {
                versionString = versionString + "b" + summary.firmwareVersion.beta;
            }
            holder.version.setText(versionString);

            // A negative battery level is shown as a dash.
            holder.battery.setText(summary.batteryLevel >= 0 ? String.valueOf(summary.batteryLevel) : "-");

            holder.connectionCount.setText(String.valueOf(summary.tagConnectionCount));
            // A trip count of zero or less shows as blank rather than 0.
            if (summary.tripCount > 0)
                holder.tripCount.setText(String.valueOf(summary.tripCount));
            else
                holder.tripCount.setText("");

            String blacklistState = summary.isBlacklisted ? mContext.getResources().getString(R.string.diagncv_blacklist_on) : mContext.getResources().getString(R.string.diagncv_blacklist_off);
            holder.blacklistState.setText(blacklistState);
        } else {
            // A count of exactly zero and a negative count each get their own version text, and
            // every other detail field is blanked.
            if (tagConnectionCount == 0) {
                holder.version.setText(R.string.arrow_hour);
            } else {
                holder.version.setText(R.string.at_least_once);
            }
            holder.battery.setText("");
            holder.tripCount.setText("");
            holder.connectionCount.setText("");
            holder.blacklistState.setText("");
        }

        // lastConnectionTs goes to the Date constructor, so it is read as milliseconds since the
        // epoch.
        holder.time.setText(mDateTimeFormatter.format(new Date(summary.lastConnectionTs)));

        return convertView;
    }
}
