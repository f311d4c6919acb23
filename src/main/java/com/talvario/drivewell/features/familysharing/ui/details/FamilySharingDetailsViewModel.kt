/*
 * Backs the family-sharing details screen. It keeps the member list in its own state flow and
 * writes each change to FamilySharingRepo.mMemberProfile as well. Through
 * FetchFamilySharingUserUseCase it changes a member's sharing flags, removes members, leaves or
 * deletes the group, and resyncs. A removal runs in this order: removeMember or removeSelfProfile
 * shows a confirmation dialog, its positive button calls deleteUserGroup, and a successful delete
 * calls removeFromList. Request flows set loading through onStart and clear it on each result or
 * in catch, and _state carries loading and error states. It also draws map pins, turning a text
 * label into a bitmap and then shaping that bitmap into a pin with a round head.
 */
package com.talvario.drivewell.features.familysharing.ui.details

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FamilyItem
import com.talvario.drivewell.features.familysharing.data.model.FamilyItemType
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingButtonMode
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.types.Profile
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FamilySharingDetailsViewModel(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase) :
    ViewModel() {
    /**
     * Starts as Init and is changed only by setLoading, hideLoading and showError.
     */
    private val _state = MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)
    val mState: StateFlow<FamilySharingUiState>
        get() = _state
    /**
     * Entries may be null, and callers index this list by adapter position. removeMember reads a
     * position from FamilySharingRepo.mMemberProfile, and deleteUserGroup reads the same position
     * from this list, so both lists are expected to hold the same order.
     */
    private val _mMemberProfileInfo = MutableStateFlow<List<MemberProfile?>>(listOf())
    /**
     * Returns the mutable flow itself, so callers can assign new values as well as observe.
     */
    val mMemberProfileInfo: MutableStateFlow<List<MemberProfile?>>
        get() = _mMemberProfileInfo
    /**
     * Passed as the minimum resolution to DateUtils.getRelativeTimeSpanString. A gap shorter than
     * 60,000 ms is therefore reported in minutes rather than seconds.
     */
    val minimumTimeAgo = 60 * 1000L
    val TAG = "FamilySharingDetailsViewModel"

    /**
     * Shows a one-button dialog with the member's display name as the title and the last-location
     * time as the message. The OK button only dismisses the dialog.
     */
    fun showLocationDialog(memberProfile: MemberProfile, mActivity: DwApp) {
        val dialog = AlertDialog.Builder(mActivity)
        dialog.setTitle(FamilyUtils.getFamilyMemberNameForDisplay(memberProfile))
        dialog.setMessage(getLastLocationTimeDisplay(memberProfile, mActivity))
        dialog.setPositiveButton(
            R.string.ok
        ) { di: DialogInterface, i: Int -> dismissLocationDialog(di, i) }
        val alert: AlertDialog = dialog.create()
        alert.show()
    }

    private fun dismissLocationDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Parses lastLocation.ts as a UTC timestamp whose Z is a literal, not a zone offset. The
     * client config then picks relative or absolute wording. SimpleDateFormat.parse throws
     * ParseException when the text does not match the pattern.
     */
    private fun getLastLocationTimeDisplay(data: MemberProfile, mActivity: DwApp): String {
        val formatter: SimpleDateFormat? =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        formatter!!.timeZone = TimeZone.getTimeZone("UTC")
        val date: Date? = formatter.parse(data.lastLocation.ts)
        // Relative mode measures from System.currentTimeMillis() to the parsed instant, so the
        // wording depends on when the dialog opens.
        if (isRelativeTimeLocation(mActivity)) {
            return mActivity.resources.getString(
                R.string.location_last_updated_time,
                date?.let {
                    DateUtils.getRelativeTimeSpanString(
                        it.time,
                        System.currentTimeMillis(), minimumTimeAgo, 0
                    )
                } as String
            )
        } else {
            // These two formatters keep the device's default time zone, so a UTC timestamp is
            // shown as local month, day and 12-hour clock time.
            val dateFormat = SimpleDateFormat("MMMM d", Locale.getDefault())
            val timeFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
            return mActivity.getString(
                R.string.location_last_updated,
                date?.let { dateFormat.format(it) }, date?.let { timeFormat.format(it) }
            )
        }
    }

    /**
     * Whether the client config asks for the last location time to be shown as a relative time.
     **/
    private fun isRelativeTimeLocation(mActivity: DwApp): Boolean {
        val key: String = mActivity.getString(R.string.client_config_family_sharing_location_time)
        // A missing key falls back to false, which means the absolute date and time wording.
        if (DwApplication.mClientConfigManager.hasKey(key)) {
            return DwApplication.mClientConfigManager.getBoolean(key)
        }
        return false
    }

    /**
     * Runs after a delete request succeeds. In this call hasDeletedOnlyForUserId carries
     * deleteUserGroup's isDeleteUserGroup flag: true means the admin deleted the whole group, and
     * false means the user left it. The self-removal path clears both lists and goes back. The
     * member path drops one entry and names that member in a toast.
     */
    fun removeFromList(
        userIdToDelete: Long?,
        mActivity: DwApp,
        hasDeletedOnlyForUserId: Boolean,
        isSelfProfileRemoved: Boolean
    ) {
        if (isSelfProfileRemoved) {
            val displayMessage: String
            if (hasDeletedOnlyForUserId) {
                displayMessage = mActivity.getString(R.string.delete_group_success_msg)
            } else {
                // Looks up the admin's name before the lists are cleared below, because the lookup
                // needs the current list.
                val adminName = FamilyUtils.getAdminProfile(mMemberProfileInfo.value)
                    ?.appUsersObj?.username
                    ?: mActivity.getString(R.string.select_random_username)
                displayMessage = mActivity.getString(R.string.leave_group_success_msg, adminName)
            }
            mActivity.toast(TAG, displayMessage, Toast.LENGTH_LONG)
            _mMemberProfileInfo.value = emptyList()
            // The repository copy is cleared too, so it never keeps members the local list has
            // already dropped.
            FamilySharingRepo.mMemberProfile.value = emptyList()
            mActivity.onBackPressed()
        } else {
            var indexToRemove: Int? = null
            var username: String? = null
            val memberProfileList = mMemberProfileInfo.value.toMutableList()
            // The scan visits every entry, so if several ids match, the last match is the one
            // removed. A null userIdToDelete matches entries whose app user id is null.
            memberProfileList.forEachIndexed { index, memberProfile ->
                if (memberProfile?.appUsersObj?.id == userIdToDelete) {
                    indexToRemove = index
                    username = memberProfile?.appUsersObj?.username
                        ?: mActivity.getString(R.string.select_random_username_member)
                }
            }
            if (indexToRemove != null) {
                memberProfileList.removeAt(indexToRemove!!)
            }
            // A fresh list object is assigned. When an entry was removed it differs from the old
            // value, so the StateFlow emits. For example, 4 members become 3.
            _mMemberProfileInfo.value = memberProfileList
            FamilySharingRepo.mMemberProfile.value = memberProfileList

            mActivity.toast(
                TAG,
                mActivity.getString(R.string.remove_member_success_msg, username),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Builds the adapter items. Members are sorted by overall score, highest first. The current
     * user may be moved to the front. A start or stop sharing button may be added at the end.
     */
    fun getUpdateFamilyListItems(profileInfo: List<MemberProfile?>, mActivity: DwApp): List<FamilyItem> {
        val familyItems = arrayListOf<FamilyItem>()
        val mCurrentProfile = DataCache.get().currentProfile.value as Profile?
        val mEddUserId = mCurrentProfile?.shortUserId
        val isEddChange = mActivity.resources.getBoolean(R.bool.is_edd)
        //sort the family profileInfo by decreasing scoring with nulls last
        val sortedFamilyInfo = profileInfo.sortedWith(compareByDescending<MemberProfile?>{it?.score?.overall}
            .thenBy { if (it?.score?.overall ==null) it?.appUsersObj?.id  else null })
        // Finds the current user by matching userGroups.userId against the cached profile's
        // shortUserId. If no cached profile exists, the key is null.
        val eddUser = sortedFamilyInfo.firstOrNull{it?.userGroups?.userId == mEddUserId}
        for (user in sortedFamilyInfo) {
            // This reordering only happens when the is_edd resource is true. Otherwise the current
            // user stays in score order.
            if (isEddChange && user == eddUser) {
                //EDD user should be at first position
                familyItems.add(0, getFamilyItem(user))
            } else {
                familyItems.add(getFamilyItem(user))
            }
        }
        // Sharing counts as on only when both trip and location sharing are allowed. For example,
        // trip true and location false gives false, so the button offers to turn sharing on.
        val isEnableStartSharingDialog = if (eddUser == null || eddUser.userGroups == null) {
            false
        } else {
            eddUser.userGroups.allowSharingTripData && eddUser
                .userGroups.allowSharingLocationData
        }
        //adding Start or Stop sharing button based on the config flag.
        if (FamilySharingRepo.mFSConfig.value?.enableSharingButtonOnFamilyScreen == true
            && familyItems.isNotEmpty() && eddUser != null
        ) {
            if(!isEnableStartSharingDialog){
                familyItems.add(
                    FamilyItem(
                        FamilyItemType.SHARING_BUTTON, null,
                        mActivity.resources.getString(R.string.turn_on_sharing),
                        FamilySharingButtonMode.LAUNCH_START_SHARING_DIALOG
                    )
                )
            } else {
                familyItems.add(
                    FamilyItem(
                        FamilyItemType.SHARING_BUTTON, null,
                        mActivity.resources.getString(R.string.turn_off_sharing),
                        FamilySharingButtonMode.LAUNCH_STOP_SHARING_DIALOG
                    )
                )
            }

        }
        return familyItems
    }
    private fun getFamilyItem(user: MemberProfile?): FamilyItem = FamilyItem(FamilyItemType.USER_DATA, user)
    internal fun hideLoading() {
        _state.value = FamilySharingUiState.IsLoading(false)
    }

    /**
     * A cold flow, so nothing runs until it is collected. It sends one body that sets both sharing
     * flags to allowSharing and keeps membership_status unchanged. The result is emitted as
     * "SUCCESS", "ERROR" or an exception's message. A success with a null position emits nothing.
     */
    fun sharingProfile(
        profile: MemberProfile, position: Int?,
        allowSharing: Boolean
    ): Flow<String?> = flow {
        val dataMap = HashMap<String, Any?>()
        dataMap["membership_status"] = profile.userGroups.membershipStatus
        dataMap["allow_sharing_location_data"] = allowSharing
        dataMap["allow_sharing_trip_data"] = allowSharing
        val gson = Gson()
        // The PUT-style target is the member's own userGroups self link, not a group-level link.
        val apiLink = profile.userGroups.links.self
        val str = gson.toJson(dataMap).toString()
        // flowOn(Dispatchers.IO) runs only the request on the IO dispatcher. onStart sets the
        // loading state before the request begins.
        fetchFSharingUseCase.updateShareProfile(apiLink, str)
            .flowOn(Dispatchers.IO).onStart { setLoading() }.catch {
                hideLoading()
                showError(it.message.toString())
                CLog.e(
                    "FamilySharingDetailsViewModel -sharingProfile",
                    it.message.toString()
                )
                // The label sends the message string to the flow this function returns. Without
                // it, the value would go to the inner result chain.
                this@flow.emit(it.message.toString())
            }.collect { list ->
                hideLoading()
                // On success, the returned userGroups is written into the existing item at
                // position, in the repository list and in the local list. The list objects
                // themselves are kept.
                if (list is CommonResult.Success) {
                    if (position != null) {
                        val tempProl = FamilySharingRepo.mMemberProfile.value
                        val item = tempProl.get(position)
                        if (item != null) {
                            item.userGroups = list.data
                        }
                        FamilySharingRepo.mMemberProfile.update { tempProl }
                        val tempList = _mMemberProfileInfo.value
                        val itemInfo = tempList.get(position)
                        if (itemInfo != null) {
                            itemInfo.userGroups = list.data
                        }
                        _mMemberProfileInfo.update { tempList }
                        emit("SUCCESS")
                    }
                } else if (list is CommonResult.Error) {
                    emit("ERROR")
                }
            }
    }

    private fun setLoading() {
        _state.value = FamilySharingUiState.IsLoading(true)
    }

    private fun showError(value: String) {
        _state.value = FamilySharingUiState.Error(value)
    }

    fun loadFamilyConfig(mActivity: DwApp) {
        FamilyUtils.loadFamilySharingConfig(mActivity)
    }

    /**
     * Returns null for a null profile. Otherwise it returns true only when trip and location
     * sharing are both allowed.
     */
    fun isUserTripAndLocationSharingEnabled(familyMemberProfile: MemberProfile?): Boolean? {
        return if (familyMemberProfile != null) {
            return familyMemberProfile.userGroups.allowSharingTripData && familyMemberProfile
                .userGroups.allowSharingLocationData
        } else null
    }

    /**
     * Holds the last analytics screen event picked in a confirmation dialog, and starts as null.
     * Because it is a StateFlow, setting the same event twice in a row emits only once.
     */
    private val _logStatement = MutableStateFlow<AppAnalyticsScreenDw?>(null)
    val logStatement : StateFlow<AppAnalyticsScreenDw?>
        get() = _logStatement
    /**
     * The position indexes FamilySharingRepo.mMemberProfile. If the member there has the admin's
     * userId, the self-removal flow is used instead of the member dialog.
     */
    fun removeMember(mActivity: DwApp, position: Int) {
        val memberId = FamilySharingRepo.mMemberProfile.value.get(position)?.userGroups?.userId
        val adminId = FamilyUtils.getAdminProfile(mMemberProfileInfo.value)?.userGroups?.userId
        // If both ids are null, they count as equal, so a null entry with no admin found also
        // takes the self-removal path.
        if (memberId == adminId) {
            removeSelfProfile(mActivity, position)
            return
        }
        val dialog = AlertDialog.Builder(mActivity)
        dialog.setTitle(mActivity.resources.getString(R.string.delete_this_member_title))
        dialog.setMessage(
            mActivity.resources.getString(
                R.string.delete_this_member_message,
                FamilySharingRepo.mMemberProfile.value.get(position)?.appUsersObj?.username
                    ?: mActivity.getString(R.string.select_random_username_member)
            )
        )
        dialog.setNegativeButton(
            R.string.cancel
        ) { di: DialogInterface, i: Int ->
            dismissMemberDialog(di, i)
        }
        dialog.setPositiveButton(
            R.string.delete_this_member
        ) { di: DialogInterface, i: Int ->
            _logStatement.value = AppAnalyticsScreenDw.DELETE_MEMBER
            // The arguments are delete-group=false and self-removed=false. This takes the
            // by-position branch, deleting that member's self link and removing the member from
            // the list on success.
            deleteUserGroup(
                di,
                false, false, position, mActivity
            )
        }
        val alert: AlertDialog = dialog.create()
        alert.show()
    }

    private fun dismissMemberDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * With an empty list, only a toast is shown. An admin is offered to delete the whole group.
     * Any other member is offered to leave, and the admin's name appears in the message.
     */
    fun removeSelfProfile(mActivity: DwApp, position: Int?) {
        if (mMemberProfileInfo.value.isNotEmpty()) {
            val isAdmin = FamilyUtils.isFamilyAdmin(mMemberProfileInfo.value)
            val dialog = AlertDialog.Builder(mActivity)
            dialog.setTitle(mActivity.resources.getString(if (isAdmin) R.string.delete_group_title else R.string.leave_group_title))
            if (isAdmin) {
                dialog.setMessage(mActivity.resources.getString(R.string.delete_group_msg))
            } else {
                val adminName = FamilyUtils.getAdminProfile(mMemberProfileInfo.value)
                    ?.appUsersObj?.username
                    ?: mActivity.getString(R.string.select_random_username)
                dialog.setMessage(mActivity.getString(R.string.leave_group_msg, adminName))
            }
            dialog.setNegativeButton(R.string.cancel) { di: DialogInterface, i: Int ->
                dismissSelfProfileDialog(di, i)
            }
            dialog.setPositiveButton(
                if (isAdmin) R.string.delete_this_group
                else R.string.leave_group
            ) { di: DialogInterface, i: Int ->
                if (isAdmin) {
                    _logStatement.value = AppAnalyticsScreenDw.DELETE_GROUP
                } else {
                    _logStatement.value = AppAnalyticsScreenDw.LEAVE_GROUP
                }
                // isAdmin selects the group-link path in deleteUserGroup. self-removed=true lets
                // removeFromList clear the lists and navigate back. A null position falls back to
                // the current member's profile.
                deleteUserGroup(
                    di,
                    isAdmin,
                    true, position, mActivity
                )
            }
            val alert = dialog.create()
            alert.show()
        } else {
            mActivity.toast(
                TAG,
                mActivity.resources.getString(R.string.familyinfo_is_empty_msg), Toast.LENGTH_LONG
            )
        }
    }

    /**
     * With a non-empty sync result, the detailed profiles are loaded in a second coroutine, and
     * that load clears the loading state itself. An empty result clears the list and switches to
     * the dashboard. An error shows the generic toast.
     */
    fun syncFamily(mActivity: DwApp) {
        viewModelScope.launch {
            fetchFSharingUseCase.syncFamilySharing().collect {
                if (it is CommonResult.Success) {
                    if (it.data.isNotEmpty()) {
                        fetchFamilySharingDriveDetails()
                    } else {
                        hideLoading()
                        _mMemberProfileInfo.value = emptyList()
                        mActivity.showFragment("DashboardFragment")
                    }
                } else {
                    if (it is CommonResult.Error) {
                        hideLoading()
                        mActivity.toast(
                            TAG, mActivity.resources.getString(R.string.generic_error),
                            Toast.LENGTH_LONG
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the raw body of the most recent failed delete. It is also compared against NOT_FOUND
     * when the error message is chosen.
     */
    var errorResponse: String? = null
    /**
     * Picks a link and user id, sends the delete, and on success hands the id to removeFromList.
     * On failure it shows a toast explaining the failure. The coroutine runs in viewModelScope, so
     * it is cancelled when the ViewModel is cleared.
     */
    private fun deleteUserGroup(
        di: DialogInterface,
        isDeleteUserGroup: Boolean,
        isSelfProfileRemoved: Boolean,
        position: Int?,
        app: DwApp
    ) {
        viewModelScope.launch {
            var deleteUserGroupId: String? = null
            var userIdToDelete: Long? = null

            // Deleting the group uses the admin's group link. Every other case deletes a single
            // membership through a member's self link.
            if (isDeleteUserGroup && isSelfProfileRemoved) {
                val adminProfile = FamilyUtils.getAdminProfile(mMemberProfileInfo.value)
                deleteUserGroupId = adminProfile?.userGroups?.links?.group
                userIdToDelete = adminProfile?.appUsersObj?.id
            } else {
                if (position != null) {
                    val memberProfile = mMemberProfileInfo.value.get(position)
                    deleteUserGroupId = memberProfile?.userGroups?.links?.self
                    userIdToDelete = memberProfile?.appUsersObj?.id
                } else {
                    // No position was given, so the current member's profile is used. If none is
                    // found, the first entry is used. first() throws on an empty list. The
                    // self-removal dialog is only shown after removeSelfProfile has checked that
                    // the list is not empty.
                    val singleProfile = FamilyUtils.getCurrentFamilyMemberProfile(
                        mMemberProfileInfo.value,
                    )
                    if (singleProfile != null) {
                        deleteUserGroupId = singleProfile.userGroups.links.self
                        userIdToDelete = singleProfile.appUsersObj.id
                    } else {
                        val memberProfile = mMemberProfileInfo.value.first()
                        deleteUserGroupId = memberProfile?.userGroups?.links?.self
                        userIdToDelete = memberProfile?.appUsersObj?.id
                    }
                }
            }

            // If no link was found, no request is sent, and this method leaves the dialog open.
            deleteUserGroupId?.let {
                fetchFSharingUseCase.deleteGroups(it).flowOn(Dispatchers.IO).onStart { setLoading() }
                    .catch {
                        hideLoading()
                        showError(it.message.toString())
                        CLog.e(
                            "FamilySharingDetailsViewModel -sharingProfile",
                            it.message.toString()
                        )
                    }.collect {
                        hideLoading()
                        // The dialog is dismissed for every emitted result, success or error,
                        // before the branches below run.
                        di.dismiss()
                        if (it is CommonResult.Success) {
                            removeFromList(
                                userIdToDelete, app, isDeleteUserGroup, isSelfProfileRemoved
                            )
                        } else if (it is CommonResult.Error) {
                            CLog.e(TAG, " Unable to Delete Group ${(it as CommonResult.Error).rawResponse.rawBody}")
                            errorResponse = (it as CommonResult.Error).rawResponse.rawBody
                            // A failed group delete gets the failed-to-delete message. A raw body
                            // of exactly NOT_FOUND is treated as success and opens the dashboard.
                            // Any other error names the member at position, or passes null when
                            // position is null.
                            val errorMsg: String = when {
                                isDeleteUserGroup -> app.resources.getString(
                                    R.string.delete_group_failed_msg,
                                    app.resources.getString(R.string.generic_error)
                                )
                                (errorResponse=="NOT_FOUND")->{
                                    fetchFSharingUseCase.syncFamilySharing()
                                    app.getString(R.string.delete_group_success_msg)
                                        .also{app.showFragment("DashboardFragment")}
                                }
                                else -> app.resources.getString(
                                    R.string.remove_member_error_msg,
                                    app.resources.getString(R.string.generic_error),
                                    position?.let { (mMemberProfileInfo.value.get(it)?.appUsersObj?.username ?: app.getString(R.string.select_random_username)) }
                                )
                            }
                            app.toast(TAG, errorMsg, Toast.LENGTH_LONG)
                        }
                    }

            }

        }
    }
    /**
     * Replaces both lists with the returned profiles only when the result is non-empty. An empty
     * success keeps the previous list shown.
     */
    private fun fetchFamilySharingDriveDetails() {
        viewModelScope.launch {
            fetchFSharingUseCase.getFamilySharingUserLoc().flowOn(Dispatchers.IO).onStart {
                setLoading()
            }.catch {
                hideLoading()
                showError(it.message.toString())
                CLog.e(
                    "FamilySharingDetailsViewModel",
                    it.message.toString()
                )
            }.collect {
                hideLoading()
                if (it is CommonResult.Success) {
                    if (!it.data.isEmpty() && it.data.size > 0) {
                        FamilySharingRepo.mMemberProfile.value = it.data
                        _mMemberProfileInfo.value = (it.data)
                    }
                }
            }
        }
    }

    private fun dismissSelfProfileDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Renders the label into a square TextView with centred white text on the given background
     * colour, then rasterises it. The view is never attached to a window, so its size is set by
     * hand, and the bitmap goes through the photo drawPin below.
     */
    fun drawPin(
        label: String, color: Int,
        mActivity: DwApp,
    ): Bitmap {
        val snipperView = TextView(mActivity)
        snipperView.setText(label)
        val textColor =
            mActivity.getResources().getColor(R.color.dw_white, mActivity.theme)
        val size = mActivity.getResources()
            .getDimensionPixelSize(R.dimen.map_snipper_textViewSize)
        val textSize = mActivity.getResources()
            .getDimensionPixelSize(R.dimen.map_snipper_textSize)
        snipperView.setHeight(size)
        snipperView.setWidth(size)
        snipperView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        snipperView.setGravity(Gravity.CENTER)
        snipperView.setBackgroundColor(color)
        snipperView.setTextColor(textColor)
        // Without an explicit layout, the detached view has zero bounds and draw() would paint
        // nothing.
        snipperView.layout(0, 0, size, size)
        val bitmap =
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888) // Create an empty bitmap
        val `can` = Canvas(bitmap) // Create canvas from the bitmap
        snipperView.draw(`can`) // Draw the view into the canvas
        return drawPin(bitmap, mActivity)
    }


    /**
     * Builds a pin that is x pixels wide and y pixels tall. The head is a circle of radius x/2
     * centred at (r, r). The photo's central circle of radius w/2 is copied into that circle, and
     * the rest of the head is filled with poleColor. The tail is a wedge that narrows to a point
     * at the bottom row. The photo must be at least w pixels tall, otherwise getPixel throws.
     */
    fun drawPin(
        photo: Bitmap,
        mActivity: DwApp
    ): Bitmap {

        // photo width in pixels
        val w: Double = photo.getWidth().toDouble()

        // desired pin width and height in pixels
        val x: Double = mActivity.getResources()
            .getDimensionPixelSize(R.dimen.map_pin_photo_width).toDouble()
        val y: Double = mActivity.getResources()
            .getDimensionPixelSize(R.dimen.map_pin_photo_height).toDouble()

        // Create a new bitmap
        val output = Bitmap.createBitmap(x.toInt(), y.toInt(), Bitmap.Config.ARGB_8888)

        // fixed parameters:
        val d = x                                            // outer diameter
        val r2 = d * d / 4                                   // outer radius squared
        val r = d / 2                                        // outer radius
        val b = y - r                                        // long/semiaxis of ellipse
        val c = r2 / b                                       // segment v=0 to focal point
        // Worked example for a 100 by 150 pin: r = 50, b = 100, c = 25, l = sqrt(2500 - 625) ≈
        // 43.3 and tanAngle ≈ -0.577. If y is less than x, b is less than r, the square root
        // becomes NaN, and the whole tail comes out transparent.
        val l = Math.sqrt(r2 - d * d * d * d / 16 / Math.pow(b, 2.0))        // distance from focal point to tangent point
        val tanAngle = -1 * c / l                                    // -1 * tan(angle) to tangent point
        val poleColor: Int = mActivity.getResources()
            .getColor(R.color.dw_map_pin_background, mActivity.theme)

        // scan pixels of output pin
        var x1 = 0
        // The loop visits every output pixel column by column, making x times y setPixel calls.
        while (x1 < x) {
            var y1 = 0
            while (y1 < y) {

                // determine if we are in circle (part 1) or tear-drop (part 2)
                if (Math.pow(x1 - r, 2.0) + Math.pow(
                        y1 - r,
                        2.0
                    ) < Math.pow(w / 2, 2.0)
                ) {    // part 1: circle
                    // Offsets the photo so its centre sits on the pin centre. For example, with r
                    // = 50 and w = 60, output (50, 50) reads photo pixel (30, 30).
                    output.setPixel(
                        x1, y1, photo.getPixel(
                            (x1 - r + w / 2).toInt(),
                            (y1 - (r - w / 2)).toInt()
                        )
                    )
                } else if (y1 < (c + r).toInt()) {                            // part 2a: ellipse above focal point
                    // Above row c + r (row 75 in the example), pixels inside the outer circle form
                    // the coloured ring around the photo. Everything else is transparent.
                    if (Math.pow(x1 - r, 2.0) + Math.pow(
                            y1 - r,
                            2.0
                        ) <= Math.pow(r, 2.0)
                    ) {
                        output.setPixel(x1, y1, poleColor)
                    } else {
                        output.setPixel(x1, y1, Color.TRANSPARENT)
                    }
                } else {                                            // part2b: triangle below focal point
                    // The right-hand side simplifies to tanAngle * (y1 - y), which is positive
                    // because both factors are negative, and it shrinks to zero at the bottom. In
                    // the example, row 100 allows |x1 - 50| < 28.9, and row 75 allows about 43.3,
                    // which equals l, the tangent point.
                    if (Math.abs((x1 - r)) < tanAngle * (y1 - r) + tanAngle * (r - y)) {
                        output.setPixel(x1, y1, poleColor)
                    } else {
                        output.setPixel(x1, y1, Color.TRANSPARENT)
                    }
                }
                y1++
            }
            x1++
        }
        return output
    }
}
