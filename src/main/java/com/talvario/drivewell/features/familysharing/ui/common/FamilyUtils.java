/*
 * Helpers for the family-sharing screens. They find the admin or the current user among member
 * profiles, regroup per-date scores into one history per handle, and build display text such as
 * names, distances, durations, dates, place names and icons. Some static fields are shared state:
 * getFormatLocation loads the connector words before locationSpannableString reads them.
 * loadFamilySharingConfig overwrites the cache lifetime and publishes the config that
 * getFamilyMemberNameForDisplay reads from the repository. The family size and the invite-code
 * flag are held here only through their setters, so callers must set them before the readers run.
 */
package com.talvario.drivewell.features.familysharing.ui.common;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.common.util.VersionUtils;
import com.talvario.drivewell.types.DateScore;
import com.talvario.drivewell.features.familysharing.data.model.DriveObj;
import com.talvario.drivewell.features.familysharing.data.model.FamilySharingConfig;
import com.talvario.drivewell.features.familysharing.data.model.Groups;
import com.talvario.drivewell.features.familysharing.data.model.Groups.Group;
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;
import com.talvario.drivewell.features.familysharing.data.model.MembershipStatus;
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields;
import com.talvario.drivewell.features.familysharing.data.model.Score;
import com.talvario.drivewell.types.ScoreHistory;
import com.talvario.drivewell.types.ScoreHistory.Handle;
import com.talvario.drivewell.features.familysharing.data.model.UserGroups.UserGroup;
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.UserTransportationMode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

/**
 * Family Utils class
 */
public final class FamilyUtils {
    public static final String isDeleteGroupError = "ERROR";
    public static final String isDeleteGroupSuccess = "DELETED";
    public static final String familyType = "FAMILY";
    public static final String respSuccess = "SUCCESS";
    public static final String NOT_FOUND = "NOT_FOUND";
    public static final String DUPLICATE_INVITATION = "DUPLICATE_INVITATION";
    public static final String INVALID_INVITATION_CODE = "INVALID_INVITATION_CODE";
    public static final String INVITATION_CODE_EXPIRED = "INVITATION_CODE_EXPIRED";
    public static final String INVITATION_CODE_LIMIT_EXCEEDED = "INVITATION_CODE_LIMIT_EXCEEDED";
    public static final String VALIDATION_ERROR = "VALIDATION_ERROR";
    public static final String FAMILY_FRAGMENT_MEMBER_PROFILE = "MEMBER_PROFILE";
    public static final String FAMILY_FRAGMENT_PROFILE_LINK_BUNDLE_KEY = "PROFILE-LINK";
    static final String TAG = "FamilyUtils";
    public static final String PROFILE_COLOR_BUNDLE_KEY = "ProfileColor";
    /**
     * Admin status compared by getAdminProfile and isFamilyAdmin, and returned by isAdmincheck().
     */
    private static final MembershipStatus isAdmincheck =  MembershipStatus.ADMIN;
    /**
     * Preference key read by shouldShowFamilyCard, which defaults to true until
     * setShouldShowFamilyCard writes a value.
     */
    public static final String PREF_SHOULD_SHOW_CREATE_FAMILY_CARD_KEY =
            "PREF_SHOULD_SHOW_CREATE_FAMILY_CARD_KEY";
    /**
     * getFormatLocation fills these three connector words from resources on every call, and
     * locationSpannableString later searches the built text for them, so they must be loaded
     * first.
     */
    private static String mGeolocationFrom = "";
    private static String mGeolocationTo = "";
    private static String mGeolocationIn = "";
    /**
     * 1800 seconds gives 1,800,000 ms. loadFamilySharingConfig replaces this with the configured
     * refresh interval, and the setter can also overwrite it.
     */
    private static long DEFAULT_NETWORK_CACHE_LIFETIME_MS = TimeUnit.SECONDS.toMillis(1800
            /* 30 mins */);
    /**
     * Only stored and returned through setInviteCodeAPICalled and isInviteCodeAPICalled, and
     * nothing else in this class reads it.
     */
    private static boolean isInviteCodeAPICalled = false;
    /**
     * Starts at 0 until setFamilyMemberSize is called. isFamilySizeConstraintSatisfied compares
     * this stored value, not a live member count.
     */
    private static int familyMemberSize;
    /**
     * The constructor is private, so this is the only instance; convertToLegacyScoreHistory
     * reaches the static helpers through it.
     */
    public static final FamilyUtils INSTANCE = new FamilyUtils();

    private FamilyUtils() {
    }

    /**
     * Starts each history with an empty mutable list so that convertToLegacyScoreHistory can
     * append to it at once.
     */
    private static ScoreHistory getNewScoreHistoryInstance(Handle vHandle) {
        ScoreHistory dataScore = new ScoreHistory();
        dataScore.handle = vHandle;
        dataScore.data = new ArrayList<DateScore>();
        return dataScore;
    }

    private static DateScore getNewDateScoreInstance(double vScore, Date date) {
        DateScore DateScore = new DateScore();
        DateScore.score = vScore;
        DateScore.date = date;
        return DateScore;
    }

    /**
     * Looks up the history by the handle's enum name and, on a miss, creates one and stores it in
     * the map. It therefore never returns null, and later scores for the same handle append to the
     * same list.
     */
    private static ScoreHistory getScoreHistoryForHandle(
            HashMap<String, ScoreHistory> filteredScoreMap, Handle handle) {
        ScoreHistory scoreHistory =
                filteredScoreMap.get(handle.name());
        if(scoreHistory == null){
            scoreHistory = getNewScoreHistoryInstance(handle);
            filteredScoreMap.put(handle.name(), scoreHistory);
        }
       return scoreHistory;
    }


    /**
     * Turns per-date Score rows into one ScoreHistory per handle. isLifetime picks the cumulative
     * map instead of the per-period map, and rows with null or zero trips and handles with null
     * values are skipped. Example: two rows with trips 3 and 5, each with an OVERALL value, give
     * one OVERALL history with two entries in input order. The result follows HashMap iteration
     * order, so callers that need a fixed order pass it through sortScoreHistories.
     */
    public static List<ScoreHistory> convertToLegacyScoreHistory(List<Score> scoreList,
                                                                boolean isLifetime) {
        HashMap<String, ScoreHistory> filteredScoreMap =
                new HashMap<>();
        for (Score score : scoreList) {
            final HashMap<Handle, Double> dataMap = isLifetime ? score.getCumulativeDataMap() :
                    score.getDataMap();
            for (Handle handle : dataMap.keySet()) {
                Double value = dataMap.get(handle);
                if (value != null) {
                    if (score.getTrips() != null && score.getTrips().intValue() > 0) {
                        ScoreHistory scoreHistory = FamilyUtils.INSTANCE.getScoreHistoryForHandle(filteredScoreMap, handle);
                        if (scoreHistory != null) {
                            // Each entry holds the handle's value and the row's score date.
                            ArrayList<DateScore> scoolist = scoreHistory.data;
                            if (scoolist != null) {
                                DateScore dataScore = score.getScoreDate() != null ?
                                        FamilyUtils.INSTANCE.getNewDateScoreInstance(value.doubleValue(), score.getScoreDate()) : null;
                                scoolist.add(dataScore);
                            }
                        }
                    }
                }
            }
        }
        // Copies the values into a new list, so callers can change the result without touching the
        // map.
        return new ArrayList<>(filteredScoreMap.values());
    }

    /**
     * Scans the profile's field list for the first field whose name equals key. It returns that
     * field's value, or "" when no field matches or the value is null, so callers never get null.
     */
    private static String getProfileDetailsValuebyKey(String key, MemberProfile profiledata) {
        Object obj;
        Iterator<?> iterator = ((Iterable<?>) profiledata.getProfileFields().getResults()).iterator();
        // The loop runs until a match is found or the list runs out. Either way it reaches the
        // return below with obj set to the match or to null.
        while(true) {
            if (iterator.hasNext()) {
                obj = iterator.next();
                if (!Objects.equals(((ProfileFields.ProfileField)obj).getFieldName(), key)) {
                    continue;
                }
            } else {
                obj = null;
            }

            ProfileFields.ProfileField field = (ProfileFields.ProfileField)obj;
            if (field != null) {
                String fieldValue = field.getFieldValue();
                if (fieldValue != null) {
                    return fieldValue;
                }
            }
            return "";
        }
    }

    /**
     * Returns the first profile whose membership status is admin, skipping null profiles and
     * profiles without a user group. Returns null when none match or the list is empty.
     */
    public static MemberProfile getAdminProfile(List<MemberProfile> value) {
        for (MemberProfile profile : value) {
            UserGroup userGroup = profile != null ? profile.getUserGroups() : null;
            MembershipStatus membershipStatus = userGroup != null ? userGroup.getMembershipStatus() : null;
            if (membershipStatus == FamilyUtils.isAdmincheck) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Matches each profile's user id against the shortUserId of the cached current profile. When
     * no current profile is cached, currentUserId is null, and the first entry with a null user
     * id, or a null entry, matches.
     */
    public static MemberProfile getCurrentFamilyMemberProfile(List<MemberProfile> profileInfo) {
        if (!profileInfo.isEmpty()) {
            Profile currentProfile = (Profile)DataCache.get().currentProfile.getValue();
            Long currentUserId = currentProfile != null ? Long.valueOf(currentProfile.shortUserId) : null;

            for (MemberProfile profileInfody : profileInfo) {
                UserGroup it = profileInfody != null ? profileInfody.getUserGroups() : null;
                Long userId = it != null ? it.getUserId() : null;
                if (Objects.equals(userId, currentUserId)) {
                    return profileInfody;
                }
            }
        }

        return null;
    }

    /**
     * Unlike getAdminProfile, this checks only the entries whose user id equals the cached current
     * user's id. It returns true if any of those is an admin, and false for an empty list.
     */
    public static boolean isFamilyAdmin(List<MemberProfile> profileInfo) {
        boolean isAdmin = false;
        if (!profileInfo.isEmpty()) {
            Profile currentProfile = (Profile) DataCache.get().currentProfile.getValue();
            Long currentUserId = currentProfile != null ? Long.valueOf(currentProfile.shortUserId) : null;

            for (MemberProfile profileInfody : profileInfo) {
                UserGroup it = profileInfody != null ? profileInfody.getUserGroups() : null;
                Long userId = it != null ? it.getUserId() : null;
                if (Objects.equals(userId, currentUserId)) {
                    // Reads the same user group again from the matched profile to get its
                    // membership status.
                    UserGroup membershipStatus = profileInfody != null ? profileInfody.getUserGroups() : null;
                    if ((membershipStatus != null ? membershipStatus.getMembershipStatus() :
                            (MembershipStatus) null) == FamilyUtils.isAdmincheck) {
                        isAdmin = true;
                    }
                }
            }
        }

        return isAdmin;
    }

    public static boolean shouldShowFamilyCard() {
        return AppPrefs.get().getBoolean(PREF_SHOULD_SHOW_CREATE_FAMILY_CARD_KEY, true);
    }

    /**
     * apply() writes the preference in the background and returns at once. The flag is returned
     * unchanged so it can be used inline.
     */
    public static boolean setShouldShowFamilyCard(boolean flag) {
        AppPrefs.get().edit().putBoolean(PREF_SHOULD_SHOW_CREATE_FAMILY_CARD_KEY, flag).apply();
        return flag;
    }


    /**
     * Chooses a name from the profile fields and the config held in the repository. Username is
     * the default. The first name wins only when the config prefers it and it is not blank. A
     * blank username falls back to the app user's username, then to the first name, then to "".
     * Example: preference off, username blank, app username "kit" gives "kit". Preference on,
     * first name blank, username "sam" gives "sam".
     */
    public static String getFamilyMemberNameForDisplay(MemberProfile profileInfodata) {
        FamilySharingConfig config = (FamilySharingConfig) FamilySharingRepo.INSTANCE.getMFSConfig().getValue();
        Boolean isFirstNamePreferred = config != null ? config.getPreferFirstNameOverUsername() : null;
        String name = getProfileDetailsValuebyKey("username", profileInfodata);
        String firstname = getProfileDetailsValuebyKey("first_name", profileInfodata);
        // A null config or a null preference counts as not preferring the first name, because
        // Objects.equals only matches Boolean.TRUE.
        if (Objects.equals(isFirstNamePreferred, Boolean.TRUE) && !StringsKt.isBlank(firstname)) {
            name = firstname;
        } else if (StringsKt.isBlank(name)) {
            // fall back to the app user's name before the first name
            String appUsername = profileInfodata.getAppUsersObj().getUsername();
            if (appUsername != null && !StringsKt.isBlank(appUsername)) {
                name = profileInfodata.getAppUsersObj().getUsername();
            } else {
                name = StringsKt.isBlank(firstname) ? "" : firstname;
            }
        }

        return name;
    }

    /**
     * Orders histories by the caller's category list. For each category it takes the first history
     * whose handle name equals Utils.getTrendsHandle(category), ignoring case. Histories that
     * match no category are dropped, a repeated category adds the same history twice, and a null
     * or empty category list returns the input as it is.
     */
    public static List<ScoreHistory> sortScoreHistories(List<? extends ScoreHistory> scoreList,
                                                       List<String> categories) {
        if (categories == null || categories.isEmpty()) {
          return (List<ScoreHistory>) scoreList;
        } else {
            ArrayList<ScoreHistory> sortedList = new ArrayList<>();
            for (String category : categories) {
                for (ScoreHistory scoreHistory : scoreList) {
                    if (StringsKt.equals(scoreHistory.handle.name(), Utils.getTrendsHandle(category), true)) {
                        // The OVERALL history is inserted at index 0 whatever its category's
                        // position, so it always leads. Example: categories for BRAKING, OVERALL
                        // and SPEEDING give OVERALL, BRAKING, SPEEDING.
                        if (scoreHistory.handle == Handle.OVERALL) {
                            sortedList.add(0, scoreHistory);
                        } else {
                            sortedList.add(scoreHistory);
                        }
                        break;
                    }
                }
            }

            return sortedList;
        }
    }

    public static boolean isInviteCodeAPICalled() {
        return isInviteCodeAPICalled;
    }

    public static void setInviteCodeAPICalled(boolean isInviteCodeAPICalled) {
        FamilyUtils.isInviteCodeAPICalled = isInviteCodeAPICalled;
    }

    public static MembershipStatus isAdmincheck() {
        return isAdmincheck;
    }

    /**
     * The invite button shows only when the family is below its maximum size and the first group
     * in the repository has a creator id but no unique group name. The current user must also be
     * an admin in profileInfo. A missing or empty group list gives false.
     */
    public static boolean isShowInviteButton(List<MemberProfile> profileInfo, boolean
    isMaxMember) {
        if (isMaxMember) {
            return false;
        } else {
            Groups getGroups = (Groups)FamilySharingRepo.INSTANCE.getMGroupObj().getValue();
            List<Group> data = getGroups != null ? getGroups.getResults() : null;
            boolean showInvite = false;
            if (data != null && !data.isEmpty()) {
                Group grp = data.get(0);
                if (grp.getCreateUserId() != null && grp.getUniqueGroupName() == null) {
                    showInvite = isFamilyAdmin(profileInfo);
                } else {
                    showInvite = false;
                }
            }

            return showInvite;
        }
    }

    /**
     * Returns "" when the profile has no photo_url field or its value is null.
     */
    @NotNull
    public static String getFamilyMemberPhotourl(@NotNull MemberProfile profileInfo) {
        return getProfileDetailsValuebyKey("photo_url", profileInfo);
    }

    public static long getDEFAULT_NETWORK_CACHE_LIFETIME_MS() {
        return DEFAULT_NETWORK_CACHE_LIFETIME_MS;
    }

    public static void setDEFAULT_NETWORK_CACHE_LIFETIME_MS(long DEFAULT_NETWORK_CACHE_LIFETIME_MS) {
        FamilyUtils.DEFAULT_NETWORK_CACHE_LIFETIME_MS = DEFAULT_NETWORK_CACHE_LIFETIME_MS;
    }

    /**
     * Reads a boolean from the app's resources; the result is fixed for the given resource
     * configuration.
     */
    public static boolean areFamilySizeConstraintsEnabled(@NotNull Context context) {
        return context.getResources().getBoolean(2131034119);
    }

    /**
     * Returns true when the stored familyMemberSize is at least the minimum read from resources.
     * With the default size of 0, this holds only if that minimum is 0 or less.
     */
    public static boolean isFamilySizeConstraintSatisfied(@NotNull Context context) {
        int defaultMinFmlySize = context.getResources().getInteger(2131493011);
        return familyMemberSize >= defaultMinFmlySize;
    }

    public static int getFamilyMemberSize() {
        return FamilyUtils.familyMemberSize;
    }

    public static void setFamilyMemberSize(int familyMemberSize) {
        FamilyUtils.familyMemberSize = familyMemberSize;
    }

    /**
     * With labeling turned off, every trip can be labeled. Otherwise toHours truncates the time
     * since the drive ended, and that must stay below the configured hours. Example: with 24
     * hours, a drive that ended 23 h 59 min ago gives 23 and can be labeled, while one that ended
     * exactly 24 h ago gives 24 and cannot. An end time in the future gives a negative gap, which
     * also passes.
     */
    public static boolean canLabelTrip(@NotNull DriveObj driveObj, @NotNull DwApp mActivity) {
        if (!ConfigUtils.isTripLabelingFeatureEnabled(mActivity)) {
            return true;
        } else {
            int labelingHours = ConfigUtils.getTripLabelingHours(mActivity);
            Date driveEndDateTime = driveObj.getEnd().getTs();
            long elapsedTimeDiff = (new Date()).getTime() - driveEndDateTime.getTime();
            return TimeUnit.MILLISECONDS.toHours(elapsedTimeDiff) < (long)labelingHours;
        }
    }

    /**
     * A negative distance returns a resource string instead of a number. Values under one unit
     * become the literal "< 1 mi" or "< 1 km". Other values go through the chosen format string.
     */
    @NotNull
    public static String formatDistance(double distanceKm, @NotNull DwApp mActivity) {
        String formattedDistance;
        if (distanceKm < 0.0) {
            formattedDistance = mActivity.getString(2131888114);
        } else {
            String distanceFormat;
            if (mActivity.isMilesPreferred()) {
                distanceFormat = mActivity.getString(2131887152);
            } else {
                distanceFormat = mActivity.getString(2131887151);
            }
            if (mActivity.isMilesPreferred()) {
                // Converts km to miles with 0.62137. Example: 5 km gives 3.10685 mi, and 1.5 km
                // gives about 0.93 mi, which shows as "< 1 mi".
                double distanceMiles = distanceKm * 0.62137;
                formattedDistance = distanceMiles < 1.0 ? "< 1 mi"
                        : String.format(distanceFormat, distanceMiles);
            } else {
                formattedDistance = distanceKm < 1.0 ? "< 1 km"
                        : String.format(distanceFormat, distanceKm);
            }
        }
        return formattedDistance;
    }

    @NotNull
    public static String formatDuration(long durationMillis, @NotNull DwApp mActivity) {
        // Integer division drops leftover milliseconds. Example: 59,999 ms gives 59 s, so it takes
        // the under-a-minute string.
        long durationSeconds = durationMillis / 1000;
        if (durationSeconds < 60L) {
            return mActivity.getString(2131888724);
        }
        String formattedDuration;
        if (durationSeconds < 3600L) {
            String minutesFormat = mActivity.getString(2131888725);
            formattedDuration = String.format(minutesFormat, durationSeconds / 60);
        } else {
            String hoursFormat = mActivity.getString(2131888723);
            formattedDuration = String.format(hoursFormat, durationSeconds / 3600,
                    durationSeconds % 3600 / 60);
        }
        return formattedDuration;
    }

    /**
     * End minus start timestamps in milliseconds. It is negative if the end is earlier than the
     * start.
     */
    public static long getDurationMillis(@NotNull DriveObj driveObj) {
        return driveObj.getEnd().getTs().getTime() - driveObj.getStart().getTs().getTime();
    }

    /**
     * Cycles through the configured palette so each member index gets a color. Example: with 5
     * colors, index 7 uses color 2. An empty palette makes the modulo throw ArithmeticException.
     */
    public static int getIteratorColor(int index, @NotNull DwApp mActivity) {
        int[] colorPalette = ConfigUtils.getFamilySharingProfileColorPalette(mActivity);
        return colorPalette[index % colorPalette.length];
    }

    /**
     * Uses the trip's transportation mode string, or the classification label when that string is
     * empty. It returns the enum constant whose name matches, ignoring case. A null mode or an
     * unmatched label falls back to DRIVER.
     */
    @NotNull
    public static UserTransportationMode getEffectiveLabel(@NotNull DriveObj driveObj) {
        String transportationMode = driveObj.getTransportationMode();
        String label = Objects.equals(transportationMode, "") ? driveObj.getClassificationlabel().toString() : transportationMode;
        UserTransportationMode[] modes = UserTransportationMode.values();
        UserTransportationMode effectiveMode = UserTransportationMode.DRIVER;

        for (UserTransportationMode candidate : modes) {
            if (StringsKt.equals(candidate.name(), label, true)) {
                effectiveMode = candidate;
                break;
            }
        }

        return effectiveMode;
    }

    /**
     * Builds the date text, relative when a resource flag enables it, then either returns it alone
     * or adds the time through a resource template. When a mode is given, it colors the date part
     * and the part after it.
     */
    @NotNull
    public static CharSequence getFormatDateTime(@NotNull Date dateTime, @NotNull TimeZone timezone,
                                               @NotNull  DwApp mActivity,@Nullable
                                               UserTransportationMode mode) {
        final Calendar today = Calendar.getInstance();
        // thisDay's fields are read in the trip's timezone after setTimeZone, while today and
        // yesterday stay in the device's default timezone. So "today" and "yesterday" compare days
        // across those two zones.
        final Calendar thisDay = Calendar.getInstance();
        final Calendar yesterday = Calendar.getInstance();
        thisDay.setTime(dateTime);
        thisDay.setTimeZone(timezone);
        // Moving back one day of the month rolls over month and year boundaries, so DAY_OF_YEAR
        // and YEAR still name the previous calendar day.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        final DateFormat dateFormatter = ConfigUtils.getDateFormat(mActivity, true);
        dateFormatter.setTimeZone(timezone);
        final DateFormat timeFormatter = ConfigUtils.getDateFormat(mActivity, false);


        String formattedDate;
        if (mActivity.getResources().getBoolean(2131034436)) {
            if (thisDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && thisDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                formattedDate = mActivity.getString(2131888675);
            } else if (thisDay.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && thisDay.get(Calendar.DAY_OF_YEAR) == yesterday.get
                    (Calendar.DAY_OF_YEAR)) {
                formattedDate = mActivity.getString(2131888898);
            } else {
                formattedDate = dateFormatter.format(dateTime);
            }
        } else {
            formattedDate = dateFormatter.format(dateTime);
        }

        if (mActivity.getResources().getBoolean(2131034420)) {
            return new SpannableString(formattedDate);
        } else {
            timeFormatter.setTimeZone(timezone);
            String datetime = mActivity.getString(2131886432, formattedDate,
                    timeFormatter.format(dateTime));

            // The template output is parsed as legacy HTML before spans are added. The span
            // offsets below count characters of the parsed text, not of the raw template.
            SpannableString spannable = new SpannableString(HtmlCompat.fromHtml(datetime,
                    HtmlCompat.FROM_HTML_MODE_LEGACY));
            if (mode == null) {
                return spannable;
            } else {
                // Driver modes use one color resource and every other mode uses a second one.
                final int colorRes = (mode == UserTransportationMode.DRIVER || mode ==
                        UserTransportationMode.DRIVER_NO_DISTRACTION) ? 2131099687 : 2131100566;
                // Both spans are measured from index 0, so they line up only when the rendered
                // text starts with the date. The second span starts four characters past the end
                // of the date text and runs to the end.
                spannable.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(mActivity.getApplicationContext
                                (),
                                colorRes)),
                        0, formattedDate.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                spannable.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(mActivity.getApplicationContext
                                (),
                                colorRes)),
                        formattedDate.length() + 4, spannable.length(), Spannable
                        .SPAN_EXCLUSIVE_INCLUSIVE);
                return spannable;
            }
        }
    }

    @NotNull
    public static CharSequence getTime(@NotNull Date dateTime, @NotNull TimeZone timezone, @NotNull DwApp mActivity) {
        final DateFormat timeFormatter = ConfigUtils.getDateFormat(mActivity, false);
        timeFormatter.setTimeZone(timezone);
        return timeFormatter.format(dateTime);
    }

    /**
     * Keeps all but the last three characters and prefixes "GMT", adding "+" unless the offset
     * starts with '-'. Example: "-05:00" gives "GMT-05", and "05:30" gives "GMT+05", losing the
     * minutes. TimeZone.getTimeZone returns GMT for an ID it cannot parse, and an empty string
     * makes charAt throw.
     */
    @NotNull
    public static TimeZone getTimeZomeFromOffset(@NotNull String sdkTzOffset) {
        String tzString = sdkTzOffset.charAt(0) == '-' ? "GMT" + sdkTzOffset.substring(0,
                sdkTzOffset.length() - 3) : "GMT+" + sdkTzOffset.substring(0, sdkTzOffset.length() -
                3);
        TimeZone tz = TimeZone.getTimeZone(tzString);
        return tz;
    }

    /**
     * A resource flag picks the format. With the flag set, the street number, street, locality and
     * region are joined, with a space after the number and ", " before the others, and null parts
     * are skipped. Without it, the first two address lines are joined with ", ", and null or blank
     * lines are skipped. Empty output becomes "unknown".
     */
    @NotNull
    public static String getLocationDisplay(@NotNull Address address, @NotNull DwApp mActivity) {
        final boolean useAddressTemplate = mActivity.getResources().getBoolean(2131034495);
        final StringBuilder sb = new StringBuilder();

        if (useAddressTemplate) {
            final String subThoroughfare = address.getSubThoroughfare();
            if (subThoroughfare != null) {
                sb.append(subThoroughfare);
            }

            final String thoroughfare = address.getThoroughfare();
            if (thoroughfare != null) {
                if (sb.length() > 0) sb.append(" ");
                sb.append(thoroughfare);
            }

            final String locality = address.getLocality();
            if (locality != null) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(locality);
            }

            final String region = address.getAdminArea();
            if (region != null) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(region);
            }
        } else {
            // getAddressLine returns null for an index above the last line, so an address with a
            // single line or none still gets through both checks.
            if (address.getAddressLine(0) != null) {
                if (!address.getAddressLine(0).trim().isEmpty()) {
                    sb.append(address.getAddressLine(0));
                }
            }
            if (address.getAddressLine(1) != null) {
                if (!address.getAddressLine(1).trim().isEmpty()) {
                    if (sb.length() > 0) sb.append(", ");
                    sb.append(address.getAddressLine(1));
                }
            }

        }

        return sb.length() == 0 ? "unknown" : sb.toString();
    }


    /**
     * Returns only the locality when there is one. Without a locality it joins the sub-admin area
     * and the admin area, and adds the country code only when the admin area is also null.
     * Example: no locality, with sub-admin area S and admin area A, gives "S, A". Only a country
     * code C gives "C". With nothing set, it returns "unknown".
     */
    @NotNull
    public static String getLocationName(@NotNull Address address) {
        final StringBuilder sb = new StringBuilder();
        final String locality = address.getLocality();
        if (locality != null) {
            // sb is still empty here, so no separator is ever added before the locality.
            if (sb.length() > 0) sb.append(", ");
            sb.append(locality);
        }

        final String subAdminArea = address.getSubAdminArea();
        if (subAdminArea != null && address.getLocality() == null) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(subAdminArea);
        }

        final String adminArea = address.getAdminArea();
        if (adminArea != null && address.getLocality() == null) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(adminArea);
        }

        final String countryCode = address.getCountryCode();
        if (countryCode != null && address.getLocality() == null && address.getAdminArea() == null) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(countryCode);
        }

        return sb.length() == 0 ? "unknown" : sb.toString();
    }



    /**
     * Maps a transportation mode to a drawable id, with alternateIcon picking between two icon
     * sets. Null and unlisted modes get the same pair as DRIVER.
     */
    public static int getImageResId(@Nullable UserTransportationMode mode, @NotNull DwApp mActivity,
                                   boolean alternateIcon) {
        // The road-trip flag is read from config on every call, but only the OTHER case with the
        // alternate icon uses it.
        final Boolean isRoadTrip = ConfigUtils.isConfigEnabled(
                mActivity, mActivity.getString(2131887922),
                2131034437
        );
        if (mode == null) {
            return !alternateIcon ? 2131231131 : 2131230984;
        }
        switch (mode) {
            case DRIVER:
                return alternateIcon ? 2131230984 : 2131231131;
            case PASSENGER:
                return alternateIcon ? 2131231350 : 2131231164;
            case NOTCAR:
                return alternateIcon ? 2131231330 : 2131231158;
            case FOOT:
                return alternateIcon ? 2131231567 : 2131231178;
            case BIKE:
                return alternateIcon ? 2131230869 : 2131231095;
            case TRAIN:
                return alternateIcon ? 2131231504 : 2131231173;
            case BOAT:
                return alternateIcon ? 2131230872 : 2131231097;
            case BUS:
                return alternateIcon ? 2131230896 : 2131231099;
            case MOTORCYCLE:
                return alternateIcon ? 2131231309 : 2131231151;
            case PLANE:
                return alternateIcon ? 2131231358 : 2131231082;
            case DRIVER_NO_DISTRACTION:
                return alternateIcon ? 2131230985 : 2131231132;
            case OTHER:
                // For OTHER, only the alternate icon depends on the road-trip flag. The regular
                // icon is the same as the DRIVER one.
                if (alternateIcon) {
                    return isRoadTrip ? 2131231330 : 2131231349;
                }
                return 2131231131;
            default:
                return !alternateIcon ? 2131231131 : 2131230984;
        }
    }



    /**
     * Takes the first character of the display name, upper-cased with Locale.ROOT so the result
     * does not depend on the device language. An empty name gives "D".
     */
    @NotNull
    public static String getMemberAbv(@NotNull MemberProfile profileInfo) {
        String firstLetter = "D";
        final String memberName = getFamilyMemberNameForDisplay(profileInfo);
       if (memberName.length() > 0) {
            firstLetter = memberName.substring(0, 1);
        }
       return firstLetter.toUpperCase(Locale.ROOT);
    }

    /**
     * Builds "In X" when both resolved place names are equal, and "From X To Y" otherwise, where
     * the connectors come from resources. A missing or empty list gives "unknown", so two missing
     * lists give the "In unknown" form. Only the first address of each list is used.
     */
    public static SpannableString getFormatLocation(
            @Nullable List<? extends Address> fromLocation, @Nullable List<? extends Address> toLocation,
            @NotNull Context mActivity, @NotNull UserTransportationMode userTransportationMode) {
        // Must run before locationSpannableString, which finds span positions by searching for
        // these shared static words.
        mGeolocationFrom = mActivity.getString(2131888726);
        mGeolocationTo = mActivity.getString(2131888736);
        mGeolocationIn = mActivity.getString(2131888727);

        String fromLocationName = "unknown";
        if (fromLocation != null && !fromLocation.isEmpty()) {
            fromLocationName = getLocationName(fromLocation.get(0));
        }

        String toLocationName = "unknown";
        if (toLocation != null && !toLocation.isEmpty()) {
            toLocationName = getLocationName(toLocation.get(0));
        }

        int textMode;
        int accentMode;
        // Driver modes use one pair of color resources and other modes use a second pair. textMode
        // is passed as the place-name color and accentMode as the connector color.
        if (userTransportationMode == UserTransportationMode.DRIVER || userTransportationMode == UserTransportationMode.DRIVER_NO_DISTRACTION) {
            textMode = 2131099889;
            accentMode = 2131099894;
        } else {
            textMode = 2131100565;
            accentMode = 2131100566;
        }

        // The last argument false makes the name comparison case-sensitive, so names differing
        // only in case take the "From…To" form.
        if (StringsKt.equals(fromLocationName, toLocationName, false)) {
            return locationSpannableString(
                mActivity,
                mGeolocationIn + " " + fromLocationName,
                true,
                textMode,
                accentMode
            );
        } else {
            return locationSpannableString(
                mActivity,
                mGeolocationFrom + " " + fromLocationName + " " + mGeolocationTo + " " + toLocationName,
                false,
                textMode,
                accentMode
            );
        }
    }

    /**
     * In this method, textColorResId colors the connector words and mode colors the place names;
     * bold covers the place names and the space before each. Positions come from indexOf, so a
     * place name that contains a connector word can move the spans.
     */
    private static SpannableString locationSpannableString(
        Context context,
        String s,
        boolean isSameLocation, int mode,
        int textColorResId
    ) {
        final SpannableString sb =
            new SpannableString(s);
        if (isSameLocation) {
            // The connector starts the text, so startIndex is 0. The bold span starts right after
            // the connector and includes the following space.
            final int startIndex = s.indexOf(mGeolocationIn);
            sb.setSpan(new ForegroundColorSpan(context.getColor(textColorResId)), startIndex, mGeolocationIn.length() + startIndex, 0);
            sb.setSpan(
                new StyleSpan(Typeface.BOLD),
                mGeolocationIn.length(),
                s.length(),
                0
            );
            sb.setSpan(new ForegroundColorSpan(context.getColor(mode)), mGeolocationIn.length() + startIndex, s.length(), 0);
        } else {
            // Example with a 4-character from-word, a 2-character to-word and names of 5 and 6
            // characters: the text is 20 characters long and startIndexTo is 10. The from-word is
            // colored over 0–4, the space and to-word over 10–13, and the names over 5–10 and
            // 13–20. Bold covers 4–10 and 13–20.
            final int startIndex2 = s.indexOf(mGeolocationFrom);
            // Searching for the to-word with spaces on both sides avoids matching it inside the
            // from-word or a place name that merely contains those letters.
            final int startIndexTo = s.indexOf(" " + mGeolocationTo + " ");
            sb.setSpan(new ForegroundColorSpan(context.getColor(textColorResId)), startIndex2, mGeolocationFrom.length() + startIndex2, 0);
            sb.setSpan(new ForegroundColorSpan(context.getColor(textColorResId)), startIndexTo, mGeolocationTo.length() + startIndexTo + 1, 0);
            sb.setSpan(
                new ForegroundColorSpan(context.getColor(mode)),
                mGeolocationFrom.length() + startIndex2 + 1,
                startIndexTo,
                0
            );
            sb.setSpan(
                new ForegroundColorSpan(context.getColor(mode)),
                mGeolocationTo.length() + startIndexTo + 1,
                s.length(),
                0
            );
            sb.setSpan(
                new StyleSpan(Typeface.BOLD),
                mGeolocationFrom.length(),
                startIndexTo,
                0
            );
            sb.setSpan(
                new StyleSpan(Typeface.BOLD),
                mGeolocationTo.length() + startIndexTo + 1,
                s.length(),
                0
            );
        }
        return sb;
    }

    /**
     * Starts with defaults from resources, then reads the remote JSON config. A parse failure is
     * logged, and an empty string makes Gson return null; both cases fall back to the full
     * defaults. A parsed config has its missing fields filled from the defaults. The result also
     * sets the cache lifetime and is published to the repository, so later readers such as
     * getFamilyMemberNameForDisplay see it.
     */
    @NotNull
    public static FamilySharingConfig loadFamilySharingConfig(@NotNull Context context) {
        final FamilySharingConfig familySharingConfigDefault =
                new FamilySharingConfig(
                        context.getResources().getBoolean(2131034410),
                        context.getResources().getBoolean(2131034203),
                        context.getResources().getBoolean(2131034419),
                        context.getResources().getBoolean(2131034423),
                        (long) context.getResources().getInteger(2131492919),
                        context.getResources().getBoolean(2131034267),
                        context.getResources().getBoolean(2131034266),
                        context.getResources().getBoolean(2131034268)
                );
        final String configString = ConfigUtils.getConfigValue(
                context.getResources().getString(2131887897),
                ""
                );
        FamilySharingConfig config = null;
        try {
            final Type type = new TypeToken<FamilySharingConfig>() {
            }.getType();
            config = new Gson().fromJson(configString, type);
        } catch (Exception ex) {
            CLog.e(TAG, "Unable to deserialize family sharing config", ex);
        }

        if (config == null) {
            config = familySharingConfigDefault;
        } else {
            config.setDefaultsValueForMissingConfigs(familySharingConfigDefault);
        }

        // The refresh interval is in seconds. Example: 900 gives 900,000 ms.
        DEFAULT_NETWORK_CACHE_LIFETIME_MS = TimeUnit.SECONDS.toMillis(config.getCacheRefreshIntervalSeconds());
        FamilySharingRepo.INSTANCE.getMFSConfig().setValue(config);

        return config;
    }



    /**
     * Follows the Kotlin suspend-function calling convention from Java and asks for at most one
     * address. On Tiramisu and later it uses the async listener. getOrThrow returns the addresses
     * if the listener has already resumed, or the suspension marker so the caller resumes later.
     * Geocoder errors and a null geocoder give an empty list. On older versions the blocking call
     * runs directly, and its IOException reaches the caller.
     */
    public static Object getFromLocationAwait(@Nullable Geocoder geocoder, double latitude, double longitude,
            @NotNull Continuation<? super List<? extends Address>> continuation) throws IOException {
        if (VersionUtils.INSTANCE.isAtLeastTiramisu()) {
            final SafeContinuation<List<? extends Address>> safeCont =
                    new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
            if (geocoder != null) {
                geocoder.getFromLocation(latitude, longitude, 1, new Geocoder.GeocodeListener() {
                    @Override
                    public void onError(@Nullable String errorMessage) {
                        CLog.e(TAG, "Unable to get reverse geocoding getFromLocation " + errorMessage);
                        // Errors resume with an empty list instead of an exception, so callers
                        // treat a failed lookup the same as no result.
                        safeCont.resumeWith(EmptyList.INSTANCE);
                    }

                    @Override
                    public void onGeocode(@NotNull List<Address> addresses) {
                        safeCont.resumeWith(addresses);
                    }
                });
            } else {
                safeCont.resumeWith(EmptyList.INSTANCE);
            }
            return safeCont.getOrThrow();
        } else {
            // A null geocoder or a null result becomes an empty list, so the caller always gets a
            // list on this path.
            final List<Address> addresses =
                geocoder != null ? geocoder.getFromLocation(latitude, longitude, 1) : null;
            return addresses != null ? addresses : EmptyList.INSTANCE;
        }
    }

}
