/*
 * Maps integer compliance codes to the view action used for SMS compliance.
 */
package com.talvario.drivewell.types

enum class SMSComplianceType(val complianceSMS: Int) {
    VIEW_EMAIL(1),
    VIEW_DIALER_PAD(2),
    VIEW_LINK(3);

    companion object {
        fun fromInt(complianceSMS: Int): SMSComplianceType {
            val type = SMSComplianceType.values().firstOrNull { it.complianceSMS == complianceSMS }
            // An unknown code such as 0 or 4 falls back to VIEW_EMAIL instead of failing.
            return type ?: VIEW_EMAIL
        }
    }
}
