/*
 * Supplies SDK objects that are built from an Android Context. The Model is an AppModel, the
 * PassThroughManager is built from a Model plus a Context, and the PassThruRequester and
 * UserManager come from their static get(Context) accessors. Each method checks its arguments for
 * null first and throws at once, so a null never reaches the SDK.
 */
package com.talvario.drivewell.common.di;

import android.content.Context;

import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.sdk.AppModel;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;

import kotlin.jvm.internal.Intrinsics;

public final class CmtSdkModule {
    public static final int $stable = 0;

    public final Model provideAppModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppModel(context);
    }

    /**
     * Takes the Model from the caller instead of constructing one, so the manager is tied to
     * whatever Model the injector supplies.
     */
    public final PassThroughManager providePassThroughManager(Model model, Context context) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(context, "context");
        return PassThroughManager.create(model, context);
    }

    public final PassThruRequester providePassThruRequester(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PassThruRequester passThruRequester = PassThruRequester.get(context);
        // Throws right away if get returns null, because the declared return type is non-null.
        Intrinsics.checkNotNullExpressionValue(passThruRequester, "get(...)");
        return passThruRequester;
    }

    public final UserManager providesUserManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserManager userManager = UserManager.get(context);
        Intrinsics.checkNotNullExpressionValue(userManager, "get(...)");
        return userManager;
    }
}
