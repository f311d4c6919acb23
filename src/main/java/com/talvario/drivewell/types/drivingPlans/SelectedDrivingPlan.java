package com.talvario.drivewell.types.drivingPlans;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

/**
 * The body that creates or changes a user driving plan: the chosen plan's id and the date it
 * starts from. A null date is left out of the JSON (an update changes the plan only).
 */
public class SelectedDrivingPlan implements SerializableToJSON {
    public static final Type SERIALIZABLE_TYPE = new TypeToken<SelectedDrivingPlan>() {
    }.getType();

    @SerializedName("driving_plan")
    public int driving_plan;

    @SerializedName("start_date")
    public String start_date;

    public SelectedDrivingPlan(int drivingPlan, String startDate) {
        this.driving_plan = drivingPlan;
        this.start_date = startDate;
    }

    @Override
    public Type getResultSegmentType() {
        return new TypeToken<ResultSegment<SelectedDrivingPlan>>() {
        }.getType();
    }

    @Override
    public Type getSerializableType() {
        return SERIALIZABLE_TYPE;
    }

    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this, getSerializableType());
    }
}
