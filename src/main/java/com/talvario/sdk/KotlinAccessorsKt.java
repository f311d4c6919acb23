/*
 * Static helper that hands a Context to a CmtService through its attachContext method.
 */
package com.talvario.sdk;

import android.content.Context;

public final class KotlinAccessorsKt {
    public static final  void doAttachBaseContext(CmtService service, Context context) {
        service.attachContext(context);
    }
}
