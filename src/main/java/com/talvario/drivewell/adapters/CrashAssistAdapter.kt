/*
 * Fills a list of crash-assist rows. Each getView call inflates a new binding, sets the row's text
 * and icon, and shows or hides section titles and dividers. Divider handling depends on whether
 * the next item starts a section. Each row gets a click handler that either starts ImpactActivity
 * for its tag or asks the hosting DwApp to show a fragment by that tag. The adapter shares only
 * viewBinding between calls, and that holds whichever row was built last.
 */
package com.talvario.drivewell.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.impact.ImpactActivity
import com.talvario.drivewell.databinding.MoreItemBinding

class CrashAssistAdapter(var mActivity: DwApp, resource: Int, items: List<CrashAssistItem>)
    : ArrayAdapter<CrashAssistItem>(mActivity, resource, items) {

    /**
     * Overwritten on every getView call; convertView is ignored, so each call inflates a fresh
     * row.
     */
    private var viewBinding: MoreItemBinding? = null

    /**
     * The tag comparison ignores case; showActivity repeats the same test, so it does nothing for
     * any other tag.
     */
    private fun isActivityTag(tag: String): Boolean {
        return tag.equals(ImpactActivity.TAG, ignoreCase=true);
    }

    private fun showActivity(tag: String) {
        if (tag.equals(ImpactActivity.TAG, ignoreCase=true)) {
            val intent = Intent(mActivity, ImpactActivity::class.java)
            intent.putExtra("FROM_CRASH_ASSIST_TAB", true)
            mActivity.startActivity(intent)
        }
    }

    private fun showFragment(tag: String) {
        mActivity.showFragment(tag)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val inflater: LayoutInflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewBinding = MoreItemBinding.inflate(inflater, parent, false)

        val textView = viewBinding?.rowName
        // Throws if getItem returns null for this position.
        textView?.text = item!!.text

        val arrowView = viewBinding?.moreNavigateArrow
        arrowView?.visibility = View.VISIBLE

        val dividerTop = viewBinding?.dividerTop
        val dividerBottom = viewBinding?.dividerBottom
        val sectionBottomLayout = viewBinding?.moreLayout
        val sectionTitle = viewBinding?.sectionName
        val imageView = viewBinding?.rowIcon

        imageView?.setImageResource(item.iconResId)

        //handle section logic
        item.section?.let {
            // A row with a section shows its title; its bottom divider is kept only when the next
            // row also starts a section.
            sectionTitle?.text = item.section
            sectionTitle?.visibility = View.VISIBLE
            if (dividerBottom != null) {
                // The last row has no next item, so its divider is left as inflated and getItem is
                // never called past the end.
                if (count != position + 1) {
                    val nextItem = getItem(position + 1)!!
                    if (nextItem.section != null) {
                        // next row starts a new section, so the bottom divider stays
                    } else {
                        // next row is not a title so we should not show the bottom divider
                        dividerBottom.visibility = View.GONE
                        // With the divider gone, the row background switches to the section-bottom
                        // drawable.
                        sectionBottomLayout?.setBackgroundResource(R.drawable.background_more_row_section_bottom_white)
                    }
                }
            }
        } ?: run {
            // Rows without a section hide both the title and the top divider.
            sectionTitle?.visibility = View.GONE
            dividerTop?.visibility = View.GONE

            //check on our dividerBottom
            dividerBottom?.let {
                if (count != position + 1) {
                    val nextItem = getItem(position + 1)!!
                    if (nextItem.section != null) {
                        // next row starts a new section, so the bottom divider stays
                    } else {
                        // next row is not a title so we should not show the bottom divider
                        dividerBottom.visibility = View.GONE
                        sectionBottomLayout?.setBackgroundResource(R.drawable.background_more_row_section_bottom_white)
                    }
                }
            }
        }

        // handle item onClick
        viewBinding?.moreLayout?.setOnClickListener {
            // A row whose tag is null does nothing when tapped.
            if (item.tag != null) {
                if (isActivityTag(item.tag!!)) {
                    showActivity(item.tag!!)
                } else {
                    showFragment(item.tag!!)
                }
            }
        }

        // Returns the root of the binding just inflated for this position.
        return viewBinding!!.root
    }
}
