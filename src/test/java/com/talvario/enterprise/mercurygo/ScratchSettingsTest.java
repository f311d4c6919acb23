package com.talvario.enterprise.mercurygo;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ScratchSettingsTest")
public class ScratchSettingsTest extends AppTest {
    @Test
    public void settings() throws Exception {
        DwApp main = startLoggedIn();
        main.showFragment("SettingsFragment");
        AppStartTest.idleUntil(() -> false);
        Fragment f = screen(main);
        ((CompoundButton) screenView(main, R.id.settings_miles_toggle)).performClick();
        System.out.println("MILES " + main.isMilesPreferred());
        screenView(main, R.id.settings_deauthorize_btn).performClick();
        idle();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("DIALOG " + d);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStartTest.idleUntil(() -> false);
        for (appserver.AppServer.Request r : server.received()) System.out.println("REQ " + r.method + " " + r.path);
        System.out.println("SCREEN " + screen(main));
        Scratch.dump(screen(main).getView(), " ");
    }
}
