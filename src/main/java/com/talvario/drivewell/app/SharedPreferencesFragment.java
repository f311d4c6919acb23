/*
 * Shows a list of boolean preference flags, each with a switch, and writes a toggled value back to
 * whichever preference store already holds that key. onCreate sets the layout and title, then
 * onActivityCreated gathers the values into one map, loads the three stores and hands the map to
 * the adapter. That order matters because the adapter copies the map's entries when it is built.
 * The row listeners reach the fragment's stores through the static accessors at the bottom.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.talvario.sdk.CLog;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedPreferencesFragment extends DwFragment {

    public static final String TAG = "SharedPreferencesFragment";
    private ListView mListView;
    /**
     * This is the key-to-value snapshot the adapter is built from; switch taps update the stores,
     * not this map.
     */
    private HashMap<String, Boolean> mSharedPreferences;
    private SharedPreferenceAdapter mAdapter;
    private SharedPreferences mSP;
    private SharedPreferences mAppPrefs;
    private SharedPreferences mRetainedAppPrefs;

    /**
     * These keys are read through Sp with a default of true, so a key missing from storage still
     * shows as switched on.
     */
    private final List<String> sSharedPreferencesKeys = new ArrayList<String>() {{
        add("PREF_SHOULD_SHOW_WELCOME_DIALOG");
        add("PREF_SHOULD_SHOW_FIRST_DRIVE_DIALOG");
        add("PREF_SHOULD_SHOW_FIRST_REWARD_TO_REDEEM_DIALOG");
        add("PREF_IS_USER_FIRST_SESSION");
        add("PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG");
    }};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_shared_prefs;
        mTitleResId = R.string.settings_shared_preferences_title;
    }

    /**
     * Adds the one key kept in the app store, defaulting to false, so it shows up as an extra row
     * next to the fixed list.
     */
    private void addAppPrefs() {
        mSharedPreferences.put("REQUESTED_ACCOUNT_DELETION_KEY",
                mAppPrefs.getBoolean("REQUESTED_ACCOUNT_DELETION_KEY", false));
    }

    private void initPrefs(Context activity) {
        // With no context the stores stay null and the extra app-prefs row is never added; the
        // click handler's null checks cover that case.
        if (activity == null) {
            return;
        }
        mSP = Sp.get(activity);
        mAppPrefs = AppPrefs.get(activity);
        mRetainedAppPrefs = AppPrefs.getRetainedSp();
        addAppPrefs();
    }

    public static SharedPreferencesFragment newInstance() {
        SharedPreferencesFragment fragment = new SharedPreferencesFragment();
        CLog.v(TAG, "SharedPreferencesFragment newInstance");
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CLog.v(TAG, "onActivityCreated");
        mSharedPreferences = new HashMap<>();
        for (String key : sSharedPreferencesKeys) {
            Boolean isEnabled = Sp.getBooleanPreference(Sp.get(), key, true);
            mSharedPreferences.put(key, isEnabled);
        }
        // This runs after the fixed keys are read so its extra entry joins the same map before the
        // adapter copies it.
        initPrefs(getContext());
        mListView = mFragmentView.findViewById(R.id.ListView1);
        mAdapter = new SharedPreferenceAdapter(mActivity, mSharedPreferences);
        mListView.setAdapter(mAdapter);
    }


    public class SharedPreferenceAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList mData;

        public SharedPreferenceAdapter(Context context, HashMap<String, Boolean> sharedPreferences) {
            mContext = context;
            mData = new ArrayList<>();
            // Rows follow HashMap iteration order, not the order of the key list.
            mData.addAll(sharedPreferences.entrySet());
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Map.Entry<String, Boolean> getItem(int position) {
            return (Map.Entry<String, Boolean>) mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list passes one in; otherwise it inflates a new row.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_preference_item, parent, false);
            }

            final Map.Entry<String, Boolean> item = getItem(position);

            TextView title = convertView.findViewById(R.id.tv_title);
            final Switch switchValue = convertView.findViewById(R.id.switch_value);
            title.setText(item.getKey());
            switchValue.setChecked(item.getValue());
            // A new listener is set on each bind, replacing the one from the row's previous
            // position, so a recycled switch writes to the key it currently shows.
            switchValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores are tried in a fixed order and only the first that already contains
                    // the key is written. If none contains it, the tap flips the switch but saves
                    // nothing, so a key that is only showing its default is not persisted this
                    // way.
                    if (getSharedPrefs(SharedPreferencesFragment.this) != null && getSharedPrefs(SharedPreferencesFragment.this).contains(item.getKey())) {
                        getSharedPrefs(SharedPreferencesFragment.this).edit().putBoolean(item.getKey(), switchValue.isChecked()).apply();
                    } else if (getAppPrefs(SharedPreferencesFragment.this) != null && getAppPrefs(SharedPreferencesFragment.this).contains(item.getKey())) {
                        getAppPrefs(SharedPreferencesFragment.this).edit().putBoolean(item.getKey(), switchValue.isChecked()).apply();
                    } else if (getRetainedAppPrefs(SharedPreferencesFragment.this) != null && getRetainedAppPrefs(SharedPreferencesFragment.this).contains(item.getKey())) {
                        getRetainedAppPrefs(SharedPreferencesFragment.this).edit().putBoolean(item.getKey(), switchValue.isChecked()).apply();
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * These static accessors let the adapter's anonymous listener read the fragment's store
     * fields.
     */
    public static SharedPreferences getAppPrefs(SharedPreferencesFragment sharedPreferencesFragment) {
        return sharedPreferencesFragment.mAppPrefs;
    }

    public static SharedPreferences getRetainedAppPrefs(SharedPreferencesFragment sharedPreferencesFragment) {
        return sharedPreferencesFragment.mRetainedAppPrefs;

    }

    public static SharedPreferences getSharedPrefs(SharedPreferencesFragment sharedPreferencesFragment) {
        return sharedPreferencesFragment.mSP;
    }
}
