package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.talvario.drivewell.app.SettingsFragment;
import com.talvario.drivewell.features.userConsent.ui.presentation.UserConsentFragment;
import com.talvario.sdk.AppConfiguration;

import appserver.FeaturesApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The settings screen's consents row lists the user's consents as the server holds them; declining
 * the mandatory one and accepting the optional one stores both on the server, locks the app out and stops drive
 * detection; once the consent is accepted again, a consent-refresh push has the app fetch the consents and resume
 * detection.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.ConsentTest")
public class ConsentTest extends FeaturesAppTest {
    private static View dialogView(DwApp main, String tag) {
        androidx.fragment.app.Fragment dialog = main.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    private String consentStatus(String consent) {
        return JsonParser.parseString(FeaturesApi.of(server).profileFieldValue("1001", consent)).getAsJsonObject()
                .get("status").getAsString();
    }

    @Test
    public void settingsConsentsThenPushRefresh() throws Exception {
        configure("consent_config", "{\"enabled\":true,\"enable_settings_consent\":true,\"enable_suppression\":true,"
                + "\"show_in_app_info_modal\":true,\"consents_list\":[{\"key\":\"user_consent_tnc\",\"mandatory\":true},"
                + "{\"key\":\"user_consent_marketing_material\",\"mandatory\":false}]}");
        for (String key : new String[]{"Consent.settings.bannerText.android", "Consent.settings.description",
                "Consent.settings.button.title", "Consent.description.android", "Consent.subTitle", "Consent.button.title",
                "Consent.instructionText", "Consent.mandatory.title", "Consent.optional.title", "Consent.popup.title",
                "Consent.popup.button.title", "Consent.popup.description.android"}) {
            material(key, key);
        }
        material("Consent.terms", "Terms of use");
        material("Consent.marketing", "Offers by e-mail");
        FeaturesApi.of(server).addProfileField("1001", "user_consent_tnc", "{\"status\":\"ACCEPTED\"}");
        FeaturesApi.of(server).addProfileField("1001", "user_consent_marketing_material", "{\"status\":\"DECLINED\"}");
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).view.performClick();
        idle();
        ListView more = tabs(main).getSelectedFragment().getView().findViewById(R.id.ListViewMore);
        View settingsRow = more.getAdapter().getView(more.getAdapter().getCount() - 1, null, more);
        settingsRow.performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof SettingsFragment && screen(main).isResumed());
        screenView(main, R.id.settings_consent_card).performClick();
        AppStartTest.idleUntil(() -> screen(main) instanceof UserConsentFragment
                && ((RecyclerView) screenView(main, R.id.fragment_user_consent_list)).getChildCount() == 4);

        // the user's consents as the server holds them; the mandatory terms are declined, the offers accepted
        RecyclerView list = (RecyclerView) screenView(main, R.id.fragment_user_consent_list);
        View terms = (View) text(list, "Terms of use").getParent();
        View offers = (View) text(list, "Offers by e-mail").getParent();
        assertTrue(((RadioButton) terms.findViewById(R.id.user_consent_accept)).isChecked());
        assertTrue(((RadioButton) offers.findViewById(R.id.user_consent_reject)).isChecked());
        terms.findViewById(R.id.user_consent_reject).performClick();
        offers.findViewById(R.id.user_consent_accept).performClick();
        screenView(main, R.id.fragment_user_consent_continue_btn).performClick();
        // the decline popup warns of the mandatory consent; its button confirms
        AppStartTest.idleUntil(() -> dialogView(main, "ConsentDeclineDialogFragment") != null);
        dialogView(main, "ConsentDeclineDialogFragment").findViewById(R.id.done_button).performClick();
        // the choices are stored on the server; a declined mandatory consent locks the app out and stops detection
        AppStartTest.idleUntil(() -> screenView(main, R.id.fragment_user_consent_lockout_label).getVisibility() == View.VISIBLE);
        assertEquals("DECLINED", consentStatus("user_consent_tnc"));
        assertEquals("ACCEPTED", consentStatus("user_consent_marketing_material"));
        assertNotNull(text(screen(main).getView(), "Consent.settings.bannerText.android"));
        assertFalse(AppConfiguration.getConfiguration(app).isDriveDetectionAllowedByClient());

        // accepted again elsewhere, a consent-refresh push has the app fetch the consents and resume detection
        FeaturesApi.of(server).addProfileField("1001", "user_consent_tnc", "{\"status\":\"ACCEPTED\"}");
        MgoPushMessageIntentService push = Robolectric.buildService(MgoPushMessageIntentService.class).create().get();
        push.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("target_view", "CONSENT_REFRESH").build());
        AppStartTest.idleUntil(() -> AppConfiguration.getConfiguration(app).isDriveDetectionAllowedByClient());
        assertTrue(AppConfiguration.getConfiguration(app).isDriveDetectionAllowedByClient());
    }
}
