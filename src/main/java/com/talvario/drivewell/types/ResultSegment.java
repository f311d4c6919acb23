/*
 * Models one page of a paged server listing: a count, next and previous links, a self link and
 * that page's results. Gson maps them by their SerializedName keys. toJSONString writes the object
 * back through the shared Gson from GsonHelper.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.bundle.StringUtils2;
import com.google.gson.annotations.SerializedName;

public class ResultSegment<T extends SerializableToJSON> implements SerializableToJSON {
    @SerializedName("count")
    public int count;

    /**
     * Package-private, unlike the other fields; the only reader in this class is toString.
     */
    @SerializedName("_links")
    Link links;

    @SerializedName("next")
    public String next;

    @SerializedName("previous")
    public String previous;

    @SerializedName("results")
    public List<T> results;

    public static class Link {
        @SerializedName("self")
        public String self;

        @Override
        public String toString() {
            return StringUtils2.concat("{ self = '", this.self, "'}");
        }
    }

    @Override // com.talvario.drivewell.types.groups.SerializableToJSON
    public Type getResultSegmentType() {
        return getSerializableType();
    }

    @Override // com.talvario.drivewell.types.groups.SerializableToJSON
    public Type getSerializableType() {
        // The anonymous TypeToken captures ResultSegment<T> with T as a type variable, so the
        // returned Type is the same for every instance, whatever its element type.
        // getResultSegmentType returns this same Type.
        return new TypeToken<ResultSegment<T>>() {
        }.getType();
    }

    @Override // com.talvario.drivewell.types.groups.SerializableToJSON
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString() {
        // count is boxed for %d. A null next or previous prints as 'null' inside the quotes.
        return String.format("{count = %d, next = '%s', previous = '%s', results = %s, _links = %s}", Integer.valueOf(this.count), this.next, this.previous, this.results, this.links);
    }
}
