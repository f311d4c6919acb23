/*
 * Builds an analytics event that is written as an "app_events" tuple and rejects bad string fields
 * when it is constructed. The public constructor takes the category from a screen and passes
 * everything to the private one. It then requires at least one of category, action or label, and
 * checks each non-null string against a pattern and a length limit. Any failure throws
 * AppAnalyticsException.
 */
package com.talvario.sdk.internal.types

import com.talvario.sdk.tuple.WritableTuple
import com.talvario.sdk.types.AppAnalyticsException
import com.talvario.sdk.types.AppAnalyticsException.AppAnalyticsErrorType
import com.talvario.sdk.types.AppAnalyticsScreen
import java.util.Locale
import java.util.regex.Pattern

/**
 * The private constructor only stores values, and all validation lives in the secondary
 * constructor, so the checks hold only while this one stays private.
 */
internal class AppAnalyticsEvent private constructor(
        @JvmField val category: String? = null,
        @JvmField val action: String?,
        @JvmField val label: String?,
        @JvmField val identifier: String?,
        @JvmField val value: Int?,
        @JvmField val uiSessionId: Int?,
        val ts: Long
) : WritableTuple("app_events") {

    /**
     * A null screen yields a null category before the checks below run.
     */
    @Throws(AppAnalyticsException::class)
    constructor(
            screen: AppAnalyticsScreen?,
            action: String?,
            label: String?,
            value: Int?,
            identifier: String?,
            uiSessionId: Int?,
            ts: Long,
    ) : this(
            screen?.category,
            action,
            label,
            identifier,
            value,
            uiSessionId,
            ts
    ) {
        // Identifier is left out of this check, so an event with only an identifier set is still
        // rejected.
        if (category == null && action == null && label == null) {
            throw AppAnalyticsException(
                    AppAnalyticsErrorType.ALL_ANALYTICS_FIELDS_ARE_NULL,
                    "At least one of $CATEGORY, $ACTION, or $LABEL must be non null"
            )
        }

        // validate all string fields, and throw the appropriate exception if not valid
        for ((value, propertyName) in
                listOf(
                        category to CATEGORY,
                        action to ACTION,
                        label to LABEL,
                        identifier to IDENTIFIER,
                )) {
            // Fields are checked in category, action, label, identifier order, and the first bad
            // value throws, so later fields are not examined.
            validateStringField(value, propertyName)
        }
    }

    @Throws(AppAnalyticsException::class)
    private fun validateStringField(value: String?, propertyName: String): String? {
        if (value == null) {
            return null
        }

        // Pattern.matches needs the whole string to match, so an empty string or one containing a
        // space fails here, and format is tested before length.
        if (!Pattern.matches(ALPHANUMERIC_PLUS_UNDERSCORES_HYPHENS, value)) {
            throw AppAnalyticsException(
                    AppAnalyticsErrorType.MALFORMATTED_APP_ANALYTICS_STRING_PROPETY,
                    String.format(
                            Locale.US,
                            "%s %s is invalid; only alphanumeric characters and underscores are accepted",
                            propertyName,
                            value
                    )
            )
        } else if (value.length > MAX_LENGTH) {
            // Length is rejected only above MAX_LENGTH: 64 characters pass and 65 throw.
            throw AppAnalyticsException(
                    AppAnalyticsErrorType.APP_ANALYTICS_STRING_PROPERRTY_LENGTH,
                    String.format(
                            Locale.US,
                            "%s is invalid; length must be under 64 characters",
                            propertyName
                    )
            )
        }
        return value
    }

    companion object {
        private const val CATEGORY = "category"
        private const val ACTION = "action"
        private const val LABEL = "label"
        private const val MAX_LENGTH = 64
        private const val ALPHANUMERIC_PLUS_UNDERSCORES_HYPHENS = "^[a-zA-Z0-9_-]+$"
        private const val IDENTIFIER = "identifier"
    }
}
