/*
 * Gson model of a user's last location record, with boxed Float readings, string timestamps and a
 * user id. The boxed types leave absent JSON values null.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

public class LastLocation implements SerializableToJSON {
    @SerializedName("user_id")
    public Integer userId;

    public Float lat;
    public Float lon;
    public Float alt;
    public Float acc;
    public Float sp;
    public Float b;
    public String ts;

    @SerializedName("last_update_ts")
    public String lastUpdateTs;

    @Override
    public Type getResultSegmentType() {
        return new TypeToken<ResultSegment<LastLocation>>() {
        }.getType();
    }

    @Override
    public Type getSerializableType() {
        return LastLocation.class;
    }

    /**
     * Serializes against LastLocation.class explicitly, so a subclass instance would have only
     * LastLocation's fields written.
     */
    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this, getSerializableType());
    }
}
