/*
 * Binds a JSON array of crash-assist tips to RecyclerView rows, one row per array element. Each
 * element's "icon" string is resolved to a drawable id in the app's package. Its "title" and
 * "subTitle" strings are passed through DwApp.getMarketingString, and the results are shown.
 * Lookups run on every bind, and any JSON error reaches the caller unchanged.
 */
package com.talvario.drivewell.adapters;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashAssistTipsRecyclerAdapter
        extends RecyclerView.Adapter<CrashAssistTipsRecyclerAdapter.CrashAssistTipsViewHolder> {
    public static final int $stable = 8;

    private final DwApp activity;

    /**
     * Each element is expected to be an object with the string keys "icon", "title" and
     * "subTitle".
     */
    private final JSONArray mList;

    public static final class CrashAssistTipsViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 8;

        private final TextView description;

        private final ImageView icon;

        private final TextView title;

        public CrashAssistTipsViewHolder(View ItemView) {
            super(ItemView);
            View iconView = ItemView.findViewById(R.id.crash_assist_tip_icon);
            this.icon = (ImageView) iconView;
            View titleView = ItemView.findViewById(R.id.crash_assist_tip_title);
            this.title = (TextView) titleView;
            View descriptionView = ItemView.findViewById(R.id.crash_assist_tip_description);
            this.description = (TextView) descriptionView;
        }

        public final TextView getDescription() {
            return this.description;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getTitle() {
            return this.title;
        }
    }

    public CrashAssistTipsRecyclerAdapter(JSONArray mList, DwApp activity) {
        this.mList = mList;
        this.activity = activity;
    }

    @Override
    @SuppressLint({"DiscouragedApi"})
    public void onBindViewHolder(CrashAssistTipsViewHolder holder, int position) {
        try {
            Integer identifier;
            JSONArray list = this.mList;
            // With no list, jsonObject is null and no key is read. null is then passed on as the
            // resource name and as the marketing keys.
            JSONObject jsonObject = list != null ? list.getJSONObject(position) : null;
            DwApp app = this.activity;
            String subTitle = null;
            if (app != null) {
                Resources resources = app.getResources();
                // getIdentifier returns 0 when no drawable of that name exists in the app's
                // package.
                identifier = resources != null ? resources.getIdentifier(jsonObject != null ? jsonObject.getString("icon") : null, "drawable", this.activity.getPackageName()) : null;
            } else {
                identifier = null;
            }
            TextView title = holder.getTitle();
            DwApp appForTitle = this.activity;
            // The JSON values act as keys for getMarketingString, and the row shows whatever that
            // method returns.
            title.setText(appForTitle != null ? appForTitle.getMarketingString(jsonObject != null ? jsonObject.getString("title") : null) : null);
            TextView description = holder.getDescription();
            DwApp appForDescription = this.activity;
            if (appForDescription != null) {
                subTitle = appForDescription.getMarketingString(jsonObject != null ? jsonObject.getString("subTitle") : null);
            }
            description.setText(subTitle);
            // With no identifier (no app or no resources), the icon is left as it is, so a reused
            // holder keeps its earlier image.
            if (identifier != null) {
                holder.getIcon().setImageResource(identifier.intValue());
            }
        } catch (Throwable thrown) {
            // A missing key or an out-of-range position raises JSONException here, and the
            // exception is thrown on as it is instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public CrashAssistTipsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets layout params from the
        // RecyclerView without being added to it here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crash_assist_tip, parent, false);
        return new CrashAssistTipsViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        Integer count;
        JSONArray list = this.mList;
        if (list != null) {
            count = Integer.valueOf(list.length());
        } else {
            count = null;
        }
        return count.intValue();
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
