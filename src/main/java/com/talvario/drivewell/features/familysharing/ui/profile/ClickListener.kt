package com.talvario.drivewell.features.familysharing.ui.profile

import com.talvario.drivewell.features.familysharing.data.model.DriveObj

/**
 * Tap on a row of a member's trip list: the whole list shown and the tapped position.
 */
interface ClickListener {
    fun onRecyclerViewItemClick(driveObj: List<DriveObj>, pos: Int)
}
