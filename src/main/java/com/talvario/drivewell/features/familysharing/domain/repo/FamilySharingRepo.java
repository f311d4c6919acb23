/*
 * Holds family-sharing state in one process-wide object as six MutableStateFlow fields that UI and
 * data code read, observe and overwrite. The flows are created once, when the class is first
 * loaded. Five of them start at null, so readers must handle an absent value until something sets
 * it; the member profile list starts empty instead. Getters return the live flows rather than
 * snapshots, so any caller can emit a new value.
 */
package com.talvario.drivewell.features.familysharing.domain.repo;

import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj;
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig;
import com.talvario.drivewell.features.familysharing.data.model.Groups;
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields;
import com.talvario.drivewell.features.familysharing.data.model.UserGroups;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FamilySharingRepo {
  public static final int $stable;
  public static final FamilySharingRepo INSTANCE;
  public static final MutableStateFlow<AppUsersObj> mAppUsersObj;
  public static final MutableStateFlow<FamilySharingConfig> mFSConfig;
  public static final MutableStateFlow<Groups> mGroupObj;
  /**
   * Unlike the other flows this field is not final: setMMemberProfile can swap in a different
   * flow, and collectors still holding the old one stop seeing updates.
   */
  public static MutableStateFlow<List<MemberProfile>> mMemberProfile;
  public static final MutableStateFlow<ProfileFields> mProfileFieldsObj;
  public static final MutableStateFlow<UserGroups> mUserGroupsObj;

  static {
    FamilySharingRepo familySharingRepo = new FamilySharingRepo();
    INSTANCE = familySharingRepo;

    mAppUsersObj = StateFlowKt.MutableStateFlow(null);

    mGroupObj = StateFlowKt.MutableStateFlow(null);

    mProfileFieldsObj = StateFlowKt.MutableStateFlow(null);

    mUserGroupsObj = StateFlowKt.MutableStateFlow(null);

    // A StateFlow emits only when the new value is unequal to the current one. Mutating this list
    // in place and setting the same list back therefore emits nothing; assign a new list instead.
    mMemberProfile = StateFlowKt.MutableStateFlow(new ArrayList<>());

    mFSConfig = StateFlowKt.MutableStateFlow(null);

    $stable = 8;
  }

  private FamilySharingRepo() {}

  public final MutableStateFlow<AppUsersObj> getMAppUsersObj() {
    return mAppUsersObj;
  }

  public final MutableStateFlow<FamilySharingConfig> getMFSConfig() {
    return mFSConfig;
  }

  public final MutableStateFlow<Groups> getMGroupObj() {
    return mGroupObj;
  }

  public final MutableStateFlow<List<MemberProfile>> getMMemberProfile() {
    return mMemberProfile;
  }

  public final MutableStateFlow<ProfileFields> getMProfileFieldsObj() {
    return mProfileFieldsObj;
  }

  public final MutableStateFlow<UserGroups> getMUserGroupsObj() {
    return mUserGroupsObj;
  }

  public final void setMMemberProfile(MutableStateFlow<List<MemberProfile>> memberProfile) {
    FamilySharingRepo.mMemberProfile = memberProfile;
  }
}
