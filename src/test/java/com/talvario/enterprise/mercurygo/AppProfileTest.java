package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.EditProfileFragment;
import com.talvario.drivewell.widgets.input_phone_number.CountryPickerActivity;
import com.talvario.drivewell.widgets.input_phone_number.InputPhoneNumberView;

import appserver.AppServer;
import appserver.CoreApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The profile tab shows the user's profile from the server; a tap on the first name opens its edit
 * screen, whose save sends the new name to the server and goes back to the profile, which shows it; a cleared
 * first name is refused and not sent. The international mobile row's edit screen's country code opens the country
 * picker; the picked country's code goes with the number to the server; a number too short for the country is
 * refused with a message.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppProfileTest")
public class AppProfileTest extends AppTest {
    @Test
    public void profileTabShowsAndEditsTheProfile() throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        account.addProperty("mobile", "1612345678"); // a French mobile number saved under the US code
        CoreApi.of(server).putAccount(account);
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(3).view.performClick();
        AppStartTest.idleUntil(() -> EMAIL.equals(value(main, "Email")));
        assertEquals(EMAIL, value(main, "Email"));

        row(main, "First name").performClick();
        idle();
        assertTrue(screen(main) instanceof EditProfileFragment);
        ((TextView) screenView(main, R.id.editTextField)).setText("Alex");
        screenView(main, R.id.saveProfileLayout).performClick();
        AppStartTest.idleUntil(() -> !(screen(main) instanceof EditProfileFragment) && "Alex".equals(value(main, "First name")));

        assertTrue(lastUpdate().bodyText().contains("\"first_name\":\"Alex\""));
        assertEquals("Alex", value(main, "First name"));
        // a cleared first name is refused, and nothing is sent
        row(main, "First name").performClick();
        idle();
        ((TextView) screenView(main, R.id.editTextField)).setText("");
        int before = updates();
        screenView(main, R.id.saveProfileLayout).performClick();
        idle();
        assertEquals(View.VISIBLE, screenView(main, R.id.error_summary_layout).getVisibility());
        assertEquals(before, updates());
        main.getOnBackPressedDispatcher().onBackPressed();
        AppStartTest.idleUntil(() -> !(screen(main) instanceof EditProfileFragment) && "Alex".equals(value(main, "First name")));

        // the mobile row's country code opens the country picker; with France picked the number goes with +33
        row(main, "Mobile").performClick();
        idle();
        InputPhoneNumberView phone = (InputPhoneNumberView) screenView(main, R.id.inputPhoneNumberView);
        assertEquals("+1", ((TextView) phone.findViewById(R.id.country_dial_code)).getText().toString());
        phone.findViewById(R.id.country_dial_code).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        CountryPickerActivity picker = Robolectric.buildActivity(CountryPickerActivity.class, pick).setup().visible().get();
        RecyclerView countries = picker.findViewById(R.id.countriesList);
        ((TextView) countries.getChildAt(0).findViewById(R.id.search_country)).setText("France");
        idle();
        countries.measure(0, 0);
        countries.layout(0, 0, 1080, 1920);
        assertEquals(3, countries.getAdapter().getItemCount()); // the search row, the current country, France
        countries.getChildAt(2).performClick();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        assertEquals("+33", ((TextView) phone.findViewById(R.id.country_dial_code)).getText().toString());
        // a number too short for France is refused with a message, and nothing is sent
        TextView number = phone.findViewById(R.id.et_phone_number);
        CharSequence entered = number.getText().toString();
        number.setText("9123");
        int updates = updates();
        screenView(main, R.id.saveProfileLayout).performClick();
        idle();
        ViewGroup refused = (ViewGroup) screenView(main, R.id.error_summary_layout);
        assertEquals(View.VISIBLE, refused.getVisibility());
        assertEquals(app.getString(R.string.edit_profile_not_saved), ((TextView) refused.getChildAt(0)).getText().toString());
        assertEquals(updates, updates());
        number.setText(entered);
        screenView(main, R.id.saveProfileLayout).performClick();
        AppStartTest.idleUntil(() -> !(screen(main) instanceof EditProfileFragment));
        assertTrue(lastUpdate().bodyText(), lastUpdate().bodyText().contains("\"mobile\":\"33612345678\""));
    }

    /** The last profile update the server took. */
    private AppServer.Request lastUpdate() {
        AppServer.Request update = null;
        for (AppServer.Request request : server.received()) {
            if (request.path.equals("/mobile/v3/update_profile")) {
                update = request;
            }
        }
        return update;
    }

    /** The number of profile updates the server took. */
    private int updates() {
        return (int) server.received().stream().filter(r -> r.path.equals("/mobile/v3/update_profile")).count();
    }

    /** The profile row with the header. */
    private static View row(DwApp main, String header) {
        ViewGroup rows = main.findViewById(R.id.profile_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.header);
            if (title != null && header.contentEquals(title.getText())) {
                return rows.getChildAt(i).findViewById(R.id.item_profile);
            }
        }
        throw new AssertionError("no profile row " + header);
    }

    private static String value(DwApp main, String header) {
        if (main.findViewById(R.id.profile_rows) == null) {
            return null;
        }
        View row = (View) row(main, header).getParent();
        return ((TextView) row.findViewById(R.id.tv_profileItem_value)).getText().toString();
    }
}
