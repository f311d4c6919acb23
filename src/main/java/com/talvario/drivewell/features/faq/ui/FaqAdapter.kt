/*
 * Shows a list of FAQ entries, each row with an icon, a title and, on two-pane layouts, edge
 * dividers and a navigate arrow. Rows are recycled: a new row is inflated only when there is no
 * convertView, and its child views are cached in a ViewHolder kept in the row's tag. Icons come
 * from a URL through Picasso or else from a drawable resource id. Divider visibility depends on
 * where the row sits in the list.
 */
package com.talvario.drivewell.features.faq.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.features.faq.data.model.FaqItem
import com.squareup.picasso.Picasso

public class FaqAdapter(private val context: Context, private val layoutResourceId: Int, private val data: ArrayList<out FaqItem?>) :
    ArrayAdapter<FaqItem?>(context, layoutResourceId, data) {

    /**
     * Created from the application context rather than the context passed to the constructor.
     */
    private val mPicasso: Picasso = Picasso.with(context.applicationContext)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Read again on every call, so a resource change between two-pane and single-pane layouts
        // is picked up when rows are rebound.
        val twoPane = context.resources.getBoolean(R.bool.two_pane)
        var row = convertView
        var holder: ViewHolder
        // Only a freshly inflated row looks up its child views; a recycled row reuses the holder
        // stored in its tag, so the layout must stay the same for every position.
        if (row == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            row = inflater.inflate(layoutResourceId, parent, false)
            holder = ViewHolder()

            holder.iconImage = row?.findViewById(R.id.faqRowIconImage)
            holder.title = row?.findViewById(R.id.faqRowTitle)
            holder.dividerTop = row?.findViewById(R.id.faqRowDividerTop)
            holder.dividerBottom = row?.findViewById(R.id.faqRowDividerBottom)
            holder.navigateIcon = row?.findViewById(R.id.faqRowNavigateIcon)

            // The title colour is set only at inflation, so recycled rows keep it without setting
            // it again.
            holder.title?.setTextColor(context.resources.getColor(R.color.ocean, context.theme))

            row?.tag = holder
        } else {
            holder = row.tag as ViewHolder

        }

        val url = data[position]?.iconUrl
        val iconResId = data[position]?.iconResId

        // A non-empty URL takes priority: an item with both a URL and iconResId 5 loads the URL.
        // An empty URL and an id of 0 or less both fall through.
        if (url != null && !url.isEmpty()) {
            mPicasso.load(url).noFade().into(holder.iconImage)
            // Padding values are in pixels and are set only on the Picasso path.
            holder.iconImage?.setPadding(14, 14, 14, 14)
        } else if (iconResId != null && iconResId > 0) {
            holder.iconImage?.setImageResource(iconResId)
        }

        holder.title?.text = data[position]?.title

        // hide the divider top by default
        holder.dividerTop?.visibility = View.GONE

        // in two-pane mode, show the edge dividers and the navigate icon
        if (twoPane) {
            // This row-level view is the one whose background is switched to the cased divider
            // drawable.
            val divider: View? = row?.findViewById(R.id.faqRowLayout)
            holder.dividerBottom?.visibility = View.GONE

            if (holder.dividerTop != null && holder.dividerBottom != null) {
                // Checks run in order, so with a single item, position 0 is also the last and only
                // the top divider shows. With three items, row 0 gets the top divider and the
                // cased background, row 1 gets the cased background and row 2 gets the bottom
                // divider.
                if (position == 0) {
                    // the top item has a divider on top of it
                    holder.dividerTop?.visibility = View.VISIBLE

                    // divider should be incase type color
                    divider?.setBackgroundResource(R.drawable.divider_cased_bg)
                } else if (position == this.count - 1) {
                    // the last item has a divider at the bottom
                    holder.dividerBottom?.visibility = View.VISIBLE
                } else {
                    // divider should be incase type color
                    divider?.setBackgroundResource(R.drawable.divider_cased_bg)
                }
            }

            holder.navigateIcon?.visibility = View.VISIBLE
        }

        // Never null here, since it is either the recycled view or the one just inflated.
        return row!!
    }

    /**
     * Holds each child view once it has been looked up; a field stays null if the layout lacks
     * that id.
     */
    class ViewHolder {
        var title: TextView? = null
        var iconImage: ImageView? = null
        var dividerTop: View? = null
        var dividerBottom: View? = null
        var navigateIcon: ImageView? = null
    }
}
