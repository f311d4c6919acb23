/*
 * Lets the user pick a driving plan, either creating a new one or replacing an existing one.
 * onActivityCreated builds a DrivingPlanManager, then shows plans cached in shared preferences if
 * they were saved today. Otherwise fetchDrivingPlans loads plans on an io thread, keeps the
 * eligible ones, sorts them by distance budget, caches them and hands them to showResults on the
 * main thread. A tap reaches onDrivingPlanSelected, which creates a plan through selectMonthlyPlan
 * when there are no fragment arguments and otherwise updates the UserDrivingPlan argument through
 * updateMonthlyPlan.
 */
package com.talvario.drivewell.cards;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.SelectDrivingPlanAdapter;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.drivingPlans.DrivingPlanManager;
import com.talvario.drivewell.types.drivingPlans.DrivingPlan;
import com.talvario.drivewell.types.drivingPlans.UserDrivingPlan;
import com.talvario.sdk.CLog;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SelectDrivingPlanFragment extends DwFragment
        implements SelectDrivingPlanAdapter.OnDrivingPlanSelectedListener {
    /**
     * This key serves two purposes: it is the argument key for the existing UserDrivingPlan, and
     * it is the preference flag that is set true once a plan is created.
     */
    public static final String DRIVING_PAN_EXIST_KEY = "com.drivewellmileagetrial.drivingapp.app.DRIVING_PAN_EXIST_KEY";
    /**
     * This is the preference key for the JSON DrivingPlansCache. The string literal used in
     * saveDrivingPlansCache and onActivityCreated has the same value, so the read finds what the
     * write stored.
     */
    private static final String DRIVING_PLAN_CACHE_KEY = "com.drivewellmileagetrial.drivingapp.app.DRIVING_PLAN_CACHE_KEY";
    /**
     * These preference keys hold the plan ids from before and after an update, and
     * updateMonthlyPlan writes both.
     */
    public static final String NEW_PLAN_KEY = "com.drivewellmileagetrial.drivingapp.app.NEW_PLAN_KEY";
    public static final String OLD_PLAN_KEY = "com.drivewellmileagetrial.drivingapp.app.OLD_PLAN_KEY";
    public static final String TAG = "SelectDrivingPlanFragment";
    private SelectDrivingPlanAdapter mAdapter;
    private DrivingPlanManager mManager;
    private Gson gson = new Gson();
    /**
     * Only the plan fetch adds its subscription here, so onDestroy can dispose it. The create and
     * update observers do not add theirs.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Receives the fetched list on the main thread. Because the Maybe is raw, onSuccess(Object)
     * casts the value and forwards it to the typed overload.
     */
    private MaybeObserver plansObserver = new MaybeObserver() {
        @Override
        public void onSuccess(Object o) {
            onSuccess((List) o);
        }

        public void onSuccess(List<DrivingPlan> list) {
            SelectDrivingPlanFragment.this.showResults(list);
        }

        @Override
        public void onSubscribe(final Disposable disposable) {
            mDisposables.add(disposable);
        }

        @Override
        public void onError(final Throwable th) {
            // A fetch only runs when no cache was shown, so after this logged error the screen
            // shows no plans.
            CLog.e("SelectDrivingPlanFragment", th.getMessage());
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * Handles the result of creating a plan. The preference flag records that the user now has a
     * plan, even if the screen is already gone.
     */
    private SingleObserver userDrivingPlanSingleObserver = new SingleObserver() {
        @Override
        public void onSuccess(Object o) {
            onSuccess((UserDrivingPlan) o);
        }

        public void onSuccess(UserDrivingPlan userDrivingPlan) {
            Sp.get().edit().putBoolean(DRIVING_PAN_EXIST_KEY, true).apply();
            DwApp dwApp = SelectDrivingPlanFragment.this.mActivity;
            // The result can arrive after the user has left the screen. In that case the toast
            // and the back navigation are skipped.
            if (dwApp != null && isAdded()) {
                Toast.makeText(dwApp, R.string.driving_plan_created_success, 1).show();
                SelectDrivingPlanFragment.this.mActivity.onBackPressed();
            }
        }

        @Override
        public void onError(final Throwable th) {
            CLog.e("SelectDrivingPlanFragment", th.getMessage());
            DwApp dwApp = SelectDrivingPlanFragment.this.mActivity;
            if (dwApp != null && isAdded()) {
                // On failure the user sees a toast and stays on this screen.
                Toast.makeText(SelectDrivingPlanFragment.this.getContext(), (int) R.string.unsuccessfully_driving_plan_created, 1).show();
            }
        }

        @Override
        public void onSubscribe(final Disposable disposable) {
        }
    };

    /**
     * This is the JSON shape stored under DRIVING_PLAN_CACHE_KEY. Its date is the save time, and
     * onActivityCreated checks it against today.
     */
    public static class DrivingPlansCache {
        List<DrivingPlan> plans;
        Date date;

        public DrivingPlansCache(final List<DrivingPlan> plans, final Date date) {
            this.plans = plans;
            this.date = date;
        }
    }

    /**
     * No arguments are set here, so any selection creates a new plan.
     */
    public static SelectDrivingPlanFragment newInstance() {
        SelectDrivingPlanFragment selectDrivingPlanFragment = new SelectDrivingPlanFragment();
        CLog.v(TAG, "SelectDrivingPlanFragment newInstance");
        return selectDrivingPlanFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_select_driving_plans;
        mTitleResId = R.string.select_driving_plan_title;
    }

    /**
     * With this UserDrivingPlan argument, a selection updates that plan instead of creating one.
     * updateMonthlyPlan reads it back under the same key value.
     */
    public static SelectDrivingPlanFragment newInstance(UserDrivingPlan userDrivingPlan) {
        SelectDrivingPlanFragment selectDrivingPlanFragment = new SelectDrivingPlanFragment();
        Bundle Args = new Bundle();
        Args.putParcelable(DRIVING_PAN_EXIST_KEY, userDrivingPlan);
        selectDrivingPlanFragment.setArguments(Args);
        CLog.v(TAG, "SelectDrivingPlanFragment newInstance");
        return selectDrivingPlanFragment;
    }


    /**
     * Example: for budgets 300, 100 and 200, where the 200 plan is ineligible, the list that is
     * cached and shown is 100, 300.
     */
    private void fetchDrivingPlans() {
        Maybe drivingPlans = mManager.getDrivingPlans();
        Observable plansObservable = drivingPlans.subscribeOn(Schedulers.io()).toObservable();
        // Emits the plans of the list one by one
        Observable singlePlans = plansObservable.flatMap(plans -> Observable.fromIterable((List<DrivingPlan>) plans));
        Observable eligiblePlans = singlePlans.filter(plan -> isEligible((DrivingPlan) plan));
        // If the Maybe completes with no plans, toList still emits an empty list, so an empty list
        // is cached and shown.
        Single planList = eligiblePlans.toList();
        Single sortedPlans = planList.map(list -> sortDrivingPlans((List) list));
        // doOnSuccess runs before observeOn, so the cache is written off the main thread, ahead of
        // delivery to plansObserver.
        Maybe cachedPlans = sortedPlans.toMaybe().doOnSuccess(list -> saveDrivingPlansCache(this, (List) list));
        cachedPlans.observeOn(AndroidSchedulers.mainThread()).subscribe(plansObserver);
    }

    public static boolean isEligible(DrivingPlan drivingPlan) {
        return drivingPlan.eligible;
    }

    /**
     * Orders plans ascending by distance_budget_km, using that field's compareTo.
     */
    public static int compareDistanceBudgetsForFetch(DrivingPlan drivingPlan, DrivingPlan drivingPlan2) {
        return drivingPlan.distance_budget_km.compareTo(drivingPlan2.distance_budget_km);
    }

    /**
     * The list is sorted in place, and the same list instance is returned.
     */
    public static List sortDrivingPlans(List list) {
        Collections.sort(list, SelectDrivingPlanFragment::compareDistanceBudgetsForFetch);
        return list;
    }


    /**
     * Serializes the list together with the current time as DrivingPlansCache JSON.
     * SharedPreferences apply writes it asynchronously.
     */
    public static void saveDrivingPlansCache(SelectDrivingPlanFragment selectDrivingPlanFragment, List list) {
        SharedPreferences sharedPreferences = Sp.get();
        String json = selectDrivingPlanFragment.gson.toJson(new DrivingPlansCache(list, new Date()));
        sharedPreferences.edit().putString("com.drivewellmileagetrial.drivingapp.app.DRIVING_PLAN_CACHE_KEY", json).apply();
    }

    /**
     * Uses the same ascending budget order as the fetch comparator, so lists coming from the cache
     * are also ordered before display.
     */
    public static int compareDistanceBudgetsForResults(DrivingPlan drivingPlan, DrivingPlan drivingPlan2) {
        return drivingPlan.distance_budget_km.compareTo(drivingPlan2.distance_budget_km);
    }

    /**
     * The manager call runs on an io thread, and userDrivingPlanSingleObserver receives the result
     * on the main thread.
     */
    private void selectMonthlyPlan(DrivingPlan drivingPlan) {
        mManager.selectMonthlyDrivingPlan(drivingPlan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDrivingPlanSingleObserver);
    }

    /**
     * Returns early when the activity or view is gone, since a result can arrive late. Each call
     * builds a new adapter, and onDrivingPlanSelected indexes that adapter's list.
     */
    private void showResults(List<DrivingPlan> list) {
        if (this.mActivity == null || this.mFragmentView == null) {
            return;
        }
        Collections.sort(list, SelectDrivingPlanFragment::compareDistanceBudgetsForResults);
        SelectDrivingPlanAdapter drivingPlansAdapter = new SelectDrivingPlanAdapter(getContext(), this.mMarketing, list, this, this.mActivity.isMilesPreferred());
        this.mAdapter = drivingPlansAdapter;
        ((RecyclerView) this.mFragmentView.findViewById(R.id.driving_plans_list)).setAdapter(this.mAdapter);
    }

    /**
     * i is the id of the chosen DrivingPlan. On success, the driving_plan of the argument is
     * stored as the old plan and the driving_plan of the returned plan as the new one.
     */
    private void updateMonthlyPlan(int i) {
        UserDrivingPlan userDrivingPlan = (UserDrivingPlan) getArguments().getParcelable("com.drivewellmileagetrial.drivingapp.app.DRIVING_PAN_EXIST_KEY");
        mManager.updateMonthlyDrivingPlan(i, userDrivingPlan.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        onSuccess((UserDrivingPlan) o);
                    }

                    public void onSuccess(UserDrivingPlan userDrivingPlan2) {
                        SharedPreferences.Editor edit = Sp.get().edit();
                        edit.putInt("com.drivewellmileagetrial.drivingapp.app.OLD_PLAN_KEY", userDrivingPlan.driving_plan);
                        edit.putInt("com.drivewellmileagetrial.drivingapp.app.NEW_PLAN_KEY", userDrivingPlan2.driving_plan);
                        edit.apply();
                        // The preferences are written even when the fragment is detached; only the
                        // toast and back navigation need it to be attached.
                        if (isAdded()) {
                            Toast.makeText(SelectDrivingPlanFragment.this.mActivity, (int) R.string.driving_plan_updated_success, Toast.LENGTH_LONG).show();
                            SelectDrivingPlanFragment.this.mActivity.onBackPressed();
                        }
                    }

                    @Override
                    public void onError(final Throwable th) {
                        // Update failures are only logged, and the user stays on this screen with
                        // no message.
                        CLog.e("SelectDrivingPlanFragment", th.getMessage());
                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        boolean shouldFetch;
        super.onActivityCreated(savedInstanceState);
        // The manager is created first because fetchDrivingPlans and both selection paths use it.
        mManager = new DrivingPlanManager(this.mModel, this.mActivity);
        SharedPreferences sharedPreferences = Sp.get();
        // The cache is used only if the key exists, the JSON is non-empty and the save date is
        // today. Every other case falls through to a fetch.
        if (sharedPreferences.contains("com.drivewellmileagetrial.drivingapp.app.DRIVING_PLAN_CACHE_KEY")) {
            String jsonString = sharedPreferences.getString(DRIVING_PLAN_CACHE_KEY, "");
            if (!TextUtils.isEmpty(jsonString)) {
                DrivingPlansCache plansCache = (DrivingPlansCache) this.gson.fromJson(jsonString, DrivingPlansCache.class);
                // The cached plans are only used on the day they were saved
                if (DateUtils.isToday(plansCache.date.getTime())) {
                    showResults(plansCache.plans);
                    shouldFetch = false;
                } else {
                    shouldFetch = true;
                }
            } else {
                shouldFetch = true;
            }
        } else {
            shouldFetch = true;
        }
        if (shouldFetch) {
            fetchDrivingPlans();
        }
    }

    @Override
    public void onDrivingPlanSelected(int i) {
        // Position i indexes the adapter's list, which showResults sorted, so it matches the row
        // that was tapped.
        DrivingPlan drivingPlan = (DrivingPlan) this.mAdapter.getDrivinglans().get(i);
        // newInstance() sets no arguments and newInstance(UserDrivingPlan) does, so the presence
        // of arguments selects update over create.
        if (getArguments() == null) {
            selectMonthlyPlan(drivingPlan);
        } else {
            updateMonthlyPlan(drivingPlan.id);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the plan fetch so plansObserver gets no result after destroy.
        mDisposables.dispose();
        super.onDestroy();
    }
}
