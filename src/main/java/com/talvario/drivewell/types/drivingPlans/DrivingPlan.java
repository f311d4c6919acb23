package com.talvario.drivewell.types.drivingPlans;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

/**
 * A monthly driving plan the server offers: its handle (a marketing-material key or the title
 * itself), the distance it allows per month and whether the user may pick it.
 */
public class DrivingPlan implements SerializableToJSON {
    public static final Type SERIALIZABLE_TYPE = new TypeToken<DrivingPlan>() {
    }.getType();
    public static final Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<DrivingPlan>>() {
    }.getType();

    @SerializedName("id")
    public int id;

    @SerializedName("handle")
    public String handle;

    @SerializedName("distance_budget_km")
    public Integer distance_budget_km;

    @SerializedName("eligible")
    public boolean eligible;

    @Override
    public Type getResultSegmentType() {
        return RESULTSEGMENT_TYPE;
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
