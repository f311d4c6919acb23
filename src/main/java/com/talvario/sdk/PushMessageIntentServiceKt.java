/*
 * Derives a RemoteAction from a push message: when the data holds a cmt_command entry, the action
 * name is that JSON object's name field; otherwise the collapse key is the name. The whole data
 * map becomes the action's arguments. Null is returned when cmt_command has no name or there is no
 * collapse key.
 */
package com.talvario.sdk;

import com.talvario.sdk.util.GsonHelper;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;

public final class PushMessageIntentServiceKt {
    public static final RemoteAction getRemoteAction(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "<this>");
        if (remoteMessage.getData().containsKey("cmt_command")) {
            String command = remoteMessage.getData().get("cmt_command");
            com.google.gson.JsonElement name = GsonHelper.getGson().fromJson(command, com.google.gson.JsonObject.class).get("name");
            if (name != null) {
                return RemoteAction.make(name.getAsString(), remoteMessage.getData());
            }
        } else {
            String string = remoteMessage.getCollapseKey();
            if (string != null) {
                return RemoteAction.make(string, remoteMessage.getData());
            }
        }
        return null;
    }
}
