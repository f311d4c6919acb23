/*
 * Gson model of one driving plan for a vehicle: period dates, purchased and used distances, youth
 * and total trip counts, an optional credit period and links. Identity is the plan id alone,
 * because equals and hashCode ignore every other field. Two snapshots of the same plan with
 * different usage therefore compare equal and collapse into one entry in sets and maps. The class
 * serializes itself through the shared Gson instance and declares
 * ResultSegment<VehicleDrivingPlan> as its paged-result type.
 */
package com.talvario.drivewell.managers.models;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

public class VehicleDrivingPlan implements SerializableToJSON {
    @SerializedName("id")
    public long drivingPlanId;

    @SerializedName("short_vehicle_id")
    public long shortVehicleId;

    @SerializedName("start_date")
    public String startDate;

    @SerializedName("end_date")
    public String endDate;

    @SerializedName("created_date")
    public String createdDate;

    @SerializedName("last_modified_date")
    public String lastModifiedDate;

    /**
     * Private, yet still filled by Gson through reflection. This is the distance that
     * getDistanceDriven and toString report, not distanceKmUsed.
     */
    @SerializedName("distance_km_used_period")
    private double distanceUsedPeriodKm;

    /**
     * Boxed, so an absent or null value in the JSON stays null. isCreditPeriodNull detects that
     * case, and getCreditPeriod maps it to 0.
     */
    @SerializedName("credit_period")
    public Double creditPeriod;

    @SerializedName("final_flag")
    public boolean finalFlag;

    @SerializedName("mileage_expiration_date")
    public String mileageExpirationDate;

    @SerializedName("distance_km_purchased")
    public double distanceKmPurchased;

    @SerializedName("distance_km_last_purchased")
    public double distanceKmLastPurchased;

    @SerializedName("distance_km_used")
    double distanceKmUsed;

    @SerializedName("distance_km_used_youth")
    public double distanceKmUsedYouth;
    @SerializedName("trip_count_youth_period")
    public double tripCountYouthPeriod;

    @SerializedName("trip_count_total_period")
    public double tripCountTotalPeriod;

    @SerializedName("_links")
    public Link links;

    /**
     * Only the detail link is read. The private constructor keeps other code from creating
     * instances, while Gson still builds them reflectively.
     */
    public static class Link {
        @SerializedName("detail")
        String linkDetails;

        private Link() {
        }
    }

    /**
     * Copies field by field. The strings and the Double are immutable, but links is the same Link
     * object as in the source, so both plans share it.
     */
    public VehicleDrivingPlan(VehicleDrivingPlan other) {
        this.drivingPlanId = other.drivingPlanId;
        this.shortVehicleId = other.shortVehicleId;
        this.startDate = other.startDate;
        this.endDate = other.endDate;
        this.createdDate = other.createdDate;
        this.lastModifiedDate = other.lastModifiedDate;
        this.distanceUsedPeriodKm = other.distanceUsedPeriodKm;
        this.creditPeriod = other.creditPeriod;
        this.finalFlag = other.finalFlag;
        this.mileageExpirationDate = other.mileageExpirationDate;
        this.distanceKmPurchased = other.distanceKmPurchased;
        this.distanceKmLastPurchased = other.distanceKmLastPurchased;
        this.distanceKmUsed = other.distanceKmUsed;
        this.distanceKmUsedYouth = other.distanceKmUsedYouth;
        this.tripCountYouthPeriod = other.tripCountYouthPeriod;
        this.tripCountTotalPeriod = other.tripCountTotalPeriod;
        this.links = other.links;
    }

    @SuppressWarnings("unused")
    public VehicleDrivingPlan() {
    }

    @SuppressWarnings({"unused"/* API */, "RedundantSuppression"})
    public String getEndDate() {
        return endDate;
    }

    public long getDrivingPlanId() {
        return drivingPlanId;
    }

    @SuppressWarnings("unused" /* API */)
    public long getShortVehicleId() {
        return shortVehicleId;
    }

    public String getStartDate() {
        return startDate;
    }

    @SuppressWarnings("unused" /* API */)
    public String getCreatedDate() {
        return createdDate;
    }

    @SuppressWarnings("unused" /* API */)
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Returns the period distance in kilometres, or the value converted by Utils.getAsMiles when
     * isMiles is true.
     */
    public double getDistanceDriven(boolean isMiles) {
        return isMiles ? Utils.getAsMiles(distanceUsedPeriodKm) : distanceUsedPeriodKm;
    }

    @SuppressWarnings("unused" /* API */)
    public boolean isCreditPeriodNull() {
        return creditPeriod == null;
    }

    /**
     * Null becomes 0. Otherwise intValue truncates toward zero, so 2.9 gives 2 and -1.5 gives -1.
     */
    public int getCreditPeriod() {
        return creditPeriod == null ? 0 : creditPeriod.intValue();
    }

    @Override
    public String toString() {
        return "DrivingPlanId: " + drivingPlanId + " startDate: " + startDate + " endDate: " + endDate + " distanceUsed: " +
                distanceUsedPeriodKm + " youthTripsCount: " + tripCountYouthPeriod + " tripCountTotalPeriod: " + tripCountTotalPeriod + " distanceYouthKmUsed: " + distanceKmUsedYouth;
    }

    /**
     * A null argument fails the instanceof test and returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof VehicleDrivingPlan)) return false;

        VehicleDrivingPlan drivingPlan = (VehicleDrivingPlan) other;
        return drivingPlanId == drivingPlan.drivingPlanId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(drivingPlanId);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, which lets Gson parse a
     * ResultSegment whose items are VehicleDrivingPlan.
     */
    @Override
    public Type getResultSegmentType() {
        return new TypeToken<ResultSegment<VehicleDrivingPlan>>() {
        }.getType();
    }

    @Override
    public Type getSerializableType() {
        return VehicleDrivingPlan.class;
    }

    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this);
    }
}
