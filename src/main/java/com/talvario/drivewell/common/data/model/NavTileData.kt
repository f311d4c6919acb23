/*
 * Icon, title and destination route for a navigation tile, each optional and defaulting to null.
 */
package com.talvario.drivewell.common.data.model

import androidx.annotation.DrawableRes
import com.talvario.drivewell.common.navigation.Route

data class NavTileData(
    @DrawableRes val iconResId: Int? = null, val title: String? = null, val route: Route? = null
)
