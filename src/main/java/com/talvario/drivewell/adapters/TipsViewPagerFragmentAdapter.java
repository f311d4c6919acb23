/*
 * Pages through the driving tips held in a DrivingTips object and creates a TipsTutorialFragment
 * for each one. The page count comes from the tips list. getItem chooses the fragment's top title
 * by position and its icon and main title by the tip's type, using parallel resource arrays. In
 * right-to-left layouts the page order is reversed. UpdateTips swaps in the new tips and notifies
 * the pager so the pages are built again.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.talvario.drivewell.R;
import com.talvario.drivewell.indicator.TipsTutorialFragment;
import com.talvario.drivewell.types.DrivingTip;
import com.talvario.drivewell.types.DrivingTips;
import com.talvario.drivewell.util.UILayoutDirection;
import com.talvario.sdk.CLog;

public class TipsViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
    protected static final String[] CONTENT = new String[] { "This", "Is", "A", "Test" };
    /**
     * For a typed tip the index is its list position plus one, and for a NONE tip it is 0. A typed
     * tip therefore has to sit at list index 9 or lower to stay inside these 11 entries.
     * ICON_RES_ID and MAIN_TITLE_RES_ID are indexed by the tip type's position instead.
     */
    protected static final int[] TOP_TITLE_RES_ID = new int[] {
            R.string.how_to_improve,
            R.string.tip_intro_add,
            R.string.tip_intro_tip1,
            R.string.tip_intro_tip2,
            R.string.tip_intro_tip3,
            R.string.tip_intro_tip4,
            R.string.tip_intro_tip5,
            R.string.tip_intro_tip6,
            R.string.tip_intro_tip7,
            R.string.tip_intro_tip8,
            R.string.tip_title
    };
    protected static final int[] MAIN_TITLE_RES_ID = new int[] {
            R.string.tutorial_title_keep,
            R.string.tutorial_title_slow,
            R.string.tutorial_title_accel,
            R.string.tutorial_title_fewer_hard_brakes_turns,
            R.string.tutorial_title_less_idle,
            R.string.tutorial_title_turn_head,
            R.string.tutorial_title_better_estimate,
            R.string.tutorial_title_mim,
            R.string.tutorial_title_healthcare_pro,
            R.string.tutorial_title_keep_cool,
            R.string.tutorial_tips_title
    };

    protected static final int[] ICON_RES_ID = new int[] {
            R.drawable.ic_beenice,
            R.drawable.ic_slowdown,
            R.drawable.ic_quickstop,
            R.drawable.ic_multitask,
            R.drawable.ic_townhall,
            R.drawable.ic_attentivesecurity,
            R.drawable.ic_creditcard,
            R.drawable.ic_creditcard,
            R.drawable.ic_creditcard,
            R.drawable.ic_creditcard,
            R.drawable.ic_creditcard
    };

    protected int mCount = TOP_TITLE_RES_ID.length;
    DrivingTips drivingTips;
    Context context;

    public TipsViewPagerFragmentAdapter(FragmentManager fm, DrivingTips tips, Context c) {
        super(fm);
        context = c;
        drivingTips = tips;
    }

    public void UpdateTips(DrivingTips tips) {
        drivingTips = tips;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drivingTips.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the tip count gives no fragment: it is logged and null is
        // returned.
        if( position < getCount()) {
            if (UILayoutDirection.isRTL(context)) {
                // Mirrors the index in right-to-left layouts: with 4 tips, page 0 shows tip 3 and
                // page 3 shows tip 0.
                position = getCount() - 1 - position;
            }
            DrivingTip.DrivingTipType type = drivingTips.tips.get(position).getTipType();
            String tip = drivingTips.tips.get(position).tipText;
            int p = 0;
            if (type != DrivingTip.DrivingTipType.NONE) {
                // A typed tip at list index 2 uses TOP_TITLE_RES_ID[3], while a NONE tip uses
                // entry 0.
                p = position + 1;
            }
            return TipsTutorialFragment.newInstance(TOP_TITLE_RES_ID[p], ICON_RES_ID[type.getPos()], MAIN_TITLE_RES_ID[type.getPos()], tip);
        }
        CLog.d(TAG, "server did not send that many tips.");
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // refresh all fragments when data set changed
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles cycle through the four CONTENT entries, so position 5 gives entry 1.
        return CONTENT[position % CONTENT.length];
    }

    public void setCount(int count) {
        // Only counts from 1 to 10 are accepted. Any other value is ignored and nothing is
        // notified.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }

    public static String TAG = "TipsViewPagerFragmentAdapter";
}
