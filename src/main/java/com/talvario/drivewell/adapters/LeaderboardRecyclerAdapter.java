/*
 * Binds leaderboard categories to the rows of a RecyclerView. onCreateViewHolder inflates one row
 * binding, onBindViewHolder passes the category at that position to the holder's bind, and
 * getItemCount follows the list's size. The holder builds the rank and percentile texts through
 * LeaderboardUtils with the context given to the constructor.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.databinding.DashLeaderboardItemBinding;
import com.talvario.drivewell.types.Leaderboard;
import com.talvario.drivewell.util.LeaderboardUtils;

import java.util.List;

/**
 * The leaderboard card's row of categories: per category its title, the user's rank out of the
 * category's users and the user's percentile standing.
 */
public class LeaderboardRecyclerAdapter extends RecyclerView.Adapter<LeaderboardRecyclerAdapter.CategoryViewHolder> {

    /**
     * The list is stored as passed, not copied, and is read on every bind and count, so a change
     * to it shows only once the adapter is notified.
     */
    private final List<Leaderboard.Category> mCategories;
    private final Context mContext;

    public LeaderboardRecyclerAdapter(List<Leaderboard.Category> categories, Context context) {
        mCategories = categories;
        mContext = context;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new CategoryViewHolder(DashLeaderboardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(mCategories.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final DashLeaderboardItemBinding mBinding;

        public CategoryViewHolder(DashLeaderboardItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /** A category without a rank or a count shows the no-ranking texts. */
        public void bind(Leaderboard.Category category) {
            // A missing rank or count becomes 0 on its own; for example, rank 3 with a null count
            // passes 3 and 0.
            int userRank = category.userRank != null && category.userRank.rank != null ? category.userRank.rank : 0;
            int numUsers = category.count != null ? category.count : 0;
            mBinding.leaderboardTitle.setText(category.title);
            mBinding.leaderboardRank.setText(LeaderboardUtils.INSTANCE.numberRankingStringForUserRank(mContext, userRank, numUsers));
            mBinding.leaderboardPercentile.setText(LeaderboardUtils.INSTANCE.percentageStringForUserRank(mContext, userRank, numUsers));
        }
    }
}
