/*
 * Exposes login state as a Flow of booleans that callers collect.
 */
package com.talvario.drivewell.features.account.data.service;

import kotlinx.coroutines.flow.Flow;

public interface AuthenticationManager {
   Flow<Boolean> isLoggedIn();
}
