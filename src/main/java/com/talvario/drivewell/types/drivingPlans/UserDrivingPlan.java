/*
 * Holds the plan a user has chosen in a form that Gson writes and reads, and carries it across a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order: id,
 * driving_plan, then end_date as epoch milliseconds, with -1 standing for no date. JSON goes
 * through GsonHelper's Gson with the type tokens built once here.
 */
package com.talvario.drivewell.types.drivingPlans;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * The plan a user has chosen for a month: driving_plan is the id of the chosen DrivingPlan and
 * end_date the end of the month it covers. Parcelable, so a screen can hand it to the plan picker.
 */
public class UserDrivingPlan implements SerializableToJSON, Parcelable {
    /**
     * The tokens are built once at class load, so the getters below hand out the same instances
     * each time.
     */
    public static final Type SERIALIZABLE_TYPE = new TypeToken<UserDrivingPlan>() {
    }.getType();
    public static final Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<UserDrivingPlan>>() {
    }.getType();

    @SerializedName("id")
    public int id;

    @SerializedName("driving_plan")
    public int driving_plan;

    @SerializedName("end_date")
    public Date end_date;

    public UserDrivingPlan() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, so a change on one side needs the same
     * change on the other.
     */
    protected UserDrivingPlan(Parcel in) {
        id = in.readInt();
        driving_plan = in.readInt();
        long endDate = in.readLong();
        // -1 is the marker writeToParcel writes for a null date; any other value becomes a Date
        // from epoch milliseconds.
        end_date = endDate == -1 ? null : new Date(endDate);
    }

    public static final Creator<UserDrivingPlan> CREATOR = new Creator<UserDrivingPlan>() {
        @Override
        public UserDrivingPlan createFromParcel(Parcel in) {
            return new UserDrivingPlan(in);
        }

        @Override
        public UserDrivingPlan[] newArray(int size) {
            return new UserDrivingPlan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(driving_plan);
        // A null end_date is written as -1, so the long is always present and the reader stays in
        // step.
        dest.writeLong(end_date == null ? -1 : end_date.getTime());
    }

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
        // The declared type token makes Gson write the @SerializedName keys id, driving_plan and
        // end_date.
        return GsonHelper.getGson().toJson(this, getSerializableType());
    }
}
