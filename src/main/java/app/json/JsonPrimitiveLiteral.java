/*
 * JSON primitive kept as text, flagged as string or bare literal, with an optional descriptor that
 * must be inline. Equality and hashing use only the flag and the text; toString returns a bare
 * literal as is and passes string content through B_2.a into a builder.
 */
package app.json;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.internal.B_2;

import kotlin.jvm.internal.Intrinsics;

public final class JsonPrimitiveLiteral extends kotlinx.serialization.json.e_2 {
    public final String content;
    public final SerialDescriptor descriptor;
    public final boolean isString;

    public JsonPrimitiveLiteral(Object body, boolean isString, SerialDescriptor descriptor) {
        super();
        Intrinsics.checkNotNullParameter(body, "body");
        this.isString = isString;
        this.descriptor = descriptor;
        // Any body is stored as its toString, so the Integer 5 and the String "5" give the same
        // content.
        String obj = body.toString();
        this.content = obj;
        // Checked after the fields are set; null passes, a non-inline descriptor throws.
        if (descriptor != null && !descriptor.isInline()) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @Override
    public String c() {
        return this.content;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && JsonPrimitiveLiteral.class == other.getClass()) {
            JsonPrimitiveLiteral jsonPrimitiveLiteral = (JsonPrimitiveLiteral) other;
            // Content "5" as a string and "5" as a literal are unequal because the flags differ.
            return this.isString == jsonPrimitiveLiteral.isString && Intrinsics.areEqual(this.content, jsonPrimitiveLiteral.content);
        }
        return false;
    }

    public int hashCode() {
        // Hashes the same two fields equals compares, so equal literals get equal hashes.
        int hashCode = Boolean.hashCode(this.isString) * 31;
        return this.content.hashCode() + hashCode;
    }

    public String toString() {
        String str = this.content;
        if (!this.isString) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        B_2.a(str, sb);
        str = sb.toString();
        Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
        return str;
    }
}
