/*
 * Shows a list of badges as rows, each with a title, a progress indicator and an image, and opens
 * a detail dialog when a row is tapped. The constructor reads a resource flag once, and that flag
 * decides for the adapter's whole life whether progress is drawn as a disabled SeekBar or as an
 * image set by a RatingBarAdapter. getView recycles rows through a ViewHolder stored in the view's
 * tag. Before drawing, it passes each badge through MarketingMaterialsManager and uses the
 * returned badge when one comes back. The click handler reads the badge list again by position,
 * builds a BadgeDialog, shows it, and posts it on the event bus.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.TabActivity;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.widgets.BadgeDialog;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class BadgeAdapter extends BaseAdapter {
    public static String TAG = "BadgeAdapter";

    public static class ViewHolder {
        ImageView badgeImage;
        TextView badgeTitle;
        SeekBar badgeProgressBar;
        ImageView badgeProgressImage;
    }

    final Context context;
    final List<Badge> badges;
    final TabActivity mActivity;
    final Model mModel;
    /**
     * Read once from resources. Every row uses it to pick which of the two progress widgets is
     * visible.
     */
    final boolean mDisplayBadgeProgressAsBar;
    /**
     * Created only when progress is shown as an image, so it stays null in seekbar mode. It is
     * read only in the image branch of getView.
     */
    RatingBarAdapter mRatingAdapter;

    public BadgeAdapter(Context context, List<Badge> badges, TabActivity activity, Model model) {
        this.badges = badges;
        this.context = context;
        this.mActivity = activity;
        this.mModel = model;
        this.mDisplayBadgeProgressAsBar = context.getResources().getBoolean(R.bool.use_seekbar_for_badge_progress);
        if (!mDisplayBadgeProgressAsBar) {
            mRatingAdapter = new RatingBarAdapter(context, R.drawable.sl_badge);
        }
    }

    @Override
    public int getCount() {
        return badges.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no view to reuse. Its holder is kept in the tag so
        // later binds can skip the findViewById lookups.
        if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.badge_list_item, null);
            holder = new ViewHolder();
                holder.badgeImage = (ImageView) convertView.findViewById(R.id.badgeImage);
                holder.badgeTitle = (TextView) convertView.findViewById(R.id.badgeTitle);
                holder.badgeProgressImage = (ImageView) convertView.findViewById(R.id.badgeProgressImage);
                holder.badgeProgressBar = (SeekBar) convertView.findViewById(R.id.badgeProgressBar);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        Badge badge = badges.get(position);
        // Only the local variable is swapped. When fill returns null, the entry from the list is
        // drawn as it is.
        Badge marketBadge = MarketingMaterialsManager.get(mActivity).fill(badge);
        if (marketBadge != null) badge = marketBadge;

        String badgeTitle = badge.title;
        if (badgeTitle == null) {
            holder.badgeTitle.setText(R.string.description_blank);
        } else {
            holder.badgeTitle.setText(badgeTitle);
        }

        // Both branches set the visibility of both widgets, so a recycled row cannot keep showing
        // the widget from another mode.
        if (mDisplayBadgeProgressAsBar) {
            holder.badgeProgressBar.setProgress(badge.progress);
            holder.badgeProgressBar.setVisibility(View.VISIBLE);
            // Disabling the SeekBar stops touches from moving it, so it only displays progress.
            holder.badgeProgressBar.setEnabled(false);
            holder.badgeProgressImage.setVisibility(View.GONE);
        } else {
            mRatingAdapter.setProgress(badge.progress, holder.badgeProgressImage);
            holder.badgeProgressImage.setVisibility(View.VISIBLE);
            holder.badgeProgressBar.setVisibility(View.GONE);
        }

        if (badge.isAchieved()) {
            Picasso imageLoader = Picasso.with(mActivity.getApplicationContext());
            RequestCreator request = imageLoader.load(badge.achievedUrl);
            request.fit();
            request
                    .into(holder.badgeImage);
            imageLoader.setIndicatorsEnabled(false);
            // A null achievedUrl still goes through the request, and the fixed drawable is set
            // afterwards so the row shows that image.
            if (badge.achievedUrl == null) {
                holder.badgeImage.setImageResource(R.drawable.badges_dwt_laptop);
            }
        } else {
            // Unachieved badges always get the same drawable. This also replaces any image a
            // recycled row had.
            holder.badgeImage.setImageResource(R.drawable.badges_dwt_laptop);
        }

        // A new listener is attached on every bind so it captures this row's position. It reads
        // fields from the badges list entry, not from the marketing badge.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = mActivity.getSupportFragmentManager();
                String title = badges.get(position).title;
                String desc = badges.get(position).text;
                String image = badges.get(position).achievedUrl;
                String summary = badges.get(position).summary;
                boolean show = badges.get(position).isAchieved();

                // Casting mActivity to DwApp requires that the TabActivity passed in is also a
                // DwApp; any other activity makes the cast throw.
                DialogFragment newFragment = BadgeDialog.newInstance(title, desc, image, summary, show, mActivity.getApplicationContext(), mModel, ((DwApp) mActivity).isShareEnabled());
                newFragment.show(fm, TAG);
                BusProvider.getInstance().post(newFragment);
            }
        });
        return convertView;
    }
}
