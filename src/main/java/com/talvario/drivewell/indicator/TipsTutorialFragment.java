/*
 * Builds one tip page from four values carried in the fragment's arguments. newInstance stores
 * three resource ids and the tip text in a Bundle, and onCreateView reads them back to fill the
 * inflated layout. Because the values live in the arguments, a page the framework recreates shows
 * the same content.
 */
package com.talvario.drivewell.indicator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;

/**
 * One page of the driving tips pager (TipsViewPagerFragmentAdapter): a top title, the tip's icon
 * and main title, and the tip's text.
 */
public class TipsTutorialFragment extends Fragment {
    /**
     * Keys shared by newInstance and onCreateView; a key renamed on one side only reads back as 0
     * or null.
     */
    private static final String ARG_TOP_TITLE = "topTitle";
    private static final String ARG_ICON = "icon";
    private static final String ARG_MAIN_TITLE = "mainTitle";
    private static final String ARG_TIP = "tip";

    public static TipsTutorialFragment newInstance(int topTitleResId, int iconResId, int mainTitleResId, String tip) {
        TipsTutorialFragment fragment = new TipsTutorialFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TOP_TITLE, topTitleResId);
        args.putInt(ARG_ICON, iconResId);
        args.putInt(ARG_MAIN_TITLE, mainTitleResId);
        args.putString(ARG_TIP, tip);
        // Pages must be created through newInstance, since the system restores only these
        // arguments and the no-argument constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips_tutorial, container, false);
        // requireArguments throws IllegalStateException for a fragment built without newInstance.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tip_top_title)).setText(args.getInt(ARG_TOP_TITLE));
        ((ImageView) view.findViewById(R.id.tip_icon)).setImageResource(args.getInt(ARG_ICON));
        ((TextView) view.findViewById(R.id.tip_main_title)).setText(args.getInt(ARG_MAIN_TITLE));
        ((TextView) view.findViewById(R.id.tip_text)).setText(args.getString(ARG_TIP));
        return view;
    }
}
