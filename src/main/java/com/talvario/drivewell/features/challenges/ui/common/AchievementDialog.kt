/*
 * Shows one challenge achievement in a bottom sheet. The constructor packs the start date and
 * achievement into the fragment arguments, and getters read them back from there. After inflation,
 * onViewCreated sets up the sheet and its dismiss button, then fills in the text and the badge
 * image. The title is first built from the achievement type and then replaced by a marketing
 * string. The description and progress text come from server strings, and the badge URL and the
 * chosen keys depend on whether the achievement is completed.
 */
package com.talvario.drivewell.features.challenges.ui.common

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.ChallengesAchievementPopupBinding
import com.talvario.drivewell.features.challenges.data.model.ChallengeAchievement
import com.talvario.drivewell.util.setBackgroundColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import java.util.Locale

class AchievementDialog(challengeStartDate: String? = null, challengeAchievement: ChallengeAchievement? = null) : BottomSheetDialogFragment() {
    init {
        // The values are kept in the arguments bundle, not in fields, and every later read goes
        // through the getters below.
        arguments = bundleOf("challengeStartDate" to challengeStartDate, "challengeAchievement" to challengeAchievement)
    }
    private val challengeStartDate get() = requireArguments().getString("challengeStartDate")
    /**
     * Throws if no achievement was passed, so the dialog cannot be shown without one.
     */
    private val challengeAchievement get() = requireArguments().getParcelable<ChallengeAchievement>("challengeAchievement")!!

    /**
     * The achievement type is the base for every string key and for the badge file name.
     */
    private val mAchievementKey: String get() = challengeAchievement.type
    private var viewBinding: ChallengesAchievementPopupBinding? = null

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        this.viewBinding = ChallengesAchievementPopupBinding.inflate(inflater, container, false)
        val vb = this.viewBinding
        return vb!!.rootView
    }

    private fun decorateUI() {
        this.setBackgroundColor(Color.WHITE)
        if (ChallengeUtils.isAchievementCompleted(this.challengeAchievement)) {
            this.displayBadge(true)
        } else {
            this.displayBadge(false)
        }

        if (this.viewBinding != null) {
            val boldFont = Typeface.DEFAULT_BOLD
            this.viewBinding!!.txtPopupTitle.setTypeface(boldFont)
            this.viewBinding!!.txtPopupMessage3.setTypeface(boldFont)
        }
    }

    private fun displayBadge(completed: Boolean) {
        val baseURL = ChallengeUtils.getMarketingMaterialString("ACHIEVEMENT_BASE_URL", "ACHIEVEMENT_BASE_URL", this.context)
        // For example, a completed type "LONG_TRIP" gives base + "/long_trip_active.png", and a
        // pending one gives the "_inactive.png" file.
        val imageURL = baseURL + "/" + mAchievementKey.lowercase() + if (completed) "_active.png" else "_inactive.png"

        if (imageURL.isEmpty()) return

        val r = Picasso.with(this.context).load(imageURL)
        r.fit()
        r.centerInside()
        // The placeholder drawable shows while the image downloads.
        r.placeholder(R.drawable.logo_achievement_placeholder)

        r.into(viewBinding?.imgPopupBadge)
    }

    private fun displayTitleText() {
        // For example, "LONG_TRIP" becomes "Long Trip". Each word is lowercased and its first
        // letter is title-cased in the default locale.
        val split = mAchievementKey.split("_")
        viewBinding?.txtPopupTitle?.let { view ->
            view.text = split.joinToString(" ") { word ->
                word.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            }
        }
    }

    private fun getStringFromKey(key: String): String {
        return ChallengeUtils.getAchievementServerString(this.challengeAchievement, key, this.context, this.challengeStartDate)
    }

    private fun onShow(d: BottomSheetDialog) {
        d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun populateStrings() {
        val titleKey = mAchievementKey + "_TITLE"
        // The completion state picks between the detail keys and the completed-detail keys, both
        // for the description and for the progress text below.
        val descKey = mAchievementKey + if (!ChallengeUtils.isAchievementCompleted(this.challengeAchievement)) "_DETAIL_DESCRIPTION" else "_DETAIL_COMPLETED_DESCRIPTION"
        val progressKey = mAchievementKey + if (!ChallengeUtils.isAchievementCompleted(this.challengeAchievement)) "_DETAIL_PROGRESS" else "_DETAIL_COMPLETED_PROGRESS"

        if (this.viewBinding != null) {
            // This overwrites the title set by displayTitleText. "Achievement" is passed as the
            // fallback.
            viewBinding!!.txtPopupTitle.text = ChallengeUtils.getMarketingMaterialString(titleKey, "Achievement", this.context)
            viewBinding!!.txtPopupMessage1.text = this.getStringFromKey(descKey)
            viewBinding!!.txtPopupMessage3.text = this.getStringFromKey(progressKey)
        }
    }

    private fun setBehaviour(dialogInterface: BottomSheetDialog) {
        dialogInterface.behavior.maxWidth = -1
        // On show, the sheet opens fully expanded instead of stopping at its peek height.
        dialogInterface.setOnShowListener { onShow(dialogInterface) }
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)

        val dg = this.dialog
        if (dg != null) {
            // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
            this.setBehaviour(dg as BottomSheetDialog)
        }

        if (this.viewBinding?.imgDismiss != null) {
            viewBinding!!.imgDismiss.setOnClickListener { dismiss() }
        }

        this.displayTitleText()
        // Runs after displayTitleText, so its marketing title wins over the formatted type.
        this.populateStrings()
        // Runs last, once the text is set, to apply the white background, load the badge and make
        // the title and progress text bold.
        this.decorateUI()
    }

    companion object {
        const val TAG = "AchievementDialog"
    }
}
