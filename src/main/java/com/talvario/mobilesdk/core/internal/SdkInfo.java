/*
 * SdkInfo declares create overloads that each take a concrete type and return the interface it
 * stands for. Its Companion is a DefaultSdkInfo singleton. DefaultSdkInfo supplies a fixed SDK
 * version string and the global coroutine scope. It also looks up the running app's own
 * PackageInfo.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talvario.mobilesdk.util.internal.RuntimeMarker;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Intrinsics;

public interface SdkInfo {
    /**
     * Single shared DefaultSdkInfo; SdkVersionProvider reads the version through it.
     */
    public static final DefaultSdkInfo Companion = DefaultSdkInfo.INSTANCE;

    LocaleInfoProvider create(LocaleProvider localeProvider);

    ConfigStore create(SdkVersionRegistry sdkVersionRegistry);

    CustomVersionProvider create(com.talvario.mobilesdk.core.internal.util.SdkUserAgentProvider customVersionSource);

    VersionNameSource create(PackageVersionInfo packageVersionInfo);

    AuthValidator create(NotAuthenticatedValidator notAuthenticatedValidator);

    public static final class DefaultSdkInfo {
        static final DefaultSdkInfo INSTANCE = new DefaultSdkInfo();

        private DefaultSdkInfo() {
        }

        @SdkVersionName
        public final String getVersion() {
            // Fixed constant compiled into the SDK; every version route in SdkVersionProvider ends
            // here.
            return "8.0.0";
        }

        @RuntimeMarker
        public final CoroutineScope getCoroutineScope() {
            // Always the same shared instance, the same one GlobalScopeProvider returns.
            return GlobalScope.INSTANCE;
        }

        public final PackageInfo getPackageInfo(Context context) {
            try {
                Intrinsics.checkNotNullParameter(context, "context");
                // Looks up the package the context itself belongs to, so the app's own package
                // info is returned.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
                Intrinsics.checkNotNullExpressionValue(packageInfo, "getPackageInfo(...)");
                return packageInfo;
            } catch (PackageManager.NameNotFoundException e) {
                // The NameNotFoundException propagates unwrapped even though the method declares
                // no checked exception.
                throw rethrowUnchecked(e);
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // At the call site T is inferred as an unchecked type, and the cast is erased, so the
            // original throwable is thrown unchanged. The RuntimeException return type only lets
            // the caller write throw.
            throw (T) thrown;
        }
    }
}
