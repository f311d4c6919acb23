package com.talvario.drivewell.managers.models;

import com.talvario.drivewell.types.v2.AppServerResponseV2;

/**
 * Answer of the account deletion request; the screen reads only its HTTP code.
 */
public class AccountDeletionResponse extends AppServerResponseV2 {
}
