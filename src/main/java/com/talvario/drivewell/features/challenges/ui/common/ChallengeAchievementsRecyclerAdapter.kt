/*
 * Shows a challenge's achievements as badge rows, either horizontal list items or vertical grid
 * cells. Each row has a title, a progress bar animated to the completion percentage, progress or
 * completion text, and a badge image fetched by URL. The submitList overloads copy each list into
 * achievements, and binding and the item count read that copy rather than the ListAdapter's own
 * list. The challenge start date set by the three-argument submitList feeds every server string
 * and is passed to the click callback. In horizontal mode every holder shares titleViewMaxHeight,
 * so all titles grow to the tallest one.
 */
package com.talvario.drivewell.features.challenges.ui.common

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.features.challenges.data.model.ChallengeAchievement
import com.talvario.drivewell.util.addOnGlobalLayoutListenerForMaxHeight
import com.talvario.drivewell.util.updateHeightIf
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The primary constructor takes every option. listViewType is fixed for the adapter's life and
 * picks both the layout and the holder class for every row.
 */
class ChallengeAchievementsRecyclerAdapter(
    private val context: Context,
    private var achievements: List<ChallengeAchievement> = listOf(),
    private var challengeStartDate: String? = null,
    private val onAchievementClick: (ChallengeAchievement, String?) -> Unit,
    showDetailPopup: Boolean = false,
    private val listViewType: ChallengeAchievementViewType = ChallengeAchievementViewType.HORIZONTAL
) :
    ListAdapter<ChallengeAchievement, ChallengeAchievementsRecyclerAdapter.BaseViewHolder>(
        ChallengeAchievementsDiffCallback()
    ) {

    /**
     * Read when a row is tapped, not when it is bound, so changing it affects rows already on
     * screen. While it is false, taps on rows do nothing.
     */
    var showDetailPopup: Boolean = showDetailPopup

    /**
     * The challenge details screen lists every badge in the given layout; onBadge gets each tapped
     * badge.
     */
    constructor(
        context: Context,
        onBadge: (ChallengeAchievement, String?) -> Unit,
        isAllBadgesScreen: Boolean,
        layoutType: ChallengeAchievementViewType
    ) : this(context, onAchievementClick = onBadge, listViewType = layoutType)

    /**
     * The dashboard card; its click handler takes the challenge start date as text (empty while
     * none is set).
     */
    constructor(
        context: Context,
        onAchievementClick: (ChallengeAchievement, String) -> Unit,
        dashCard: Boolean
    ) : this(context, onAchievementClick = { achievement, date -> onAchievementClick(achievement, date.orEmpty()) })
    /**
     * Assigned in the init block below, which runs before any holder can be created.
     */
    private var mPicasso: Picasso

    /**
     * Routes the one-argument call through the two-argument override so the local achievements
     * copy is updated as well.
     */
    override fun submitList(list: List<ChallengeAchievement>?) {
        submitList(list, null)
    }

    init {
        mPicasso = Picasso.with(context)
    }

    /**
     * Largest title height seen so far among this adapter's horizontal rows, starting at 0. Each
     * holder can raise it from its layout listener and also collects it to resize its own title.
     */
    val titleViewMaxHeight = MutableStateFlow(0)

    /**
     * Reads from the achievements copy instead of getItem. The bounds check leaves the holder
     * unbound for any position past the end of that copy.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (position < achievements.size) {
            holder.bind(achievements[position])
        }
    }

    /**
     * Both when blocks switch on the same listViewType, so the layout always matches the holder:
     * the list item gets ViewHolder and the grid item gets ViewHolder2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = when (listViewType) {
            ChallengeAchievementViewType.HORIZONTAL -> R.layout.view_challenge_achievement_listitem
            ChallengeAchievementViewType.VERTICAL -> R.layout.view_challenge_achievement_gridview_item
        }

        val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return when (listViewType) {
            ChallengeAchievementViewType.HORIZONTAL -> {
                ViewHolder(v)
            }

            ChallengeAchievementViewType.VERTICAL -> {
                ViewHolder2(v)
            }
        }
    }

    /**
     * A null list is ignored entirely, so the copy and the rows stay as they were. Otherwise the
     * copy is replaced before the differ runs, so getItemCount reports the new size at once.
     */
    override fun submitList(list: List<ChallengeAchievement>?, commitCallback: Runnable?) {
        list?.let {
            achievements = it
            super.submitList(it, commitCallback)
        }
    }

    /**
     * Stores the start date first so that rows bound afterwards use it. With forceUpdate,
     * clearing, resubmitting and then calling notifyDataSetChanged rebinds every row, even rows
     * the diff would judge unchanged, which matters when only the date changed. Without
     * forceUpdate, equal items keep their old text.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(
        list: List<ChallengeAchievement>,
        challengeStartDate: String,
        forceUpdate: Boolean = false
    ) {
        this.challengeStartDate = challengeStartDate
        if (forceUpdate) {
            this.achievements = list
            super.submitList(null)
            super.submitList(list)
            notifyDataSetChanged()
        } else
            submitList(list)
    }

    /**
     * Comes from the local copy, so it matches what onBindViewHolder indexes.
     */
    override fun getItemCount(): Int = achievements.size

    /**
     * Binds the views both layouts share. Subclasses override displayProgressText, and ViewHolder2
     * also overrides bind, to add their own completed-state views.
     */
    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var achievementIcon: ImageView = itemView.findViewById(R.id.achievementIcon)
        val achievementTitle: TextView = itemView.findViewById(R.id.achievementTitle)
        val progressText: TextView = itemView.findViewById(R.id.progressText)
        val progressCompleteText: TextView = itemView.findViewById(R.id.progressCompleteText)
        val progressIndicator: LinearProgressIndicator =
            itemView.findViewById(R.id.progressIndicator)

        /**
         * Stops the listener and collector from being added again each time this holder is
         * rebound.
         */
        private var titleHeightUpdaterStarted = false

        // Grows the title to the largest title height reported across items
        private fun runAchievementTitleHeightUpdater() {
            if (titleHeightUpdaterStarted) return
            titleHeightUpdaterStarted = true
            // The getter and setter give the layout listener read and write access to the shared
            // titleViewMaxHeight flow.
            achievementTitle.addOnGlobalLayoutListenerForMaxHeight(
                { titleViewMaxHeight.value },
                { maxHeight -> titleViewMaxHeight.value = maxHeight }
            )
            // The collector runs on a background dispatcher but resizes on Main, where views must
            // be touched. The predicate passes only when the shared maximum exceeds the value
            // given to it, so no resize happens otherwise.
            CoroutineScope(Dispatchers.Default).launch {
                titleViewMaxHeight.collect { maxHeight ->
                    withContext(Dispatchers.Main) {
                        achievementTitle.updateHeightIf(maxHeight) {
                            maxHeight > it
                        }
                    }
                }
            }
        }

        /**
         * Takes a fraction of the goal and animates the bar linearly from 0 to that percent over
         * 500 ms. For example, 0.734 truncates to 73, and 1.5 gives 150, which is capped at 100.
         */
        private fun showProgressBar(progress: Double) {
            val percentage = (progress * 100).toInt()
            val animator =
                ValueAnimator.ofInt(0, if (percentage <= 100) percentage else 100)
            animator.addUpdateListener { animation ->
                progressIndicator.progress = animation.animatedValue as Int
            }
            animator.interpolator = LinearInterpolator()
            animator.duration = 500
            animator.start()
        }

        /**
         * Shows the inactive badge first. displayProgressText runs after it, so a subclass that
         * finds the achievement completed can swap in the active badge.
         */
        open fun bind(challengeAchievement: ChallengeAchievement) {
            if (listViewType == ChallengeAchievementViewType.HORIZONTAL)
                runAchievementTitleHeightUpdater()
            displayBadge(challengeAchievement.type, false)
            // The title is looked up by the achievement type plus _TITLE, with the generic title
            // resource passed as the second argument.
            val concatPlain = challengeAchievement.type + "_TITLE"
            achievementTitle.text = ChallengeUtils.getMarketingMaterialString(
                concatPlain,
                context.resources.getString(R.string.challenge_achievement_generic_title),
                context
            )
            achievementTitle.typeface = Typeface.DEFAULT_BOLD
            displayProgressText(challengeAchievement)
            // Progress over goal as a Double; for example, 3 of 4 gives 0.75. A zero goal yields
            // Infinity or NaN, which toInt turns into Int.MAX_VALUE (capped at 100) or 0.
            val percentage =
                challengeAchievement.details.progress.toDouble() / challengeAchievement.details.goal
            showProgressBar(percentage)

            // The listener is replaced on every bind, so it always carries the achievement this
            // row currently shows.
            itemView.setOnClickListener {
                if (showDetailPopup)
                    onAchievementClick(challengeAchievement, challengeStartDate)
            }
        }

        /**
         * Joins the ACHIEVEMENT_BASE_URL string, the lowercased type and a state suffix. For
         * example, type STREAK when completed gives base/streak_active.png.
         */
        fun displayBadge(titleKey: String, isAchievementCompleted: Boolean) {
            val achievementUrl = ChallengeUtils.getMarketingMaterialString(
                "ACHIEVEMENT_BASE_URL",
                "ACHIEVEMENT_BASE_URL",
                context
            )
            val isAchievementCompletedStr = if (isAchievementCompleted)
                "_active.png"
            else
                "_inactive.png"
            val realUrl =
                "$achievementUrl/${titleKey.lowercase()}$isAchievementCompletedStr"

            if (realUrl.isNotEmpty()) {
                // The grey placeholder shows until the image loads, and fit() scales the image to
                // the ImageView's size.
                mPicasso.load(realUrl).noFade().fit().placeholder(R.drawable.grey_placeholder)
                    .into(achievementIcon)
            }
        }

        /**
         * Sets progressText back to visible on every bind, undoing a GONE that ViewHolder set when
         * this holder last showed a completed item.
         */
        open fun displayProgressText(achievement: ChallengeAchievement) {
            progressText.visibility = View.VISIBLE
            progressText.typeface = Typeface.DEFAULT_BOLD

            progressText.text = ChallengeUtils.getAchievementServerString(
                achievement,
                achievement.type + "_PROGRESS",
                context,
                challengeStartDate
            )
        }
    }

    /**
     * Horizontal list row: a completed achievement swaps the progress bar and progress text for
     * the completion message and the active badge.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun displayProgressText(achievement: ChallengeAchievement) {
            super.displayProgressText(achievement)
            if (ChallengeUtils.isAchievementCompleted(achievement)) {
                progressIndicator.visibility = View.GONE
                progressText.visibility = View.GONE
                progressCompleteText.visibility = View.VISIBLE
                progressCompleteText.text =
                    ChallengeUtils.getAchievementServerString(
                        achievement,
                        achievement.type + "_COMPLETED_MESSAGE",
                        progressCompleteText.context,
                        challengeStartDate
                    )
                progressCompleteText.typeface = Typeface.DEFAULT_BOLD
                displayBadge(achievement.type, true)
            } else {
                progressCompleteText.visibility = View.GONE
            }
        }
    }

    /**
     * Vertical grid cell: adds a description line. For a completed achievement it shows the
     * _COMPLETED_MESSAGE_2 text while the progress text and bar stay visible.
     */
    inner class ViewHolder2(itemView: View) : BaseViewHolder(itemView) {
        private val achievementDesc = itemView.findViewById<TextView>(R.id.achievementDesc)
        override fun bind(challengeAchievement: ChallengeAchievement) {
            super.bind(challengeAchievement)
            // Set after super.bind, keyed by the type plus _DESCRIPTION.
            val concatPlain = challengeAchievement.type + "_DESCRIPTION"

            achievementDesc.text = ChallengeUtils.getAchievementServerString(
                challengeAchievement,
                concatPlain,
                context,
                challengeStartDate
            )
        }

        override fun displayProgressText(achievement: ChallengeAchievement) {
            super.displayProgressText(achievement)

            if (ChallengeUtils.isAchievementCompleted(achievement)) {
                progressCompleteText.visibility = View.VISIBLE
                progressCompleteText.text =
                    ChallengeUtils.getAchievementServerString(
                        achievement,
                        achievement.type + "_COMPLETED_MESSAGE_2",
                        context,
                        challengeStartDate
                    )

                displayBadge(achievement.type, true)
            } else {
                progressCompleteText.visibility = View.GONE
            }
        }
    }

    /**
     * Rows are matched by type, so two achievements of the same type count as one item. Contents
     * are compared with equals, and any difference makes the row rebind.
     */
    class ChallengeAchievementsDiffCallback : DiffUtil.ItemCallback<ChallengeAchievement>() {
        override fun areItemsTheSame(
            oldItem: ChallengeAchievement,
            newItem: ChallengeAchievement
        ): Boolean =
            oldItem.type == newItem.type

        override fun areContentsTheSame(
            oldItem: ChallengeAchievement,
            newItem: ChallengeAchievement
        ): Boolean =
            oldItem == newItem
    }
}
