/*
 * Binds one Challenge into a dashboard card: the title and status text, a join button shown only
 * for joinable challenges, a navigate link for active joined or joinable ones, and a nested
 * achievements list. bind is the only entry point, and it sets every view's visibility on each
 * call, so a recycled holder shows nothing left over from an earlier challenge. The nested list
 * gets a new adapter and layout manager on every bind, but it shares the view pool given by the
 * parent adapter, so achievement item views can be reused across cards. A join click first puts
 * the button into its loading state and then reports the challenge id upward.
 */
package com.talvario.drivewell.features.challenges.ui.list

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeAchievement
import com.talvario.drivewell.features.challenges.data.model.ChallengeStatus
import com.talvario.drivewell.features.challenges.ui.common.ChallengeAchievementsRecyclerAdapter
import com.talvario.drivewell.features.challenges.ui.common.ChallengeUtils
import com.talvario.drivewell.widgets.FixedWidthUniformSpreadLLayoutManager
import com.talvario.drivewell.widgets.StandardButtonHelper

/**
 * viewPool comes from the parent adapter, which passes the same instance to every card; this
 * holder only attaches it to the nested list.
 */
class ChallengeCardViewHolder(
    itemView: View,
    private val viewPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(itemView) {
    private val context: Context = itemView.context

    private val cardTitleView: TextView = itemView.findViewById(R.id.card_title)
    private val numDaysLeftView: TextView = itemView.findViewById(R.id.days_left)
    private val navigateView: TextView = itemView.findViewById(R.id.tv_navigation)
    private val achievementsView: RecyclerView = itemView.findViewById(R.id.achievements_recycler_view)
    private val joinButtonHelper: StandardButtonHelper = StandardButtonHelper(itemView, R.id.join_button, R.id.join_button_text, R.id.join_button_loading)

    /**
     * A fresh adapter is built on each call and simply forwards both click arguments, so nothing
     * from the previously bound challenge's list survives a rebind.
     */
    private fun initAdapter(onAchievementClick: (ChallengeAchievement, String?) -> Unit): ChallengeAchievementsRecyclerAdapter {
        return ChallengeAchievementsRecyclerAdapter(
            context = context,
            onAchievementClick = { achievement, challengeHandle ->
                onAchievementClick.invoke(achievement, challengeHandle)
            }
        )
    }

    private fun notifyAchievementsAdapter(data: Challenge, onAchievementClick: (ChallengeAchievement, String?) -> Unit) {
        achievementsView.apply {
            // more than 3 achievements scroll horizontally, fewer are spread evenly
            layoutManager = if (data.achievements.size > 3) {
                // For example, 4 achievements get a horizontal scrolling list, while 3 or fewer
                // get the fixed-width spread layout.
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                FixedWidthUniformSpreadLLayoutManager(context)
            }
            // The pool is set only when it differs from the current one, so rebinding the same
            // holder does not reassign it.
            if (recycledViewPool != viewPool) setRecycledViewPool(viewPool)
            adapter = initAdapter(onAchievementClick)
        }
        (achievementsView.adapter as? ChallengeAchievementsRecyclerAdapter)?.apply {
            submitList(data.achievements, data.startDate)
            // `ACTIVE_JOINED` and `ACTIVE_JOINABLE` challenges show the mini detail information on pop-up
            showDetailPopup = data.status == ChallengeStatus.ACTIVE_JOINED || data.status == ChallengeStatus.ACTIVE_JOINABLE
        }
    }

    fun bind(challenge: Challenge, isJoinLoading: Boolean, onNavigateClick: (Challenge) -> Unit, onJoinClick: (Int) -> Unit, onAchievementClick: (ChallengeAchievement, String?) -> Unit) {
        cardTitleView.apply {
            // The title key is built from the handle; a handle of "ECO" gives the key
            // "ECO_DASHBOARD_TITLE".
            val subTitle = "${challenge.handle}_DASHBOARD_TITLE"
            text = ChallengeUtils.getChallengeServerString(challenge, subTitle, context)
            typeface = Typeface.DEFAULT_BOLD
        }

        numDaysLeftView.apply {
            text = ChallengeUtils.getChallengeStatusTitle(challenge, context.applicationContext)
        }

        if (challenge.status == ChallengeStatus.ACTIVE_JOINABLE) {
            joinButtonHelper.apply {
                visibility = View.VISIBLE
                text.text = ChallengeUtils.getMarketingMaterialString(
                    "CHALLENGE_DETAIL_JOIN_BUTTON_TEXT",
                    this@ChallengeCardViewHolder.context.resources.getString(R.string.challenge_join),
                    this@ChallengeCardViewHolder.context
                )
                // The loading flag comes from the list item, so a rebind after a join click keeps
                // the spinner showing.
                if (isJoinLoading) {
                    setLoading(true)
                } else {
                    setLoading(false)
                    // The listener passes this helper along, so the button shows loading at once,
                    // before the adapter marks the row.
                    setOnClickListener { onJoinButtonClick(this, onJoinClick, challenge) }
                }
            }
        } else {
            joinButtonHelper.visibility = View.GONE
        }

        // Only these two active statuses show the navigate link; every other status hides it.
        if (challenge.status == ChallengeStatus.ACTIVE_JOINED || challenge.status == ChallengeStatus.ACTIVE_JOINABLE) {
            navigateView.apply {
                visibility = View.VISIBLE
                setOnClickListener { onNavigateButtonClick(onNavigateClick, challenge) }
            }
        } else {
            navigateView.visibility = View.GONE
        }

        notifyAchievementsAdapter(challenge, onAchievementClick)
    }

    // Click listeners for Join and Navigate Buttons
    companion object {
        /**
         * setLoading runs before the callback, so the spinner shows even if the callback rebinds
         * or does slow work.
         */
        private fun onJoinButtonClick(helper: StandardButtonHelper, onJoinClick: (Int) -> Unit, data: Challenge) {
            helper.setLoading(true)
            onJoinClick.invoke(data.id)
        }

        private fun onNavigateButtonClick(onNavigateClick: (Challenge) -> Unit, data: Challenge) {
            onNavigateClick.invoke(data)
        }
    }
}
