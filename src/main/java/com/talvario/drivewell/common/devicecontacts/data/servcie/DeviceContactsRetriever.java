/*
 * Declares how device contacts are looked up: a lookup returned as a Flow, a synchronous lookup
 * that returns a Uri, a boolean query about reading contacts, and a way to build a
 * DeviceContactInfo from an Intent.
 */
package com.talvario.drivewell.common.devicecontacts.data.servcie;

import android.content.Intent;
import android.net.Uri;

import com.talvario.drivewell.app.UserContactsService;
import com.talvario.drivewell.common.devicecontacts.data.model.DeviceContactInfo;

import kotlinx.coroutines.flow.Flow;

public interface DeviceContactsRetriever {

    Flow retrieveContact(UserContactsService.ContactInfo contactUserInfo);

    boolean canReadContacts();

    Uri retrieveContactSync(UserContactsService.ContactInfo contactUserInfo);

    DeviceContactInfo retrieveSelectedContactSync(Intent intent);
}
