/*
 * Shows the tag summaries in a list, with a loading spinner and a no-data panel. On each resume
 * and each TagStateChange event it asks the service manager to load the summaries again. The
 * TagSummaries event that answers replaces the adapter's contents and picks which view is shown.
 * Both event handlers use the adapter and views set in onActivityCreated.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.talvario.drivewell.adapters.TagDiagnosticAdapter;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.TagStateChange;
import com.talvario.sdk.types.TagSummaries;
import com.talvario.sdk.types.TagSummary;

import com.squareup.otto.Subscribe;

/** Displays the tag summaries for diagnostics */
public class TagDiagnosticsFragment extends DwFragment implements AdapterView.OnItemClickListener {


    public static String TAG = "TagDiagnosticsFragment";

    TagDiagnosticAdapter mAdapter;
    ListView mListView;
    ProgressBar mLoadingView;
    ViewGroup mNoDataView;

    public static TagDiagnosticsFragment newInstance() {
        TagDiagnosticsFragment fragment = new TagDiagnosticsFragment();
        CLog.v(TAG, "TagDiagnosticsFragment newInstance");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_tag_diagnostics;
        mTitleResId = R.string.tag_diagnostics_title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new TagDiagnosticAdapter(mActivity);
        mLoadingView = (ProgressBar) mFragmentView.findViewById(R.id.loading);
        mListView = (ListView) mFragmentView.findViewById(R.id.list);
        mNoDataView = (ViewGroup) mFragmentView.findViewById(R.id.nodata);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows hold TagSummary objects, so the cast holds; a click only logs the row.
        TagSummary summary = (TagSummary) mAdapter.getItem(position);
        CLog.d(TAG, "user clicked " + summary);

    }

    @Subscribe
    public void onTagStateChanged(TagStateChange event) {
        CLog.v(TAG, "onTagStateChanged " + event);
        // The list is reloaded in full rather than patched; the result comes back through
        // onTagSummariesChanged.
        mModel.getServiceManager().loadTagSummaries();
    }

    @Subscribe
    public void onTagSummariesChanged(TagSummaries event) {
        CLog.v(TAG, "onTagSummariesChanged " + event);
        // Clearing first means a null or empty result leaves no stale rows behind.
        mAdapter.clear();
        // A null list and an empty list both lead to the no-data panel.
        if ((event.tags != null) && (event.tags.size() > 0)) {
            mAdapter.addAll(event.tags);
            toggleListViewVisibility(true);
        } else {
            toggleListViewVisibility(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen fetches fresh summaries, so the list never only shows what was
        // cached.
        mModel.getServiceManager().loadTagSummaries();
    }

    public void toggleListViewVisibility(boolean hasData) {
        // The spinner is hidden on the first result, whichever branch follows.
        mLoadingView.setVisibility(View.GONE);
        if (hasData) {
            mListView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
