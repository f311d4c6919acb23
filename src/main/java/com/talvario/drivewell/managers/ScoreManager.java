/*
 * Fetches the driving tips and the badges from the app server with GET requests through
 * PassThruRequester. Each answer is stored under the instance lock and then posted on the bus. The
 * getters return the last stored value, or null before the first answer. Tips load on the first
 * onStart, and badges load only when loadBadges is called.
 */
package com.talvario.drivewell.managers;

import com.talvario.drivewell.types.BadgesResponse;
import com.talvario.drivewell.types.DrivingTips;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.OnNextObserver;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;

/**
 * The signed-in user's score data beside the summaries: the driving tips and the badges. Each
 * answer is kept here and posted on the bus.
 */
public class ScoreManager {
    private static final String TAG = "ScoreManager";
    static final String DRIVING_TIPS_PATH = "/mobile/v3/get_driving_tips";
    static final String BADGES_PATH = "/mobile/v3/get_badges";

    private final Model mModel;
    private DrivingTips mDrivingTips;
    private BadgesResponse mBadges;
    private boolean mStarted;

    public ScoreManager(Model model) {
        mModel = model;
    }

    /** Loads the tips once per start of the manager. */
    public synchronized void onStart() {
        // mStarted is set only here and never cleared in this class, so onStart fetches tips only
        // on its first call. pullDrivingTips can still be called directly to refresh them.
        if (!mStarted) {
            mStarted = true;
            pullDrivingTips();
        }
    }

    public void pullDrivingTips() {
        PassThruRequester.get(mModel.getContext()).get(DRIVING_TIPS_PATH, DrivingTips.class, new OnNextObserver<DrivingTips>() {
            @Override
            public void onNext(DrivingTips tips) {
                onDrivingTips(tips);
            }

            @Override
            public void onError(Throwable e) {
                // An error is only logged, so the previously stored tips stay.
                CLog.e(TAG, "driving tips failed: " + e);
            }
        }, true);
    }

    public void loadBadges() {
        PassThruRequester.get(mModel.getContext()).get(BADGES_PATH, BadgesResponse.class, new OnNextObserver<BadgesResponse>() {
            @Override
            public void onNext(BadgesResponse badges) {
                onBadges(badges);
            }

            @Override
            public void onError(Throwable e) {
                // As with the tips, a failure keeps the previously stored badges.
                CLog.e(TAG, "badges failed: " + e);
            }
        }, true);
    }

    void onDrivingTips(DrivingTips tips) {
        // Only the assignment holds the lock, so bus subscribers run without it and can call the
        // getters.
        synchronized (this) {
            mDrivingTips = tips;
        }
        // The stored value and the posted value are the same object.
        BusProvider.getInstance().post(tips);
    }

    void onBadges(BadgesResponse badges) {
        synchronized (this) {
            mBadges = badges;
        }
        BusProvider.getInstance().post(badges);
    }

    public synchronized DrivingTips getDrivingTips() {
        return mDrivingTips;
    }

    public synchronized BadgesResponse getBadges() {
        return mBadges;
    }
}
