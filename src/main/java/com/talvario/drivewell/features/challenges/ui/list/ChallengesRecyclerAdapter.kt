/*
 * Shows challenge rows as cards and compares list updates with RecyclerDataDiffCallback. Every
 * view type inflates the same card layout, and only rows whose data is a Challenge get bound. A
 * join click forwards the id, then sets isJoinLoading on the row in place and refreshes that
 * position, so the next bind shows the spinner.
 */
package com.talvario.drivewell.features.challenges.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeAchievement

class ChallengesRecyclerAdapter constructor(
    private val onAchievementClick: (ChallengeAchievement, String?) -> Unit,
    private val onChallengeClick: (Challenge) -> Unit,
    private val onJoinClick: (Int) -> Unit
) : ListAdapter<ChallengeRecyclerViewData, RecyclerView.ViewHolder>(RecyclerDataDiffCallback()) {
    /**
     * One pool is shared by all card holders, so achievement views are reused across the nested
     * lists.
     */
    private val commonViewPool = RecyclerView.RecycledViewPool()

    override fun submitList(list: List<ChallengeRecyclerViewData>?) = submitList(list, null)

    /**
     * A null list is dropped without calling super, so submitList(null) keeps the current rows and
     * never runs the runnable.
     */
    override fun submitList(list: List<ChallengeRecyclerViewData>?, runnable: Runnable?) {
        list?.let { super.submitList(it, runnable) }
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int = currentList[position].type.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        when(holder) {
            is ChallengeCardViewHolder -> {
                // Rows whose data is not a Challenge are left unbound and keep their inflated
                // defaults.
                if (item.data is Challenge) {
                    holder.bind(
                        challenge = item.data,
                        isJoinLoading = item.isJoinLoading,
                        onNavigateClick = onChallengeClick,
                        onJoinClick = { eventId ->
                            onJoinClick(eventId)
                            val currentPosition = holder.adapterPosition
                            if (currentPosition != RecyclerView.NO_POSITION) {
                                // The position is read at click time rather than taken from bind,
                                // because rows may have shifted since then; NO_POSITION means the
                                // holder is no longer attached. The flag is changed on the
                                // existing item instead of submitting a new list, and
                                // notifyItemChanged triggers the rebind.
                                currentList[currentPosition].isJoinLoading = true
                                notifyItemChanged(currentPosition)
                            }
                        },
                        onAchievementClick = onAchievementClick
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.challenge_list_dash_card_item_layout,
            parent, false)
        return ChallengeCardViewHolder(view, commonViewPool)
    }
}
