/*
 * Gives one statistics entry its Gson type and the type of a result page of it, so paged reads can
 * parse each page as ResultSegment<UserDrivingStats>.
 */
package com.talvario.drivewell.types.drivingPlans;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * One entry of the user's driving statistics as the server lists them under
 * /api/v1/user_driving_stats/.
 */
public class UserDrivingStats implements SerializableToJSON {
    /**
     * Both tokens are created at class load and shared by every instance.
     */
    public static final Type SERIALIZABLE_TYPE = new TypeToken<UserDrivingStats>() {
    }.getType();
    public static final Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<UserDrivingStats>>() {
    }.getType();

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
        // Writes with the declared type token rather than the runtime class.
        return GsonHelper.getGson().toJson(this, getSerializableType());
    }
}
