package com.talvario.sdk;

import L0.a_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageBroadcastReceiver extends a_2 {
    public abstract String getServiceName();

    @Override // L0.a_2
    public void onReceive(Context context, Intent intent) {
        // Retargets the incoming intent itself at the subclass's service in this package, so its
        // extras reach the service unchanged.
        a_2.startWakefulService(context, intent.setComponent(new ComponentName(context.getPackageName(), getServiceName())));
        setResultCode(-1);
    }
}
