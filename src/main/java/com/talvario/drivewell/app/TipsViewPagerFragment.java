package com.talvario.drivewell.app;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.squareup.otto.Subscribe;
import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.TipsViewPagerFragmentAdapter;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.types.DrivingTips;
import com.talvario.drivewell.util.DataCache;

/**
 * The driving tips screen, which the more menu's driving tips row and the improve-score screen open by its tag
 * (DwApp.SCREENS names it; DeepLinkHandler opens it unless the configuration hides the tips). It pages the user's
 * tips as ScoreManager loads them from the server, one TipsViewPagerFragmentAdapter page each; the score manager in
 * DataCache is asked for the tips again whenever it changes while the screen shows.
 */
public class TipsViewPagerFragment extends DwFragment {
    public static final String TAG = "TipsViewPagerFragment";

    private TipsViewPagerFragmentAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_tips_view_pager;
        mTitleResId = R.string.more_option_title_drivingtips;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScoreManager scoreManager = DataCache.get().scoreManager.getValue();
        DrivingTips tips = scoreManager != null ? scoreManager.getDrivingTips() : null;
        mAdapter = new TipsViewPagerFragmentAdapter(getChildFragmentManager(), tips != null ? tips : new DrivingTips(), mActivity);
        ((ViewPager) view.findViewById(R.id.tips_view_pager)).setAdapter(mAdapter);
        DataCache.get().scoreManager.observe(getViewLifecycleOwner(), new ManagerObserver(4)); // onScoreManagerChanged
    }

    /** Asks the score manager for the tips; they come back on the bus (onDrivingTips). */
    public static void onScoreManagerChanged(ScoreManager scoreManager) {
        if (scoreManager != null) {
            scoreManager.pullDrivingTips();
        }
    }

    @Subscribe
    public void onDrivingTips(DrivingTips tips) {
        if (mAdapter != null) {
            mAdapter.UpdateTips(tips);
        }
    }
}
