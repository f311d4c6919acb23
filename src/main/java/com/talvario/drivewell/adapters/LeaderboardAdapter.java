/*
 * Feeds an ExpandableListView with one leaderboard category. Each entry of category.topUsers is a
 * group row showing rank, name, score, distance and description. When expansion is allowed, each
 * group also gets a single child row with a photo, the name and up to four badges. Rows are
 * recycled through view holders stored in each view's tag. Expansion state lives in expandedUsers:
 * onGroupExpanded and onGroupCollapsed update it and log analytics, and getGroupView reads it to
 * restyle the row. Several boolean resources and ConfigUtils flags switch parts of the rows on or
 * off, and images load through Picasso requests tagged with TAG.
 */
package com.talvario.drivewell.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.Badge;
import com.talvario.drivewell.types.Leaderboard;
import com.talvario.drivewell.util.AchievementsBadgesUtils;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.widgets.BadgeDialog;
import com.talvario.drivewell.widgets.RoundedImageView;
import com.talvario.sdk.bus.BusProvider;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LeaderboardAdapter extends BaseExpandableListAdapter {
    /**
     * Also serves as the Picasso request tag and as the tag of the badge dialog fragment.
     */
    public static String TAG = "LeaderboardAdapter";

    private Leaderboard.Category category;
    private DwApp mApp;
    private ExpandableListView mListView;
    /**
     * Users whose rows are currently expanded; membership uses TopUser equality and decides each
     * group row's background and chevron.
     */
    private HashSet<Leaderboard.TopUser> expandedUsers;
    /**
     * False disables children entirely; this flag is checked together with
     * category.hideUserExpansion in getChildrenCount and in both expansion callbacks.
     */
    private boolean areElementsExpandable;
    // Used for analytics only
    private boolean fromVariableLeaderboard;
    private boolean mIsAddFriendsEnabled;
    /**
     * Read once from a boolean resource; it decides whether the child row shows a photo.
     */
    private boolean mIsPhotoEnabled;

    public LeaderboardAdapter(DwApp mApp, ExpandableListView mListView, Leaderboard.Category category, boolean areElementsExpandable, boolean fromVariableLeaderboard) {
        this.mApp = mApp;
        this.mListView = mListView;
        this.category = category;
        this.areElementsExpandable = areElementsExpandable;
        this.fromVariableLeaderboard = fromVariableLeaderboard;
        this.expandedUsers = new HashSet<>();
        this.mIsAddFriendsEnabled = ConfigUtils.isFriendFeatureEnabled(mApp);
        this.mIsPhotoEnabled = this.mApp.getResources().getBoolean(2131034343);
    }

    /**
     * View holder for a group row, cached in the row's tag so findViewById runs only when a view
     * is first inflated.
     */
    public static class FriendHolder {
        TextView rank;
        TextView name;
        TextView score;
        TextView info;
        TextView state;
        TextView miles;
    }

    /**
     * View holder for the child row, cached in the view's tag the same way.
     */
    public static class FriendChildHolder {
        RoundedImageView photo;
        TextView username;
        ImageView badge0;
        ImageView badge1;
        ImageView badge2;
        ImageView badge3;
        LinearLayout achievementsContainer;
    }


    @Override
    public int getGroupCount() {
        // One group per top user, in list order.
        return category.topUsers.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each user has at most one child, the detail row, and zero makes the group
        // non-expandable. A null hideUserExpansion counts as not hidden.
        if (!areElementsExpandable || (category.hideUserExpansion != null && category.hideUserExpansion)) {
            return 0;
        }
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        // Returns null; the view methods look rows up in category.topUsers by position instead.
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions, which is why hasStableIds reports false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        Leaderboard.TopUser item = category.topUsers.get(i);
        LayoutInflater inflater = (LayoutInflater) mApp.getSystemService(mApp.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated only when the list offers none to recycle.
        if (view == null) {
            view = inflater.inflate(2131624293, viewGroup, false);
        }

        FriendHolder holder;
        // A recycled view already carries its holder, while a freshly inflated view gets a new
        // holder wired to its child views.
        if (view.getTag() != null) {
            holder = (FriendHolder) view.getTag();
        } else {
            holder = new FriendHolder();
            holder.rank = (TextView) view.findViewById(R.id.leaderboard_rank);
            holder.name = (TextView) view.findViewById(R.id.leaderboard_name);
            holder.score = (TextView) view.findViewById(R.id.leaderboard_score);
            holder.info = (TextView) view.findViewById(R.id.leaderboard_miles_update);
            holder.miles = (TextView) view.findViewById(R.id.leaderboard_miles);
            view.setTag(holder);
        }

        // Both branches set the background and chevron explicitly because a recycled view may
        // still show the other state.
        if (expandedUsers.contains(item)) {
            view.setBackgroundColor(ContextCompat.getColor(mApp, 2131099710));
            view.findViewById(R.id.leaderboard_chevron).setVisibility(View.GONE);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(mApp, 2131100777));
            view.findViewById(R.id.leaderboard_chevron).setVisibility(View.VISIBLE);
        }

        // Coloring and highlighting of "you" (the logon user)
        if (mApp.getResources().getBoolean(2131034284)) {
            int defaultColor = ContextCompat.getColor(mApp, 2131099687);
            int youColor = ContextCompat.getColor(mApp, 2131099978);
            int milesColor = ContextCompat.getColor(mApp, 2131100567);

            // Any non-null isYou marks the signed-in user's row, whatever its value; that row gets
            // the you color and a bold rank, name and score.
            int textColor = item.isYou != null ? youColor : defaultColor;
            holder.rank.setTextColor(textColor);
            holder.name.setTextColor(textColor);
            holder.score.setTextColor(textColor);
            holder.info.setTextColor(textColor);
            holder.miles.setTextColor(item.isYou != null ? youColor : milesColor);
            holder.rank.setTypeface(null, (item.isYou != null) ? Typeface.BOLD : Typeface.NORMAL);
            holder.name.setTypeface(null, (item.isYou != null) ? Typeface.BOLD : Typeface.NORMAL);
            holder.score.setTypeface(null, (item.isYou != null) ? Typeface.BOLD : Typeface.NORMAL);
        }

        // A missing rank or score shows a fixed string resource instead of a number.
        if (item.rank != null) {
            holder.rank.setText("" + item.rank);
        } else {
            holder.rank.setText(2131887438);
        }

        // For the signed-in user, a boolean resource can replace the server-supplied name with the
        // app's lastname-firstname form of the current user's name.
        if (item.isYou != null && mApp.getResources().getBoolean(2131034413)) {
            holder.name.setText(mApp.getCurrentUserNameAsLastnameFirstname());
        } else {
            holder.name.setText(item.name);
        }

        if (item.score != null) {
            if (item.score == 100) {
                holder.score.setText("100");
            } else {
                holder.score.setText("" + item.score);
            }
        } else {
            holder.score.setText(2131887438);
        }

        // Distances are treated as km. In miles, 100 km times 0.621371 is 62.14, which rounds to
        // 62; in km the value is cut down to a multiple of ten, so 57 becomes 50. Zero or below
        // shows a fixed string for the unit, and a null distance hides the field.
        boolean unitKm = !mApp.isMilesPreferred();
        if (item.distance != null) {
            if (item.distance > 0) {
                if (!unitKm) {
                    int distance = Math.round(item.distance * 0.621371f);
                    holder.miles.setText(String.format(mApp.getString(2131887434), distance));
                } else {
                    int distance = ((int) Math.floor(item.distance / 10) * 10);
                    holder.miles.setText(String.format(mApp.getString(2131887431), distance));
                }
            } else {
                if (!unitKm) {
                    holder.miles.setText(mApp.getString(2131887433));
                } else {
                    holder.miles.setText(mApp.getString(2131887432));
                }
            }
            holder.miles.setVisibility(View.VISIBLE);
        } else {
            holder.miles.setVisibility(View.GONE);
        }

        // The text is cleared explicitly when absent so a recycled row does not keep the previous
        // user's description.
        if (item.description != null) {
            holder.info.setText(item.description);
        } else {
            holder.info.setText("");
        }

        // With numeric scores hidden, score and distance are removed and the name and description
        // get a start margin from a dimension resource; the cast requires both views to sit in a
        // ConstraintLayout.
        if (ConfigUtils.shouldHideNumericScore(mApp)) {
            holder.score.setVisibility(View.GONE);
            holder.miles.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams nameLayoutParams = (ConstraintLayout.LayoutParams) holder.name.getLayoutParams();
            ViewGroup.MarginLayoutParams infoLayoutParams = (ConstraintLayout.LayoutParams) holder.info.getLayoutParams();
            nameLayoutParams.setMarginStart(mApp.getResources().getDimensionPixelSize(2131165768));
            infoLayoutParams.setMarginStart(mApp.getResources().getDimensionPixelSize(2131165768));
            holder.name.setLayoutParams(nameLayoutParams);
            holder.info.setLayoutParams(infoLayoutParams);
        }

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        // The child row reuses its group's user, since a group has exactly one child whenever it
        // has any.
        Leaderboard.TopUser friend = category.topUsers.get(i);
        LayoutInflater inflater = (LayoutInflater) mApp.getSystemService(mApp.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            view = inflater.inflate(2131624292, viewGroup, false);
        }

        FriendChildHolder holder;
        if (view.getTag() != null) {
            holder = (FriendChildHolder) view.getTag();
        } else {
            holder = new FriendChildHolder();
            holder.photo = (RoundedImageView) view.findViewById(R.id.photo);
            holder.username = (TextView) view.findViewById(R.id.txtName);
            holder.badge0 = (ImageView) view.findViewById(R.id.badge0);
            holder.badge1 = (ImageView) view.findViewById(R.id.badge1);
            holder.badge2 = (ImageView) view.findViewById(R.id.badge2);
            holder.badge3 = (ImageView) view.findViewById(R.id.badge3);
            holder.achievementsContainer = (LinearLayout) view.findViewById(R.id.achievementContainerRow);
            view.setTag(holder);
        }

        // Without a photo URL, the placeholder drawable itself is loaded as the image. Tagging
        // every request with TAG lets Picasso pause or cancel them together.
        if (mIsPhotoEnabled) {
            if (friend.photoUrl != null) {
                RequestCreator request = Picasso.with(mApp).load(friend.photoUrl);
                request.tag(TAG);
                request.placeholder(2131231353);
                request.into(holder.photo);
            } else {
                RequestCreator request = Picasso.with(mApp).load(2131231353);
                request.tag(TAG);
                request.into(holder.photo);
            }
            holder.photo.setVisibility(View.VISIBLE);
        } else {
            holder.photo.setVisibility(View.GONE);
        }

        // The result can hold fewer than four badges, and fillBadge handles each missing slot on
        // its own.
        ArrayList<Badge> badges = AchievementsBadgesUtils.getBadges(mApp, friend.badges, AchievementsBadgesUtils.BadgesDisplay.FILTER);

        if (ConfigUtils.shouldEnableBadges(mApp.getApplicationContext())) {
            fillBadge(0, badges, holder.badge0);
            fillBadge(1, badges, holder.badge1);
            fillBadge(2, badges, holder.badge2);
            fillBadge(3, badges, holder.badge3);

        } else {
            holder.achievementsContainer.setVisibility(View.GONE);

        }


        if (friend.isYou != null && mApp.getResources().getBoolean(2131034413)) {
            holder.username.setText(mApp.getCurrentUserNameAsLastnameFirstname());
        } else {
            holder.username.setText(friend.name);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets child rows receive click events.
        return true;
    }


    @Override
    public void onGroupExpanded(int groupPosition) {
        // Same guard as in getChildrenCount, so state and analytics only change for rows that can
        // actually expand.
        if (!areElementsExpandable || (category.hideUserExpansion != null && category.hideUserExpansion)) {
            return;
        }
        // Recording the user makes the next getGroupView call for this row draw it in the expanded
        // style.
        expandedUsers.add(category.topUsers.get(groupPosition));
        // app analytics
        AppAnalyticsScreenDw analyticsEvent = fromVariableLeaderboard
                ? AppAnalyticsScreenDw.LEADERBOARDS_LIST
                : AppAnalyticsScreenDw.LEADERBOARD;
        // The analytics screen depends on which leaderboard screen created this adapter.
        mApp.getAnalyticsLogger().logCustomEvent(analyticsEvent, "button_tap", AppAnalyticsScreenDw.ROW_EXPAND, null);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        if (!areElementsExpandable || (category.hideUserExpansion != null && category.hideUserExpansion)) {
            return;
        }
        // Removing the user restores the collapsed style on the next bind.
        expandedUsers.remove(category.topUsers.get(groupPosition));
        // app analytics
        AppAnalyticsScreenDw analyticsEvent = fromVariableLeaderboard
                ? AppAnalyticsScreenDw.LEADERBOARDS_LIST
                : AppAnalyticsScreenDw.LEADERBOARD;
        mApp.getAnalyticsLogger().logCustomEvent(analyticsEvent, "button_tap", AppAnalyticsScreenDw.ROW_COLLAPSE, null);
    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long l) {
        return 0;
    }

    /**
     * Static accessor used by the badge click listener to reach this adapter's app for the
     * fragment manager, the context and the model.
     */
    public static DwApp getApp(LeaderboardAdapter adapter) {
        return adapter.mApp;
    }

    public void fillBadge(int position, List<Badge> badges, ImageView badgeImageView) {
        // A slot is filled only when the list reaches that index and holds a non-null badge there;
        // otherwise it shows a default drawable.
        if (badges != null && badges.size() > position && badges.get(position) != null) {
            final Badge badge = badges.get(position);
            // fill runs before achievedUrl is read for the image request.
            MarketingMaterialsManager.get(mApp).fill(badge);
            RequestCreator request = Picasso.with(mApp).load(badge.achievedUrl);
            request.tag(TAG);
            // fit() scales the downloaded image to the ImageView's measured size.
            request.fit();
            request.into(badgeImageView);

            // The listener captures this badge, so a tap opens a BadgeDialog for it and posts the
            // dialog on the event bus.
            badgeImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FragmentManager fm = LeaderboardAdapter.getApp(LeaderboardAdapter.this).getSupportFragmentManager();
                    DialogFragment dialogFragment = BadgeDialog.newInstance(
                            badge.title,
                            badge.text,
                            badge.achievedUrl,
                            badge.summary,
                            true,
                            LeaderboardAdapter.getApp(LeaderboardAdapter.this).getApplicationContext(),
                            LeaderboardAdapter.getApp(LeaderboardAdapter.this).getModel(),
                            false
                    );
                    dialogFragment.show(fm, TAG);
                    BusProvider.getInstance().post(dialogFragment);
                }

            });

        } else {
            RequestCreator request = Picasso.with(mApp).load(2131230810);
            request.tag(TAG);
            request.into(badgeImageView);

            // The listener is cleared because the ImageView may be recycled from a row whose slot
            // held a badge with its own click handler.
            badgeImageView.setOnClickListener(null);
        }
    }
}
