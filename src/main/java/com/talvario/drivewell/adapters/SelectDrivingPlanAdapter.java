/*
 * Shows a list of driving plans as RecyclerView rows, each with a title, a monthly and yearly
 * distance budget and a select button. onBindViewHolder takes the plan at the row's position,
 * attaches the shared selection listener to the row's button and lets the view holder fill in the
 * text. Budgets are kept in kilometres and converted to miles when the static preference flag is
 * set. Titles come from the marketing manager and fall back to the plan handle. A click reports
 * the row's adapter position rather than a plan, so the caller indexes its own list or
 * getDrivinglans().
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.types.drivingPlans.DrivingPlan;

import java.util.List;
import java.util.Locale;

public class SelectDrivingPlanAdapter extends RecyclerView.Adapter<SelectDrivingPlanAdapter.DrivingPlanViewHolder> {

    private List<DrivingPlan> mPlans;
    private LayoutInflater mInflater;
    private OnDrivingPlanSelectedListener mListener;
    /**
     * Static, so every instance shares it: each constructor call overwrites it, and the inner view
     * holders read it through isMilesPreferred().
     */
    private static boolean isMilesPrefered;
    private MarketingMaterialsManager mMarketing;

    public SelectDrivingPlanAdapter(Context context, MarketingMaterialsManager marketingMaterialsManager, List<DrivingPlan> drivingPlans, OnDrivingPlanSelectedListener listener, boolean isMiles) {
        mPlans = drivingPlans;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
        isMilesPrefered = isMiles;
        mMarketing = marketingMaterialsManager;
    }

    @Override
    public DrivingPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_holder_driving_plan, parent, false);
        return new DrivingPlanViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mPlans.size();
    }

    /**
     * Returns the same list the adapter renders, so an index from OnDrivingPlanSelectedListener
     * can be resolved against it.
     */
    public List<DrivingPlan> getDrivinglans(){
        return mPlans;
    }
    public static MarketingMaterialsManager getMarketingManager(SelectDrivingPlanAdapter a){
        return a.mMarketing;
    }

    public static boolean isMilesPreferred(){
        return isMilesPrefered;
    }

    @Override
    public void onBindViewHolder(DrivingPlanViewHolder holder, int position) {
        DrivingPlan drivingPlan = mPlans.get(position);
        holder.setSelectButtonClickListener(mListener);
        holder.bind(drivingPlan);
    }

    public interface OnDrivingPlanSelectedListener {
        /**
         * index is the row's adapter position at click time, which RecyclerView gives as
         * NO_POSITION if the row is no longer tied to an item.
         */
        void onDrivingPlanSelected(int index);
    }

    public class DrivingPlanViewHolder extends RecyclerView.ViewHolder {

        private  TextView mPlanTitle;
        private TextView mMilesMonth;
        private TextView mMilesYear;
        private TextView mDescription;
        private Button mButtonSelect;
        private TextView mValueYear;
        private TextView mPlanFetures;
        public DrivingPlanViewHolder(View itemView) {
            super(itemView);
            mPlanTitle = (TextView) itemView.findViewById(R.id.textViewPlanTitle);
            mMilesMonth = (TextView) itemView.findViewById(R.id.planMilesMonth);
            mMilesYear = (TextView) itemView.findViewById(R.id.planMilesYear);
            mDescription = (TextView) itemView.findViewById(R.id.planDescription);
            mButtonSelect = (Button) itemView.findViewById(R.id.buttonSelectPlan);
            mValueYear = (TextView) itemView.findViewById(R.id.planValueYear);
            mPlanFetures = (TextView) itemView.findViewById(R.id.textViewFeatures);
        }

        public void bind(DrivingPlan plan) {
            // The budget is in kilometres. With miles preferred it is multiplied by 0.621371, so
            // 1000 km becomes 621.371, shown as 621 per month and round(621.371 × 12) = 7456 per
            // year.
            float DsitanceKm = (float) plan.distance_budget_km;
            String val = null;
            String dist = null;
            if (isMilesPreferred()) {
                DsitanceKm = (float) plan.distance_budget_km * 0.621371f;
                val = itemView.getContext().getString(R.string.miles);
            }
            else val = itemView.getContext().getString(R.string.km);

            //bold font
            mMilesMonth.setTypeface(null, Typeface.BOLD);
            mPlanTitle.setTypeface(null, Typeface.BOLD);
            mPlanFetures.setTypeface(null, Typeface.BOLD);
            //set plan title
            mPlanTitle.setText(plan.handle);

            //set monthly distance
            float sd = (float) DsitanceKm;
            // The unit name is inserted into a format string resource, and the rounded monthly
            // figure is placed in front of it with a space.
            String value = String.format(Locale.getDefault(), itemView.getContext().getString(R.string.sendDrivingDataPDM), val);
            dist = Math.round(sd) + " " + value;
            mMilesMonth.setText(dist);

            String yearly = String.format(Locale.getDefault(), itemView.getContext().getString(R.string.yearlyPDM), val);
            mValueYear.setText(yearly);
            float sdY = (float) DsitanceKm;
            // The yearly figure multiplies the unrounded monthly value by twelve and rounds once,
            // so the monthly rounding error is not multiplied as well.
            mMilesYear.setText(String.valueOf(Math.round(sdY * 12)));

            // Replaces the handle set above with the marketing text when there is any.
            mPlanTitle.setText(getPlanTitle(plan));
        }

        private String getPlanTitle(DrivingPlan plan) {
            // Reaches the manager through the enclosing adapter instance, since the holder is an
            // inner class bound to it.
            MarketingMaterialsManager marketingManager = getMarketingManager(SelectDrivingPlanAdapter.this);
            MarketingMaterial item = marketingManager.resolve(plan.handle);
            // A missing material, or one whose text is null or empty, falls back to the raw
            // handle.
            if (item == null || TextUtils.isEmpty(item.getText()))
                return plan.handle;
            return item.getText();
        }

        public void setSelectButtonClickListener(OnDrivingPlanSelectedListener drivingPlanSelectedListener) {
            mButtonSelect.setOnClickListener(v->selectPlan(drivingPlanSelectedListener, v));
        }

        private void selectPlan(OnDrivingPlanSelectedListener listener, View v) {
            listener.onDrivingPlanSelected(getAdapterPosition());
        }
    }
}
