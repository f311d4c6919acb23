package com.talvario.sdk;

import com.talvario.sdk.util.GsonHelper;
import com.google.firebase.messaging.RemoteMessage;

import app.sensor.c0_2;

public final class PushMessageIntentServiceKt {
    /**
     * A cmt_command payload takes priority over collapse_key. If cmt_command has no name, null is
     * returned without trying collapse_key.
     */
    public static final RemoteAction getRemoteAction(RemoteMessage remoteMessage) {
        c0_2.t(remoteMessage, "<this>");
        if (((androidx.collection.f_2) remoteMessage.a()).containsKey("cmt_command")) {
            String command = (String) ((androidx.collection.f_2) remoteMessage.a()).get("cmt_command");
            com.google.gson.h_2 name = ((com.google.gson.JsonObject) GsonHelper.getGson().d(com.google.gson.JsonObject.class, command)).w("name");
            if (name != null) {
                return RemoteAction.make(name.r(), remoteMessage.a());
            }
        } else {
            String string = remoteMessage.a.getString("collapse_key");
            if (string != null) {
                return RemoteAction.make(string, remoteMessage.a());
            }
        }
        return null;
    }
}
