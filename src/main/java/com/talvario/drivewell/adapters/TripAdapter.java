package com.talvario.drivewell.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.Model;
import com.talvario.sdk.TripManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.util.Sp;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.squareup.otto.Subscribe;

/**
 * The list of trips the trip screens show, one row per processed trip summary. It also fills the
 * single trip views of the dashboard card, the distraction summary and the trip details screen
 * (fillView), and lets the user label trips, one at a time or in bulk edit.
 */
public class TripAdapter extends ArrayAdapter<ProcessedTripSummary> {
    /** Also the image loader's tag of the rows (TripListFragment pauses it while flinging). */
    public static final String TAG = "TripAdapter";
    private static final String PREF_SHOWED_RECORDING_DIALOG_TIME = "trip_list_showed_recording_dialog_time";
    private static final String PREF_SHOWED_LABEL_DIALOG_TIME = "trip_list_showed_label_dialog_time";

    private final Context mContext;
    private final LayoutInflater mInflater;
    /** Drive ids of the rows checked in bulk edit. */
    private final Set<String> mSelectedDriveIds = new HashSet<>();
    private boolean mBulkEdit;
    private boolean mMilesPreferred;
    private boolean mLabellingEnabled;

    public TripAdapter(Context context) {
        super(context, 0);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        refresh();
    }

    /**
     * A trip view to relabel: the trip, the view showing it and the screen's root layout.
     */
    public static class EditRow {
        public final ProcessedTripSummary trip;
        public final View view;
        public final ViewGroup parent;

        public EditRow(ProcessedTripSummary trip, View view, ViewGroup parent) {
            this.trip = trip;
            this.view = view;
            this.parent = parent;
        }
    }

    /** The rows are the trips of the newest trip list on the bus (DwApp registers its list adapter). */
    @Subscribe
    public void onTripListChanged(TripList tripList) {
        setNotifyOnChange(false);
        clear();
        if (tripList.trips != null) {
            addAll(tripList.trips);
        }
        notifyDataSetChanged();
    }

    /** Re-reads the settings the trip views depend on (units, labelling). */
    public void refresh() {
        mMilesPreferred = Utils.isMilesPreferred();
        mLabellingEnabled = ConfigUtils.shouldEnableTripLabelling(mContext);
    }

    public Date getShowedRecordingDialogTime() {
        return getTime(PREF_SHOWED_RECORDING_DIALOG_TIME);
    }

    public Date getShowedLabelDialogTime() {
        return getTime(PREF_SHOWED_LABEL_DIALOG_TIME);
    }

    public void setShowedRecordingDialogTime() {
        Sp.get().edit().putLong(PREF_SHOWED_RECORDING_DIALOG_TIME, System.currentTimeMillis()).apply();
    }

    public void setShowedLabelDialogTime() {
        Sp.get().edit().putLong(PREF_SHOWED_LABEL_DIALOG_TIME, System.currentTimeMillis()).apply();
    }

    private static Date getTime(String key) {
        long time = Sp.get().getLong(key, 0L);
        return time > 0L ? new Date(time) : null;
    }

    /** Bulk edit shows a check box on each row that can be labelled; leaving it clears the checks. */
    public void setBulkEdit(boolean bulkEdit) {
        mBulkEdit = bulkEdit;
        if (!bulkEdit) {
            mSelectedDriveIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The bulk edit action: the checked trips get the mode the user picks, then the action mode
     * ends. Without a checked trip the user is told to check some first.
     */
    public void bulkEditClicked(ActionMode actionMode) {
        List<ProcessedTripSummary> trips = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            ProcessedTripSummary trip = getItem(i);
            if (trip != null && mSelectedDriveIds.contains(trip.driveId)) {
                trips.add(trip);
            }
        }
        if (trips.isEmpty()) {
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.bulk_edit_title)
                    .setMessage(R.string.bulk_edit_nothing_selected)
                    .setPositiveButton(android.R.string.ok, TripAdapter::onAlertClick)
                    .show();
            return;
        }
        getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.TRIPLIST, "button_tap", AppAnalyticsScreenDw.TRIPLIST_BULK_LABEL, null);
        showModeDialog(mode -> {
            TripManager tripManager = getModel().getTripManager();
            for (ProcessedTripSummary trip : trips) {
                tripManager.setUserTransportationMode(trip.driveId, mode);
            }
            if (actionMode != null) {
                actionMode.finish();
            }
            // The list and the cards pick their trips again by the new labels.
            tripManager.loadTripList();
        });
    }

    /**
     * The label dialog of one trip. The picked mode goes on the bus: the open screens apply it
     * (the trip details screen stores it); from a list or card it is stored here.
     */
    public void showTransportationDialogSingle(EditRow row, boolean fromDetails, AppAnalyticsScreenDefault screen) {
        if (row == null || row.trip == null || !canLabelTrip(row.trip)) {
            return;
        }
        getAnalyticsLogger().logCustomEvent(screen, "popup_appear", AppAnalyticsScreenDw.TRIP_LABEL_DEFINITION_POPUP, null);
        showModeDialog(mode -> {
            getAnalyticsLogger().logCustomEvent(screen, "button_tap", getLabelAnalytics(mode), null);
            if (!fromDetails) {
                getModel().getTripManager().setUserTransportationMode(row.trip.driveId, mode);
            }
            BusProvider.getInstance().post(mode);
            if (!fromDetails && row.view != null) {
                fillView(row.trip, row.view, row.parent, false, screen == AppAnalyticsScreenDefault.OVERVIEW);
            }
        });
    }

    private interface ModeListener {
        void onModePicked(UserTransportationMode mode);
    }

    private void showModeDialog(ModeListener listener) {
        UserTransportationMode[] modes = UserTransportationMode.values();
        List<String> titles = new ArrayList<>();
        for (UserTransportationMode mode : modes) {
            titles.add(getString(mode));
        }
        TypedArray icons = mContext.getResources().obtainTypedArray(R.array.user_transportation_mode_icons);
        TransportationModeAdapter adapter = new TransportationModeAdapter(mContext, titles, icons, Arrays.asList(modes), false);
        ListView listView = new ListView(mContext);
        listView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.trip_label_dialog_title)
                .setView(listView)
                .setNegativeButton(android.R.string.cancel, TripAdapter::onDialogClick)
                .create();
        dialog.setOnDismissListener(d -> icons.recycle());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            listener.onModePicked(adapter.getMode(position));
            onDialogViewClick(this, dialog, view);
        });
        dialog.show();
    }

    /** A tap in one of the adapter's dialogs that ends it (a picked mode). */
    public static void onDialogViewClick(TripAdapter adapter, Dialog dialog, View view) {
        dialog.dismiss();
    }

    /** Cancel of the label dialog. */
    public static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** OK of the "nothing checked" alert of bulk edit. */
    public static void onAlertClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A finished trip can be labelled while labelling is on; with the labelling time limit on,
     * only until the limit's hours have passed since the trip ended.
     */
    public boolean canLabelTrip(ProcessedTripSummary trip) {
        if (trip == null || !mLabellingEnabled || trip.tripState != TripState.COMPLETE || trip.tagOnly) {
            return false;
        }
        if (ConfigUtils.isTripLabelingFeatureEnabled(mContext) && trip.end != null && trip.end.ts != null) {
            long hours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - trip.end.ts.getTime());
            return hours < ConfigUtils.getTripLabelingHours(mContext);
        }
        return true;
    }

    /** The mode's icon; a trip that cannot be labelled shows the disabled icon. */
    public int getImageResId(UserTransportationMode mode, boolean enabled) {
        if (!enabled) {
            return R.drawable.ic_mode_disabled;
        }
        if (mode == null) {
            return R.drawable.ic_mode_driver;
        }
        TypedArray icons = mContext.getResources().obtainTypedArray(R.array.user_transportation_mode_icons);
        try {
            return icons.getResourceId(mode.ordinal(), R.drawable.ic_mode_driver);
        } finally {
            icons.recycle();
        }
    }

    /** The mode's name as the user sees it (R.array.user_transportation_modes, in enum order). */
    public String getString(UserTransportationMode mode) {
        if (mode == null) {
            mode = UserTransportationMode.DRIVER;
        }
        String[] names = mContext.getResources().getStringArray(R.array.user_transportation_modes);
        return mode.ordinal() < names.length ? names[mode.ordinal()] : mode.name();
    }

    /**
     * The trip's start in its own time zone, e.g. "Dec 14, 2026 5:42 PM"; shortDate leaves the
     * year out, twoLines puts the time on a line of its own. A trip not driven carries its label.
     */
    public Spanned formatDateTime(Date date, boolean shortDate, TimeZone tz, boolean twoLines, UserTransportationMode mode, ProcessedTripSummary trip) {
        if (date == null) {
            return Html.fromHtml("");
        }
        DateFormat day = shortDate ? new java.text.SimpleDateFormat("EEE, MMM d", Locale.getDefault())
                : DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        TimeZone zone = tz != null ? tz : TimeZone.getDefault();
        day.setTimeZone(zone);
        time.setTimeZone(zone);
        StringBuilder text = new StringBuilder("<b>").append(Html.escapeHtml(day.format(date))).append("</b>")
                .append(twoLines ? "<br/>" : " ").append(Html.escapeHtml(time.format(date)));
        if (trip != null && trip.tripState == TripState.RECORDING) {
            text.append(" · ").append(Html.escapeHtml(mContext.getString(R.string.trip_recording_now)));
        } else if (mode != null && Utils.isTransportationLabelNonDriving(mode)) {
            text.append(" · ").append(Html.escapeHtml(getString(mode)));
        }
        return Html.fromHtml(text.toString());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : mInflater.inflate(R.layout.trip_list_item, parent, false);
        fillView(getItem(position), row, parent, false, false);
        return row;
    }

    /**
     * Fills the trip views found in view: date, distance, duration, stars, label and business
     * note; views a layout does not have are skipped. On a card (card) or the details screen
     * (fromDetails) there is no bulk edit check box; elsewhere the footer opens the label dialog.
     */
    public void fillView(ProcessedTripSummary trip, View view, ViewGroup parent, boolean fromDetails, boolean card) {
        if (trip == null || view == null) {
            return;
        }
        UserTransportationMode label = getModel().getTripManager().getEffectiveLabel(trip);

        TextView date = view.findViewById(R.id.trip_date);
        if (date != null && trip.start != null) {
            date.setText(formatDateTime(trip.start.ts, card, trip.tz, false, label, trip));
        }
        TextView distance = view.findViewById(R.id.trip_distance);
        if (distance != null) {
            double km = trip.distanceMapmatchedKm;
            distance.setText(String.format(Locale.getDefault(), "%.1f %s",
                    mMilesPreferred ? Utils.getAsMiles(km) : km,
                    mContext.getString(mMilesPreferred ? R.string.miles : R.string.km)));
        }
        TextView duration = view.findViewById(R.id.trip_duration);
        if (duration != null) {
            long minutes = 0;
            if (trip.start != null && trip.end != null && trip.start.ts != null && trip.end.ts != null) {
                minutes = TimeUnit.MILLISECONDS.toMinutes(trip.end.ts.getTime() - trip.start.ts.getTime());
            }
            duration.setText(mContext.getResources().getQuantityString(R.plurals.trip_duration_minutes, (int) minutes, (int) minutes));
        }
        RatingBar stars = view.findViewById(R.id.rating_bar);
        if (stars != null) {
            // The same ratings as the details screen: a passenger-phone trip has its own stars,
            // a trip not driven has none.
            if (label == UserTransportationMode.DRIVER) {
                stars.setRating(trip.starRating);
            } else if (label == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                stars.setRating(trip.passengerStarRating);
            } else {
                stars.setRating(0);
            }
        }
        boolean canLabel = canLabelTrip(trip);
        ImageView icon = view.findViewById(R.id.icon);
        if (icon != null) {
            icon.setImageResource(getImageResId(label, canLabel));
        }
        TextView labelText = view.findViewById(R.id.trip_label_text);
        if (labelText != null) {
            labelText.setText(getString(label));
        }
        TextView business = view.findViewById(R.id.trip_business_text);
        if (business != null) {
            TripLabel tripLabel = getModel().getTripManager().getDriveLabel(trip.driveId);
            if (tripLabel != null && tripLabel.business != null) {
                String text = mContext.getString(tripLabel.business ? R.string.trip_business : R.string.trip_private);
                if (tripLabel.businessNote != null && !tripLabel.businessNote.isEmpty()) {
                    text = text + ": " + tripLabel.businessNote;
                }
                business.setText(text);
                business.setVisibility(View.VISIBLE);
            } else {
                business.setVisibility(View.GONE);
            }
        }
        CheckBox check = view.findViewById(R.id.trip_item_checkbox);
        if (check != null) {
            check.setOnCheckedChangeListener(null);
            boolean shown = mBulkEdit && !card && !fromDetails && canLabel;
            check.setVisibility(shown ? View.VISIBLE : View.GONE);
            check.setChecked(shown && mSelectedDriveIds.contains(trip.driveId));
            check.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    mSelectedDriveIds.add(trip.driveId);
                } else {
                    mSelectedDriveIds.remove(trip.driveId);
                }
            });
        }
        View footer = view.findViewById(R.id.trip_item_footer);
        if (footer != null && !fromDetails) {
            AppAnalyticsScreenDefault screen = card ? AppAnalyticsScreenDefault.OVERVIEW : AppAnalyticsScreenDefault.TRIPLIST;
            footer.setOnClickListener(canLabel && !mBulkEdit
                    ? v -> showTransportationDialogSingle(new EditRow(trip, view, parent), false, screen)
                    : null);
        }
    }

    private static AppAnalyticsScreenDw getLabelAnalytics(UserTransportationMode mode) {
        switch (mode) {
            case DRIVER:
                return AppAnalyticsScreenDw.DRIVER_LABEL;
            case PASSENGER:
                return AppAnalyticsScreenDw.PASSENGER_LABEL;
            case DRIVER_NO_DISTRACTION:
                return AppAnalyticsScreenDw.PASSENGER_USED_PHONE_LABEL;
            default:
                return AppAnalyticsScreenDw.OTHER_LABEL;
        }
    }

    private DwApplication getApplication() {
        return (DwApplication) mContext.getApplicationContext();
    }

    private Model getModel() {
        return getApplication().getModel();
    }

    private com.talvario.drivewell.util.AppAnalyticsLogger getAnalyticsLogger() {
        return getApplication().getAppAnalyticsLogger();
    }
}
