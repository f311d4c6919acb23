/*
 * Builds the contacts retriever through its generated factory on the Robolectric application and
 * checks the permission gate. Before READ_CONTACTS is granted, canReadContacts is false and a
 * lookup returns null. After the permission is granted through the shadow application,
 * canReadContacts becomes true, and an Intent that carries no data still gives null from the
 * selected-contact lookup.
 */
package com.talvario.drivewell.common.devicecontacts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.drivewell.app.UserContactsService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetrieverImpl_Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Device contacts: nothing is read without the contacts permission; a pick without data gives no contact. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceContactsRetrieverTest {

    @Test
    public void lookupsNeedTheReadContactsPermission() {
        Application app = ApplicationProvider.getApplicationContext();
        DeviceContactsRetriever retriever = DeviceContactsRetrieverImpl_Factory.newInstance(app);
        // The contact is only a lookup key; with no permission held yet, the lookup for it must
        // come back null.
        UserContactsService.ContactInfo contact = new UserContactsService.ContactInfo("Jane Doe", "+15555550100", null);

        assertFalse(retriever.canReadContacts());
        assertNull(retriever.retrieveContactSync(contact));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertTrue(retriever.canReadContacts());
        assertNull(retriever.retrieveSelectedContactSync(new Intent()));
    }
}
