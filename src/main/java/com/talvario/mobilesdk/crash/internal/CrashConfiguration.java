/*
 * Immutable holder for one crash-assist base URL string, which is rejected if null both at
 * construction and in copy. Equality and hash code depend only on that string, so two instances
 * with the same URL are interchangeable as map keys. toString prints the URL under the label built
 * in the StringBuilder.
 */
package com.talvario.mobilesdk.crash.internal;

public final class CrashConfiguration {
    /**
     * Set once in the constructor and never reassigned; both getters return this same value.
     */
    private final String baseUrl;

    public final String getCrashAssistBaseUrl() {
        return this.baseUrl;
    }

    public final CrashConfiguration copy(final String crashAssistBaseUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crashAssistBaseUrl, "crashAssistBaseUrl");
        return new CrashConfiguration(crashAssistBaseUrl);
    }

    /**
     * Bit 0 of n chooses the default: when set, the current URL is kept, so copy$default(c, "x",
     * 1, null) returns a copy equal to c; when clear, s is used. The last argument is ignored.
     */
    public static CrashConfiguration copy$default(final CrashConfiguration crashConfiguration, final String s, final int n, final Object o) {
        return crashConfiguration.copy((n & 0x1) != 0x0 ? crashConfiguration.baseUrl : s);
    }

    public CrashConfiguration(final String crashAssistBaseUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crashAssistBaseUrl, "crashAssistBaseUrl");
        this.baseUrl = crashAssistBaseUrl;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof CrashConfiguration) {
                final CrashConfiguration crashConfiguration = (CrashConfiguration)o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.baseUrl, crashConfiguration.baseUrl)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return this.baseUrl.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("CmtCrashConfiguration(crashAssistBaseUrl=");
        sb.append(this.baseUrl);
        sb.append(')');
        return sb.toString();
    }
}
