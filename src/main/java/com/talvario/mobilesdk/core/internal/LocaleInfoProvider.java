package com.talvario.mobilesdk.core.internal;

/**
 * The locale sent with each request.
 */
public interface LocaleInfoProvider {
    String getLocale();

    /**
     * Lets Kotlin callers read the locale as localeInfo().
     */
    default String invoke() {
        return getLocale();
    }
}
