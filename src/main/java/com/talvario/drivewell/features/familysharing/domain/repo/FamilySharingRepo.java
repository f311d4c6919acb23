package com.talvario.drivewell.features.familysharing.domain.repo;

import java.util.ArrayList;

import kotlinx.coroutines.flow.O_2;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Process-wide singleton: every holder is static, so all callers share the same holders for the
 * life of the process.
 */
public final class FamilySharingRepo {
  public static final int $stable;
  public static final FamilySharingRepo INSTANCE;
  private static final O_2 mAppUsersObj;
  private static final O_2 mFSConfig;
  private static final O_2 mGroupObj;
  private static O_2 mMemberProfile;
  private static final O_2 mProfileFieldsObj;
  private static final O_2 mUserGroupsObj;

  static {
    FamilySharingRepo familySharingRepo = new FamilySharingRepo();
    INSTANCE = familySharingRepo;

    // Every holder except mMemberProfile is created from null; mMemberProfile alone starts from an
    // empty ArrayList.
    mAppUsersObj = StateFlowKt.MutableStateFlow(null);

    mGroupObj = StateFlowKt.MutableStateFlow(null);

    mProfileFieldsObj = StateFlowKt.MutableStateFlow(null);

    mUserGroupsObj = StateFlowKt.MutableStateFlow(null);

    mMemberProfile = StateFlowKt.MutableStateFlow(new ArrayList<>());

    mFSConfig = StateFlowKt.MutableStateFlow(null);

    $stable = 8;
  }

  private FamilySharingRepo() {}

  public final O_2 getMAppUsersObj() {
    return mAppUsersObj;
  }

  public final O_2 getMFSConfig() {
    return mFSConfig;
  }

  public final O_2 getMGroupObj() {
    return mGroupObj;
  }

  public final O_2 getMMemberProfile() {
    return mMemberProfile;
  }

  public final O_2 getMProfileFieldsObj() {
    return mProfileFieldsObj;
  }

  public final O_2 getMUserGroupsObj() {
    return mUserGroupsObj;
  }

  /**
   * mMemberProfile is the only replaceable holder; anyone who kept the old one from
   * getMMemberProfile() still refers to it after this call.
   */
  public final void setMMemberProfile(O_2 memberProfile) {
    FamilySharingRepo.mMemberProfile = memberProfile;
  }
}
