package com.talvario.drivewell.features.faq.data.model

import l4.b

/**
 * iconResId is set for FAQs from resources (-1 for config-supplied ones); iconUrl only for
 * config-supplied ones.
 */
data class FaqItem(
    @b("title")
    val title: String?,
    @b("iconResId")
    val iconResId: Int?,
    @b("handle")
    val handle: String?,
    @b("iconUrl")
    val iconUrl: String?
)
