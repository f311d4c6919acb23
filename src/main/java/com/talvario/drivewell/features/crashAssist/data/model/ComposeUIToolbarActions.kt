/*
 * Holds optional toolbar settings: a title as resource id or text, plus back and close flags.
 */
package com.talvario.drivewell.features.crashAssist.data.model

data class ComposeUIToolbarActions(
    val titleResId: Int? = null,
    val titleText: String? = null,
    val enableBack: Boolean? = false,
    val enableClose: Boolean? = false
)
