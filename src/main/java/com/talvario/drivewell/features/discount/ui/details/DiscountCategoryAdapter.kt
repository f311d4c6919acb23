/*
 * Fills a RecyclerView list with one row per discount risk category, each showing the category's
 * title and icon and then either a score scale or a plain description. A row whose config has a
 * riskScale gets a seek bar. Its range and end labels come from that config, and its position
 * comes from the matching ScoreObject field. A row without one shows the description text instead.
 * Texts are resolved through marketing-material keys built from the category name, and getLabel
 * parses a two-entry JSON label list; the info icon opens a DiscountDialog with the category's
 * info text.
 */
package com.talvario.drivewell.features.discount.ui.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.DiscountAboutItemBinding
import com.talvario.drivewell.features.discount.data.model.DiscountConfig
import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountDialog
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.UILayoutDirection
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * riskCategory gives the rows by position and scoreObject the per-category scores; neither is
 * replaced after construction.
 */
class DiscountCategoryAdapter(
    val mActivity: DwApp,
    private val riskCategory: List<DiscountConfig.DiscountRiskCategoryConfig>,
    private val scoreObject: ScoreObject
) : RecyclerView.Adapter<DiscountCategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(val binding: DiscountAboutItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        /**
         * Passing false for attachToParent leaves attaching the row to the RecyclerView.
         */
        val viewBinding = DiscountAboutItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // seeker type 1: colored scale
        viewBinding.discountAboutScoreSeekBar.cmtSeekbar.setMSeekerType(1)
        return CategoryViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Mirrors the seek bar horizontally in right-to-left layouts.
        if (UILayoutDirection.isRTL(mActivity)) {
            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.scaleX = -1f
        }
        val category = riskCategory[position]
        // A category with no name gets no title or icon set here.
        category.name?.let { riskCategory ->
            holder.binding.discountAboutEventName.text = getCategoryTitle(riskCategory)
            holder.binding.discountAboutEventImg.setImageResource(getCategoryIcon(riskCategory))
        }
        category.riskScale?.let { riskScale ->
            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.visibility = View.VISIBLE
            holder.binding.discountAboutScoreSeekBar.seekbarImg.visibility = View.VISIBLE
            holder.binding.discountAboutScoreSeekBar.description.visibility = View.GONE
            holder.binding.divider.visibility = View.VISIBLE
            with(holder.binding.discountAboutScoreSeekBar.cmtSeekbar) {
                // A non-null range must hold at least two entries, read as min then max; without a
                // range the scale runs from 0 to 100.
                mMin = riskScale.range?.get(0)?.toFloat() ?: 0f
                mMax = riskScale.range?.get(1)?.toFloat() ?: 100f
                // The labels come from the marketing material named by riskScale.label: index 0 is
                // the min end and 1 the max end, and null is passed when no label can be parsed.
                setMinLabel(getLabel(riskScale.label, 0))
                setMaxLabel(getLabel(riskScale.label, 1))
                //get score
                val score = category.name?.let { getCategoryScore(it) }?.toFloat()
                // seeker type 1: colored scale, switched to 0 below when there is no score
                setMSeekerType(1)
                // Out-of-range scores are clamped to the scale ends. A negative score means no
                // score and is never clamped.
                if (null != score) {
                    // With a 10 to 90 range, a score of 5 shows at 10, 95 shows at 90 and 40 shows
                    // at 40. A score of -1 fails the first two tests and reaches the negative
                    // branch, giving the no-data label on a flat scale.
                    if (score < mMin && score >= 0) {
                        setMProgress(mMin)
                    } else if (score > mMax) {
                        setMProgress(mMax)
                    } else if (score < 0) {
                        //no score
                        setNoDataLabel(
                            DiscountUtils.getMarketingMaterialString(
                                "DISCOUNT_NO_DATA", mActivity.getString(
                                    R.string.af_nodata
                                ), mActivity
                            )
                        )
                        // seeker type 0: flat scale without score
                        setMSeekerType(0)
                    }
                    else {
                        //score exists
                        setMProgress(score)
                    }
                } else {
                    // A missing score is shown the same way as a negative one: the
                    // DISCOUNT_NO_DATA text with af_nodata as fallback, and seeker type 0.
                    setNoDataLabel(
                        DiscountUtils.getMarketingMaterialString(
                            "DISCOUNT_NO_DATA", mActivity.getString(
                                R.string.af_nodata
                            ), mActivity
                        )
                    )
                    setMSeekerType(0)
                }
            }
        } ?: run {
            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.visibility = View.GONE
            holder.binding.discountAboutScoreSeekBar.seekbarImg.visibility = View.GONE
            // The description field is itself used as the marketing-material key; with no
            // description the text is set to null.
            holder.binding.discountAboutScoreSeekBar.description.text = category.description?.let {
                getCategoryDescription(
                    it
                )
            }
            holder.binding.discountAboutScoreSeekBar.description.visibility = View.VISIBLE
            holder.binding.divider.visibility = View.GONE
        }

        // The dialog title is the text currently shown in the row; for a category without a name
        // the icon does nothing.
        holder.binding.infoIcon.setOnClickListener {
            category.name?.let {
                DiscountDialog.newInstance(
                    holder.binding.discountAboutEventName.text as String,
                    getCategoryInfo(it),
                    AppAnalyticsScreenDw.ABOUT_DISCOUNT,
                    it
                )
                    .show(mActivity.supportFragmentManager, "DiscountDialog")
            }
        }
    }

    /**
     * Maps a category name to its ScoreObject field, where "cornering" reads turn, "acceleration"
     * accel and "braking" brake. Any other name gives null, which the row shows as no data.
     */
    private fun getCategoryScore(s: String): Double? {
        return when (s) {
            "distraction" -> {
                scoreObject.distraction
            }

            "speeding" -> {
                scoreObject.speeding
            }

            "cornering" -> {
                scoreObject.turn
            }

            "acceleration" -> {
                scoreObject.accel
            }

            "braking" -> {
                scoreObject.brake
            }

            else -> {
                null
            }
        }
    }

    /**
     * The count comes from the repo's current config list, not from riskCategory, so
     * riskCategory[position] in onBindViewHolder relies on both lists having the same size.
     */
    override fun getItemCount(): Int {
        return DiscountRepo.mDiscountConfig.value?.discountRiskCategories?.size ?: 0
    }

    /**
     * Returns labels[i] only when the material's text parses as a DiscountJsonFormatter with
     * exactly two labels, so i must be 0 or 1. Any other shape, or a parse exception, yields null.
     */
    fun getLabel(s: String?, i: Int): String? {
        val manager = MarketingMaterialsManager.get(mActivity)
        val material = manager?.resolve(s)
        try {
            val jsonLabel = Gson().fromJson<DiscountJsonFormatter>(
                material?.text,
                object : TypeToken<DiscountJsonFormatter>() {}.type
            )

            if (jsonLabel != null) {
                jsonLabel.labels?.let { labels: List<String> ->
                    if (labels.isNotEmpty() && labels.size == 2) {
                        return labels[i]
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            CLog.e(TAG, "Unable to parse the key: $s from server content")
        }

        return null
    }

    /**
     * Unknown names fall back to the generic info icon.
     */
    private fun getCategoryIcon(s: String): Int {
        return when (s) {
            "distraction" -> R.drawable.ic_discount_distraction
            "speeding" -> R.drawable.ic_discount_speeding
            "cornering" -> R.drawable.ic_discount_cornering
            "acceleration" -> R.drawable.ic_discount_accelaration
            "braking" -> R.drawable.ic_discount_braking
            else ->
                R.drawable.ic_discount_about_i
        }
    }

    /**
     * Builds the key from the upper-cased name, so "speeding" gives
     * "DISCOUNT_RISK_SPEEDING_TITLE". Locale.ROOT keeps the casing independent of the device
     * locale, and an empty string is passed as the fallback.
     */
    private fun getCategoryTitle(s: String): String {
        return DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_RISK_" + s.uppercase(
                Locale.ROOT
            ) + "_TITLE", "", mActivity
        )
    }

    /**
     * Same key scheme with an "_INFO" suffix, so "braking" gives "DISCOUNT_RISK_BRAKING_INFO".
     */
    private fun getCategoryInfo(s: String): String {
        return DiscountUtils.getMarketingMaterialString(
            "DISCOUNT_RISK_" + s.uppercase(
                Locale.ROOT
            ) + "_INFO", "", mActivity
        )
    }

    private fun getCategoryDescription(s: String): String? {
        return DiscountUtils.getMarketingMaterialString(s, "", mActivity)
    }

    companion object {
        private const val TAG = "DiscountCategoryAdapter"
    }
}
