/*
 * Backs a list of transportation modes with three lists read by the same index: titles, drawables
 * and UserTransportationMode values. Rows with an empty title are hidden, and the dummyItem flag
 * changes both which row is disabled and how the title is styled. getItem and getItemId carry no
 * data, so callers read the chosen mode through getMode(position).
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.sdk.types.UserTransportationMode;

import java.util.List;

public class TransportationModeAdapter  extends BaseAdapter {

	List<String> titleList;
	TypedArray drawableResIs;
	List<UserTransportationMode> modeList;
	Context context;
	boolean dummyItem;

	public TransportationModeAdapter(Context context, List<String> titleList,
			TypedArray drawableResIs, List<UserTransportationMode> modeList, boolean dummyItem) {
		this.titleList = titleList;
		this.drawableResIs = drawableResIs;
		this.modeList = modeList;
		this.context = context;
		this.dummyItem = dummyItem;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so either one hides the row.
	 */
	private boolean shouldHideVisibility(int position) {
		return TextUtils.isEmpty(titleList.get(position));
	}

	@Override
	public int getCount() {
		return titleList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public UserTransportationMode getMode(int position) {
		return modeList.get(position);
	}

	@Override
	public boolean isEnabled(int position) {
		// With dummyItem, only the second-to-last row is disabled, whatever its title: with 5
		// titles that is index 3.
		if (dummyItem) {
			if (position == titleList.size() - 2)
				return false;
			return true;
		}

		return !shouldHideVisibility(position);
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		ViewHolder holder;
		if (itemView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.row_transportation_mode, null);
			holder = new ViewHolder();
			holder.image = (ImageView) itemView.findViewById(R.id.rowModeImage);
			holder.title = (TextView) itemView.findViewById(R.id.rowModeTitle);
			itemView.setTag(holder);
		}

		// Read back for both new and recycled rows, because the tag is set as soon as a row is
		// inflated.
		holder = (ViewHolder) itemView.getTag();
		if (shouldHideVisibility(position)) {
			itemView.setVisibility(View.GONE);
			return itemView;
		}

		// Reset because a recycled row may have been hidden earlier for an empty title.
		itemView.setVisibility(View.VISIBLE);

		if (!dummyItem) {
			// setTextSize with a bare number uses scaled pixels, so these titles are 10sp.
			holder.title.setTextSize(10);
			holder.title.setTypeface(null, Typeface.BOLD);
		}

		holder.title.setTextColor(context.getResources().getColor(
				R.color.text_black));
		holder.title.setText(titleList.get(position));
		holder.image.setImageDrawable(drawableResIs.getDrawable(position));

		return itemView;
	}

	public static class ViewHolder {
		TextView title;
		ImageView image;
	}
}
