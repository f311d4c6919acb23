/*
 * Immutable value pairing a message id string with a JSON object payload, with value-based
 * equality, hashing and copying. The constructor and copy reject null for both fields, so hashCode
 * can call both without checks. Each field has two getters that return the same reference, so
 * either name gives the same result.
 */
package com.talvario.mobilesdk.internalcoreapi.internal;

import kotlin.jvm.internal.Intrinsics;

public final class CmtPushMessage {
    private final kotlinx.serialization.json.JsonObject data;
    private final String messageId;

    /**
     * Builds a copy where each set mask bit keeps the current field: bit 1 keeps messageId and bit
     * 2 keeps data. For example, mask 2 with a new id yields that id with the old payload, and
     * mask 3 yields an equal copy whatever values are passed.
     */
    public static CmtPushMessage copy$default(CmtPushMessage cmtPushMessage, String str, kotlinx.serialization.json.JsonObject jsonDataClass, int i, Object obj) {
        if ((i & 1) != 0) {
            str = cmtPushMessage.messageId;
        }
        return cmtPushMessage.copy(str, (i & 2) != 0 ? cmtPushMessage.data : jsonDataClass);
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final kotlinx.serialization.json.JsonObject getData() {
        return this.data;
    }

    public final CmtPushMessage copy(String id, kotlinx.serialization.json.JsonObject data) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(data, "data");
        return new CmtPushMessage(id, data);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CmtPushMessage)) {
            return false;
        }
        CmtPushMessage cmtPushMessage = (CmtPushMessage) other;
        return Intrinsics.areEqual(this.messageId, cmtPushMessage.messageId) && Intrinsics.areEqual(this.data, cmtPushMessage.data);
    }

    @Override
    public int hashCode() {
        // Weights the id by 31 before adding the payload hash, which keeps the result consistent
        // with equals because both compare the same two fields.
        return (this.messageId.hashCode() * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        // Prints the messageId field under the label "id".
        return "CmtPushMessage(id=" + this.messageId + ", data=" + this.data + ")";
    }

    public CmtPushMessage(String id, kotlinx.serialization.json.JsonObject data) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(data, "data");
        this.messageId = id;
        this.data = data;
    }

    public final kotlinx.serialization.json.JsonObject getPayload() {
        return this.data;
    }

    public final String getId() {
        return this.messageId;
    }
}
