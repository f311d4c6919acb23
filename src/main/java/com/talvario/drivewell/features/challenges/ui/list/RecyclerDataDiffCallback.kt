/*
 * Two rows are the same item when they have the same type and, for CARD, the same challenge id;
 * rows of any other type never match, so they are treated as removed and re-added. Contents match
 * when the payloads are equal and the loading flags agree.
 */
package com.talvario.drivewell.features.challenges.ui.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.talvario.drivewell.features.challenges.data.model.Challenge

class RecyclerDataDiffCallback :
    DiffUtil.ItemCallback<ChallengeRecyclerViewData>() {

    /**
     * data is typed Any, so this check relies on the payload's own equals.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(
        oldItem: ChallengeRecyclerViewData,
        newItem: ChallengeRecyclerViewData
    ) = oldItem.data == newItem.data && oldItem.isJoinLoading == newItem.isJoinLoading

    override fun areItemsTheSame(
        oldItem: ChallengeRecyclerViewData,
        newItem: ChallengeRecyclerViewData
    ) =
        oldItem.type == newItem.type
                && when (oldItem.type) {
                    // Both casts depend on CARD rows carrying a Challenge; the type equality check
                    // above runs first.
                    ChallengeRecyclerViewType.CARD -> (oldItem.data as Challenge).id == (newItem.data as Challenge).id
                    else -> false
                }
}
