/*
 * Generic base for Gson models that carry an integer id, a long user id and a pair of links. Both
 * getSerializableType and the ResultSegment type built here use the runtime class. A subclass such
 * as UserGroup therefore serializes and parses its own fields without overriding either method.
 */
package com.talvario.drivewell.managers.models;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

public class BaseUserIdWithLinks<T extends SerializableToJSON> implements SerializableToJSON {
    @Override
    public Type getResultSegmentType() {
        return resultSegmentOf(getClass());
    }

    /**
     * Builds ResultSegment<itemType> by hand rather than with TypeToken, because the item type is
     * known only at runtime from getClass(). A TypeToken written over T would keep the unresolved
     * type variable instead of a concrete class.
     */
    private static Type resultSegmentOf(final Type itemType) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[] {itemType};
            }

            @Override
            public Type getRawType() {
                return ResultSegment.class;
            }

            @Override
            public Type getOwnerType() {
                return ResultSegment.class.getEnclosingClass();
            }
        };
    }

    @Override
    public Type getSerializableType() {
        return getClass();
    }

    @SerializedName("id")
    public Integer id;

    @SerializedName("user_id")
    public Long userId;

    @SerializedName("_links")
    public Link links;

    /**
     * Passing getClass() rather than the declared type makes Gson write the subclass's fields as
     * well.
     */
    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this, this.getClass());
    }

    public static class Link {
        @SerializedName("self")
        public String self;

        @SerializedName("detail")
        public String detail;

        @Override
        public String toString() {
            return "{ detail = '" + detail + "', self = '" + self + "'}";
        }
    }
}
