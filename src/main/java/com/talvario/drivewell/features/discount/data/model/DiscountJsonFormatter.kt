/*
 * Wraps a plain list of label strings in one data class.
 */
package com.talvario.drivewell.features.discount.data.model

data class DiscountJsonFormatter(
    val labels: List<String>
)
