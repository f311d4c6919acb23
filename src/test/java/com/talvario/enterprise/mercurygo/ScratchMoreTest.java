package com.talvario.enterprise.mercurygo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.TabFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ScratchMoreTest")
public class ScratchMoreTest extends AppTest {
    @Test
    public void more() throws Exception {
        DwApp main = startLoggedIn();
        TabFragment tabs = tabs(main);
        TabLayout tabLayout = tabs.getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(4).view.performClick();
        idle();
        Fragment more = tabs.getSelectedFragment();
        ListView lv = more.getView().findViewById(R.id.ListViewMore);
        System.out.println("MORE items " + lv.getAdapter().getCount());
        String[] clicks = System.getProperty("clicks", "").split(",");
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            System.out.println("MORE " + i + " " + ((TextView) row.findViewById(R.id.text)).getText());
        }
        for (String c : clicks) {
            if (c.isEmpty()) continue;
            int i = Integer.parseInt(c);
            try {
                View row = lv.getAdapter().getView(i, null, lv);
                row.performClick();
                AppStartTest.idleUntil(() -> false);
                Fragment f = screen(main);
                System.out.println("CLICK " + i + " -> " + f + " resumed=" + (f != null && f.isResumed()));
            } catch (Throwable t) {
                System.out.println("CLICK " + i + " FAILED " + t);
                t.printStackTrace(System.out);
            }
            main.showFragment("TabFragment"); idle();
        }
    }
}
