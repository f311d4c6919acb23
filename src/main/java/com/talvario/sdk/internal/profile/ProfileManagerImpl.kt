/*
 * Serves profile reads and updates through passThruRequester and answers trial, recording-date and
 * drive-detection questions from stored profile data. The public getProfile and setProfile
 * overloads check userManager.isAuthenticated and then call the generic versions. Their hook
 * blocks pass each received profile to profileSetter and keep the user email in
 * coreProfileDataStore in step. isUserActive and isDriveDetectionActive combine the two date
 * calculators with the configuration flags.
 */
package com.talvario.sdk.internal.profile

import io.reactivex.Observer
import com.talvario.sdk.CLog
import com.talvario.sdk.CoreProfileDataStore
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.internal.user.UserManagerInterface
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.util.hook
import java.lang.reflect.Type

class ProfileManagerImpl(
    private val userManager: UserManagerInterface,
    private val coreProfileDataStore: CoreProfileDataStore,
    private val config: Configuration,
    private val passThruRequester: PassThruRequester,
    private val daysRemainingInTrialCalculator: DaysRemainingInTrialCalculator,
    private val startRecordingDateCalculator: StartRecordingDatePassedCalculator,
    private val profileSetter: ProfileSetter
) : ProfileManager {

    override fun <T : CoreProfile> getProfile(requestType: Type, observer: Observer<T>) {
        CLog.v(TAG, "getProfile")
        passThruRequester.get<T>(
            "/mobile/v3/get_profile",
            null, null, null,
            requestType, observer.hook {
                // Each profile received goes to profileSetter first, then its email is replaced
                // with the one stored locally.
                profileSetter.set(it)
                it.email = coreProfileDataStore.userEmail
            },
            null,
            false
        )
    }

    override fun <T : CoreProfile> setProfile(
        requestType: Type,
        profile: T,
        responseType: Type,
        observer: Observer<T>
    ) {
        passThruRequester.post<T, T>(
            "/mobile/v3/update_profile",
            null, profile, requestType, null, null, responseType, observer.hook {
                // The stored email is taken from the profile that was sent, not from the one
                // received.
                profileSetter.set(it)
                // store the email of the updated profile
                coreProfileDataStore.userEmail = profile.email
            },
            null
        )
    }

    /**
     * Returns false without sending anything when the user is not authenticated; true only means
     * the request was started, and the outcome reaches the observer.
     */
    override fun setProfile(profile: CoreProfile, observer: Observer<CoreProfile>): Boolean {
        if (userManager.isAuthenticated) {
            setProfile(
                CoreProfile::class.java, profile,
                CoreProfile::class.java, observer
            )
            return true
        }
        CLog.w(TAG, "setProfile called when the user is not authenticated")
        return false
    }

    override fun getProfile(observer: Observer<CoreProfile>): Boolean {
        if (userManager.isAuthenticated) {
            getProfile<CoreProfile>(CoreProfile::class.java, observer)
            return true
        }
        CLog.w(TAG, "getProfile called when the user is not authenticated")
        return false
    }

    override fun getDaysRemainingInTrial(): Int {
        return daysRemainingInTrialCalculator.calculate()
    }


    override fun getUserEmail(): String? {
        return coreProfileDataStore.userEmail
    }

    override fun isAfterStartRecordingDate(): Boolean {
        return startRecordingDateCalculator.hasStartRecordingDatePassed()
    }

    override fun isDriveDetectionActive(): Boolean {
        return isUserActive() && config.isDriveDetectionAllowedByServer && config.isDriveDetectionAllowedByClient
    }

    /**
     * Days remaining are rounded up, so an expiration 12 hours ahead gives 1 and counts as active,
     * while one 12 hours past gives 0 and does not; an expiration timestamp of 0 gives
     * Integer.MAX_VALUE. Both checks may log and update the logged flags in coreProfileDataStore.
     */
    override fun isUserActive(): Boolean {
        return getDaysRemainingInTrial() > 0 && isAfterStartRecordingDate()
    }


    companion object {
        private const val TAG = "ProfileManager"
    }
}
