/*
 * Builds a validated analytics event for the "app_events" tuple. The public constructors take a
 * screen, whose getCategory() supplies the category, and delegate to the private primary
 * constructor, which stores the fields. They then reject the event when category, action and label
 * are all null, and run each string field through validateStringField. Any failure surfaces as
 * AppAnalyticsException, so no event object reaches the caller.
 */
package com.talvario.sdk.types

import java.lang.Deprecated as DeprecatedMarker
import com.talvario.sdk.tuple.WritableTuple
import java.util.Locale
import java.util.regex.Pattern

@DeprecatedMarker
class AppAnalyticsEvent private constructor(
    @JvmField val category: String? = null,
    @JvmField val action: String?,
    @JvmField val label: String?,
    @JvmField val identifier: String?,
    @JvmField val value: Int?,
    @JvmField val uiSessionId: Int?,
    val ts: Long
) : WritableTuple("app_events") {

    companion object {
        private const val MAX_LENGTH = 64
        private const val ALPHANUMERIC_PLUS_UNDERSCORES_HYPHENS = "^[a-zA-Z0-9_-]+$"
        private const val CATEGORY = "category"
        private const val ACTION = "action"
        private const val LABEL = "label"
        private const val IDENTIFIER = "identifier"
    }

    @Throws(AppAnalyticsException::class)
    constructor(
        screen: AppAnalyticsScreen?,
        action: String?,
        label: String?,
        value: Int?,
        identifier: String?,
        uiSessionId: Int?,
        ts: Long
    ) :
        this(
            screen?.getCategory(),
            action,
            label,
            identifier,
            value,
            uiSessionId,
            ts
        ) {

        // Checks this.category, the value stored after delegation, so a screen whose category is
        // null counts as null here; a non-null identifier alone does not satisfy the check.
        if (this.category == null && action == null && label == null) throw AppAnalyticsException(
            AppAnalyticsException.AppAnalyticsErrorType.ALL_ANALYTICS_FIELDS_ARE_NULL,
            "At least one of category, action, or label must be non null"
        )

        // value and uiSessionId are never checked, and a null string passes, so action "open-menu"
        // with a null label is accepted.
        for ((field, name) in listOf(
            this.category to CATEGORY,
            action to ACTION,
            label to LABEL,
            identifier to IDENTIFIER
        )) {
            validateStringField(field as String?, name)
        }
    }

    /**
     * Same as the full constructor, with a null identifier.
     */
    @Throws(AppAnalyticsException::class)
    constructor(
        screen: AppAnalyticsScreen?,
        action: String?,
        label: String?,
        value: Int?,
        uiSessionId: Int?,
        ts: Long
    ) : this(screen, action, label, value, null, uiSessionId, ts)

    @Throws(AppAnalyticsException::class)
    private fun validateStringField(field: String?, fieldName: String): String? {
        if (field == null) return null

        // Pattern.matches needs the whole string to match, so "open menu" fails on the space; an
        // empty string also fails because + needs at least one character.
        if (Pattern.matches(ALPHANUMERIC_PLUS_UNDERSCORES_HYPHENS, field)) {
            // Length 64 passes and length 65 throws.
            if (field.length > MAX_LENGTH) {
                throw AppAnalyticsException(
                    AppAnalyticsException.AppAnalyticsErrorType.APP_ANALYTICS_STRING_PROPERRTY_LENGTH,
                    String.format(
                        Locale.US,
                        "%s is invalid; length must be under 64 characters",
                        fieldName
                    )
                )
            }
            return field
        } else {
            throw AppAnalyticsException(
                AppAnalyticsException.AppAnalyticsErrorType.MALFORMATTED_APP_ANALYTICS_STRING_PROPETY,
                String.format(
                    Locale.US,
                    "%s %s is invalid; only alphanumeric characters and underscores are accepted",
                    fieldName,
                    field
                )
            )
        }
    }
}
