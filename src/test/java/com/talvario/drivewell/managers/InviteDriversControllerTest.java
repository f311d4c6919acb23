/*
 * Subclasses InviteDriversController with no-op screen methods, except two: showDialogUI records
 * the message id and updateBackendWithData keeps the map it is given. The tests then call the
 * controller's own validation, update and SMS methods. Form fields are real EditText views built
 * on the application context. The first test covers number validation and the dialog from
 * isValidForm. The second covers which profiles are marked changed and the SMS intent built from
 * the fields.
 */
package com.talvario.drivewell.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.test.core.app.ApplicationProvider;

import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.sdk.types.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The invite-drivers form rules: which numbers let the user go on, what is stored and what is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InviteDriversControllerTest {

    /**
     * Message resource ids of the dialogs shown, in order.
     */
    private final List<Integer> dialogs = new ArrayList<>();
    /**
     * The last profile map handed to the backend; each value tells whether that profile's number
     * changed.
     */
    private Map<GroupUserProfile, Boolean> sentToBackend;

    private final InviteDriversController controller = new InviteDriversController() {
        public void continueRegistration() { }
        public void createInvitationFields(List<GroupUserProfile> nonConnected) { }
        public void getAllDrivers() { }
        public void handleIntentResults(int requestCode) { }
        public void handleProgressUserOnContinue(Profile p, List<GroupUserProfile> c, List<GroupUserProfile> n, List<EditText> f) { }
        public void handleSkipInvitation(List<GroupUserProfile> c, List<GroupUserProfile> t) { }
        public void performSetupResults(boolean invitationValid) { }
        public void performSetupResultsPair(Map<EditText, Boolean> results) { }
        public String resolveMarketingMaterialTextIfAvailable() { return null; }
        public void shouldDisableNavigation(ActionBar actionBar, boolean fieldsCompleted) { }
        public void showAllDriversConnected() { }
        public void showConnectedDrivers(List<GroupUserProfile> serverResponse) { }
        public void showDialogUI(int titleResId, int messageResId, boolean isRetryPermitted) { dialogs.add(messageResId); }
        public void updateBackendWithData(Map<GroupUserProfile, Boolean> profiles) { sentToBackend = profiles; }
    };

    private static EditText field(String text) {
        EditText editText = new EditText(ApplicationProvider.getApplicationContext());
        editText.setText(text);
        return editText;
    }

    private static GroupUserProfile profile(long id, String mobile) {
        GroupUserProfile profile = new GroupUserProfile();
        profile.userId = id;
        profile.mobile = mobile;
        return profile;
    }

    @Test
    public void oneValidNumberIsNeededAndNoInvalidOne() {
        // Empty and whitespace-only fields count as empty, so with no filled field the entry is
        // invalid.
        assertFalse(controller.validateNumberEntry(Arrays.asList(field(""), field(" "))));
        // One valid number is enough; the empty second field is ignored.
        assertTrue(controller.validateNumberEntry(Arrays.asList(field("(212) 555-0123"), field(""))));
        // A short entry such as 555 makes the whole list invalid, even next to a valid number.
        assertFalse(controller.validateNumberEntry(Arrays.asList(field("212-555-0123"), field("555"))));

        List<EditText> fields = Arrays.asList(field("212-555-0123"), field(""));
        // The pair form maps each field to its own result, with the empty field mapped to false.
        Map<EditText, Boolean> pairs = controller.validateNumberEntryPair(fields);
        assertEquals(Boolean.TRUE, pairs.get(fields.get(0)));
        assertEquals(Boolean.FALSE, pairs.get(fields.get(1)));

        // An invalid field fails the form and shows exactly one dialog; a null profile and empty
        // lists are accepted.
        assertFalse(controller.isValidForm(null, new ArrayList<>(), new ArrayList<>(), Arrays.asList(field("555"))));
        assertEquals(1, dialogs.size());
        assertTrue(controller.isValidForm(null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
    }

    @Test
    public void onlyChangedNumbersAreStoredAndAllFilledOnesInvited() {
        // The number is stored as eleven digits with a leading 1. The field's "212 555 0123"
        // normalises to the same number, so this profile counts as unchanged.
        GroupUserProfile unchanged = profile(1, "12125550123");
        GroupUserProfile changed = profile(2, null);
        // Its field is empty, so the stored number is kept and the profile is not marked changed.
        GroupUserProfile empty = profile(3, "13125550000");
        List<EditText> fields = Arrays.asList(field("212 555 0123"), field("+1 (646) 555-0199"), field(""));

        controller.handleContinueUpdateData(fields, Arrays.asList(unchanged, changed, empty));

        assertEquals(Boolean.FALSE, sentToBackend.get(unchanged));
        assertEquals(Boolean.TRUE, sentToBackend.get(changed));
        // "+1 (646) 555-0199" is stored as digits only, with the country code: 16465550199.
        assertEquals("16465550199", changed.mobile);
        assertEquals(Boolean.FALSE, sentToBackend.get(empty));
        assertEquals("13125550000", empty.mobile);

        Intent sms = controller.sendInvitationSMS(fields, "join us");
        // Filled fields are joined with semicolons in field order after smsto:. The empty third
        // field is left out, and the first number gains its leading 1.
        assertEquals("smsto:12125550123;16465550199", sms.getData().toString());
        assertEquals("join us", sms.getStringExtra("sms_body"));
        // With no filled field the controller returns no intent at all.
        assertNull(controller.sendInvitationSMS(Arrays.asList(field("")), "join us"));
    }
}
