/*
 * Feeds a list widget with one row per transportation mode, pairing the title, description and
 * drawable found at the same position in two parallel lists and a typed array. The row count comes
 * from titleList alone, so the description list and the typed array must hold at least that many
 * entries. getView inflates the row layout only when no recycled row is passed in, caches the
 * three child views in a ViewHolder kept in the row's tag, and rebinds them on every call. getMode
 * maps a clicked position back to its mode.
 */
package com.talvario.drivewell.adapters

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.sdk.types.UserTransportationMode

class TransportationModeDefinitionAdapter(
    var context: Context,
    var titleList: List<String>,
    var description: List<String>,
    var drawableResIs: TypedArray,
    var modeList: List<UserTransportationMode>
) : BaseAdapter() {
    class ViewHolder {
        var image: ImageView? = null
        var title: TextView? = null
        var description: TextView? = null
    }

    /**
     * Indexes modeList by list position, so modeList must follow the same order as titleList.
     */
    fun getMode(position: Int): UserTransportationMode = modeList[position]
    override fun getCount(): Int = titleList.size
    /**
     * Every row reports a null item and id 0, so callers identify a row through getMode(position)
     * instead.
     */
    override fun getItem(position: Int): Any? = null
    override fun getItemId(position: Int): Long = 0L
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        var rowView = convertView
        // A null convertView means no row is available for reuse. Inflate one and look up its
        // children once, so later binds only read the holder from the tag.
        if (rowView == null) {
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = mInflater.inflate(R.layout.preference_transportation_mode_definition, null)
            holder = ViewHolder()
            holder.image = rowView!!.findViewById<View>(R.id.transport_mode_image) as ImageView
            holder.title = rowView.findViewById<View>(R.id.transport_mode_label) as TextView
            holder.description = rowView.findViewById<View>(R.id.transport_mode_description) as TextView
            rowView.tag = holder
        } else {
            holder = rowView.tag as ViewHolder
        }
        holder.title?.let { it.text = titleList.get(position) }
        // The bold typeface is set again on each bind, so a recycled row always shows it.
        holder.title?.let { it.setTypeface(null, Typeface.BOLD) }
        holder.description?.let { it.text = description.get(position) }
        // Reads the drawable at the same index from the typed array that was passed in.
        holder.image?.let { it.setImageDrawable(drawableResIs.getDrawable(position)) }
        return rowView
    }
}
