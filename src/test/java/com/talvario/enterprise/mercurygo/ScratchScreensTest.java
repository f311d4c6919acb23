package com.talvario.enterprise.mercurygo;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ScratchScreensTest")
public class ScratchScreensTest extends AppTest {
    @Test
    public void all() throws Exception {
        DwApp main = startLoggedIn();
        String[] tags = System.getProperty("tags", "").split(",");
        for (String tag : tags) {
            try {
                main.showFragment(tag);
                AppStartTest.idleUntil(() -> false);
                Fragment f = screen(main);
                System.out.println("SCREEN " + tag + " -> " + f + " resumed=" + (f != null && f.isResumed()) + " view=" + (f == null ? null : f.getView()));
            } catch (Throwable t) {
                System.out.println("SCREEN " + tag + " FAILED " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int i = 0; i < Math.min(8, st.length); i++) System.out.println("    at " + st[i]);
                Throwable c = t.getCause();
                while (c != null) { System.out.println("  cause " + c); StackTraceElement[] cs = c.getStackTrace(); for (int i = 0; i < Math.min(6, cs.length); i++) System.out.println("    at " + cs[i]); c = c.getCause(); }
            }
            try { main.showFragment("TabFragment"); idle(); } catch (Throwable t) { System.out.println("BACK FAILED " + t); }
        }
    }
}
