/*
 * Models a discount list response: Discount results, an optional self link and a count.
 */
package com.talvario.drivewell.features.discount.data.model

data class DiscountResponse (
    var results: Array<Discount> = arrayOf(),
    var _links: Links? = null,
    var count: Int = 0
) {

    class Links {
        var self: String? = null
    }
}
