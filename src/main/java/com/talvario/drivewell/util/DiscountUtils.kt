/*
 * Formats a discount's value and effective date as display strings, using a default unit when the
 * discount has none.
 */
package com.talvario.drivewell.util

import android.content.Context
import com.talvario.drivewell.R
import com.talvario.drivewell.discount.Discount
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min

class DiscountUtils {
    companion object {
        /**
         * Units are matched against localized strings in order, and a null or unknown unit prints
         * the bare value. Percent fractions are scaled by 100, capped at 100 and truncated, e.g.
         * 0.155 gives 15 then the unit; dollars put the unit before the Double, e.g. 5.0.
         */
        private fun unitFormatted(value: Double, context: Context, unit: String?): String {
            return when (unit) {
                context.resources.getString(R.string.DISCOUNT_UNIT_PERCENT) -> "${min(value * 100, 100.0).toInt()}$unit"
                context.resources.getString(R.string.DISCOUNT_UNIT_DOLLARS) -> "$unit$value"
                else -> "$value"
            }
        }

        @JvmStatic
        fun getDiscountValues(
            context: Context,
            discount: Discount,
            isCurrent: Boolean
        ): String {
            // With no unit for this period, the default unit for the same period from the discount
            // feature's config is used.
            var discountUnit = discount.getDiscountUnit(isCurrent)
            if (discountUnit == null) {
                val defaultUnit =
                    com.talvario.drivewell.features.discount.ui.common.DiscountUtils
                        .getDiscountUnitsConfig(context).getDefaultDiscountUnit(isCurrent)
                discountUnit = defaultUnit
            }
            val discountValue = discount.getDiscount(isCurrent)?.toDouble()
            return if (discountValue != null) {
                unitFormatted(discountValue, context, discountUnit)
            } else {
                context.getString(R.string.NA)
            }
        }

        @JvmStatic
        fun getFormattedDate(context: Context, effectiveDate: Date): String {
            val dateConversionConfig = ConfigUtils.getDateConversionConfig(context)
            // The fixed pattern formats in the device's default time zone. The UTC formatter
            // replaces it only when the flag is exactly true, so a null flag keeps the pattern.
            var dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy")
            if (dateConversionConfig.discountEffectiveDate == true) {
                dateFormat = ConfigUtils.getDateInUTCTimezone(context, true)
            }
            return dateFormat.format(effectiveDate)
        }
    }
}
