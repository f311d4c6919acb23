/*
 * Helpers for showing trips on a map. Three parallel routines merge time-sorted driving events
 * into a trip's waypoint list, turning each event into a waypoint whose two-element display-code
 * array [primary, secondary] marks speeding or phone movement. getPrimaryLineType and
 * getSecondaryLineType turn those codes back into line types, and fall back to flags or counts
 * when the array is null or empty. Raw integer event types and MapEventType are mapped both ways,
 * and shouldSuppressEvent combines that mapping with configuration and resource flags.
 * drawRouteLine styles route segments and adds them to a GoogleMap, and the rest format
 * distraction text, test speeding and tint drawables.
 */
package com.talvario.drivewell.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.MapWayPointV1;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.features.familysharing.data.model.DriveObj;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.MapEvent;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapPrimaryLineType;
import com.talvario.sdk.types.MapSecondaryLineType;
import com.talvario.sdk.types.MapWaypoint;
import com.talvario.sdk.types.UserTransportationMode;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import com.google.android.gms.maps.GoogleMap;

public final class TripUtils {
    /**
     * Shared instance through which the static methods reach the private conversion and
     * display-code helpers.
     */
    public static final TripUtils INSTANCE = new TripUtils();
    /**
     * Raw event type for idle time. shouldSuppressEvent compares against the same value, 9,
     * written as a literal.
     */
    private static final int IDLE_TIME_ID = 9;
    public static final int $stable = 0;

    private TripUtils() {
    }

    // Each waypoint may be preceded by at most one pending (time-sorted) event; leftover events fill the last slots.
    public static final List<DriveObj.Waypoint> mergeFamilyEventsIntoWaypointsV1(List<DriveObj.Waypoint> list, List<DriveObj.Event> events) {
        // A null event list returns the input list unchanged. An empty one still runs the merge
        // and yields a copy of the waypoints.
        if (events != null) {
            // Sorting by timestamp is required, because the loop below only ever looks at the next
            // pending event and advances through them in order.
            List sortedEvents = CollectionsKt.sortedWith(events, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return ComparisonsKt.compareValues(((DriveObj.Event) first).getTs(), ((DriveObj.Event) second).getTs());
                }
            });
            if (sortedEvents != null) {
                // The same slot rules apply here, including the last slots for the leftover
                // events.
                DriveObj.Waypoint[] waypoints = new DriveObj.Waypoint[sortedEvents.size() + list.size()];
                int eventIndex = 0;
                int index = 0;
                for (Object item : list) {
                    int nextIndex = index + 1;
                    // The position counter is guarded against int overflow on huge inputs, and the
                    // loop stops with an exception instead of writing at a negative slot.
                    if (index >= 0) {
                        DriveObj.Waypoint waypoint = (DriveObj.Waypoint) item;
                        if (eventIndex < sortedEvents.size()) {
                            Object event = sortedEvents.get(eventIndex);
                            // An event whose timestamp equals the waypoint's is placed before it,
                            // since the test is <= 0.
                            if (((DriveObj.Event) event).getTs().compareTo(waypoint.getTs()) <= 0) {
                                waypoints[index + eventIndex] = INSTANCE.wpConvertedEventV1((DriveObj.Event) event);
                                eventIndex++;
                            }
                        }
                        waypoints[index + eventIndex] = waypoint;
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                while (eventIndex < sortedEvents.size()) {
                    waypoints[index + eventIndex] = INSTANCE.wpConvertedEventV1((DriveObj.Event) sortedEvents.get(eventIndex));
                    eventIndex++;
                }
                // Every slot is written exactly once, so this step mostly turns the array into a
                // List, dropping any null entries taken over from the input.
                list = CollectionsKt.filterNotNull(Arrays.asList(waypoints));
            }
        }
        return list;
    }

    /**
     * Same merge as the DriveObj variant, for SDK map types. Example: waypoints at 10 and 20 with
     * events at 5, 15 and 25 give e5, w10, e15, w20, e25.
     */
    public static final List<MapWaypoint> mergeEventsIntoWaypoints(List<? extends MapWaypoint> list, List<? extends MapEvent> events) {
        if (events != null) {
            List sortedEvents = CollectionsKt.sortedWith(events, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return ComparisonsKt.compareValues(((MapEvent) first).ts, ((MapEvent) second).ts);
                }
            });
            if (sortedEvents != null) {
                MapWaypoint[] waypoints = new MapWaypoint[sortedEvents.size() + list.size()];
                int eventIndex = 0;
                int index = 0;
                for (Object item : list) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    MapWaypoint mapWaypoint = (MapWaypoint) item;
                    // Only one event can be inserted per waypoint. If two events precede a
                    // waypoint, the second moves to the next waypoint's turn, or into the leftover
                    // slots.
                    if (eventIndex < sortedEvents.size() && ((MapEvent) sortedEvents.get(eventIndex)).ts.compareTo(mapWaypoint.ts) <= 0) {
                        waypoints[index + eventIndex] = INSTANCE.wpConvertedEvent((MapEvent) sortedEvents.get(eventIndex));
                        eventIndex++;
                    }
                    waypoints[index + eventIndex] = mapWaypoint;
                    index = nextIndex;
                }
                while (eventIndex < sortedEvents.size()) {
                    // Every leftover event fills the remaining slots in ts order. With one
                    // waypoint at 10 and events at 5, 6, 7, the four slots hold e5, w10, e6, e7.
                    waypoints[index + eventIndex] = INSTANCE.wpConvertedEvent((MapEvent) sortedEvents.get(eventIndex));
                    eventIndex++;
                }
                list = CollectionsKt.filterNotNull(Arrays.asList(waypoints));
            }
        }
        return (List<MapWaypoint>) list;
    }

    /**
     * Same merge for the API's V1 types. The null-events and empty-events cases behave exactly as
     * in the other two overloads.
     */
    public static final List<MapWayPointV1> mergeEventsIntoWaypointsV1(List<? extends MapWayPointV1> list, List<? extends EventV1> events) {
        if (events != null) {
            List sortedEvents = CollectionsKt.sortedWith(events, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return ComparisonsKt.compareValues(((EventV1) first).ts, ((EventV1) second).ts);
                }
            });
            if (sortedEvents != null) {
                MapWayPointV1[] waypoints = new MapWayPointV1[sortedEvents.size() + list.size()];
                int eventIndex = 0;
                int index = 0;
                for (Object item : list) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    MapWayPointV1 mapWayPointV1 = (MapWayPointV1) item;
                    if (eventIndex < sortedEvents.size() && ((EventV1) sortedEvents.get(eventIndex)).ts.compareTo(mapWayPointV1.ts) <= 0) {
                        waypoints[index + eventIndex] = INSTANCE.wpConvertedEventV1((EventV1) sortedEvents.get(eventIndex));
                        eventIndex++;
                    }
                    waypoints[index + eventIndex] = mapWayPointV1;
                    index = nextIndex;
                }
                while (eventIndex < sortedEvents.size()) {
                    waypoints[index + eventIndex] = INSTANCE.wpConvertedEventV1((EventV1) sortedEvents.get(eventIndex));
                    eventIndex++;
                }
                list = CollectionsKt.filterNotNull(Arrays.asList(waypoints));
            }
        }
        return (List<MapWayPointV1>) list;
    }

    /**
     * The map event keeps its position, timestamp, speed and speed limit. The fields that an event
     * does not carry are passed as 0.0, 0 and false, and the display codes come from the raw event
     * id.
     */
    private final MapWaypoint wpConvertedEvent(MapEvent mapEvent) {
        return new MapWaypoint(mapEvent.lat, mapEvent.lon, mapEvent.ts, 0.0d, mapEvent.speedKmh, mapEvent.speedLimitKmh, 0, getDisplayCodesArray(mapEvent.rawEventId), false);
    }

    /**
     * Null latitude or longitude becomes 0.0 rather than failing. The Float values are widened to
     * double.
     */
    private final MapWayPointV1 wpConvertedEventV1(EventV1 eventV1) {
        double lat;
        double lon;
        Float latValue = eventV1.lat;
        if (latValue != null) {
            lat = latValue.floatValue();
        } else {
            lat = 0.0d;
        }
        Float lonValue = eventV1.lon;
        if (lonValue != null) {
            lon = lonValue.floatValue();
        } else {
            lon = 0.0d;
        }
        Date date = eventV1.ts;
        Number speedKmh = eventV1.speedKmh;
        // Speed, speed limit and event_type are unboxed directly, so the event must carry non-null
        // values for all three.
        double speed = speedKmh.doubleValue();
        Number speedLimitKmh = eventV1.speedLimitKmh;
        double speedLimit = speedLimitKmh.doubleValue();
        Number eventType = eventV1.event_type;
        return new MapWayPointV1(lat, lon, date, 0.0d, speed, speedLimit, 0, getDisplayCodesArray(eventType.intValue()), false);
    }

    /**
     * In the family-sharing waypoint conversion, a null speed or speed limit defaults to 0.0. The
     * display codes are wrapped as a List view over the int array.
     */
    private final DriveObj.Waypoint wpConvertedEventV1(DriveObj.Event event) {
        int[] displayCodes = getDisplayCodesArray(event.getEventType());
        List<Integer> displayCodeList = ArraysKt.asList(displayCodes);
        double lat = event.getLat();
        double lon = event.getLon();
        Double speedKmh = event.getSpeedKmh();
        double speed = speedKmh != null ? speedKmh.doubleValue() : 0.0d;
        Double speedLimitKmh = event.getSpeedlimitkmh();
        double speedLimit = speedLimitKmh != null ? speedLimitKmh.doubleValue() : 0.0d;
        Date date = event.getTs();
        // 768 marks the ninth and tenth arguments as defaulted
        return new DriveObj.Waypoint(0.0d, displayCodeList, lat, lon, 0, speed, speedLimit, date, 0, false, 768, null);
    }

    /**
     * Maps CALLING to 7, HARD_ACCEL to 4, HARD_BRAKE to 2, HARD_TURN to 3, SPEEDING to 5 and
     * TAPPING to 8. Any other value, including UNKNOWN and null, gives the initial 10. For these
     * seven types, getEventType(getRawEventType(t)) returns t.
     */
    public static final int getRawEventType(MapEventType mapEventType) {
        int rawType = 10;
        if (mapEventType != MapEventType.CALLING) {
            if (mapEventType != MapEventType.HARD_ACCEL) {
                if (mapEventType != MapEventType.HARD_BRAKE) {
                    if (mapEventType != MapEventType.HARD_TURN) {
                        if (mapEventType != MapEventType.PHONE_MOVED) {
                            if (mapEventType != MapEventType.SPEEDING) {
                                if (mapEventType == MapEventType.TAPPING) {
                                    rawType = 8;
                                }
                            } else {
                                rawType = 5;
                            }
                        } else {
                            rawType = 1;
                        }
                    } else {
                        rawType = 3;
                    }
                } else {
                    rawType = 2;
                }
            } else {
                rawType = 4;
            }
        } else {
            rawType = 7;
        }
        // PHONE_MOVED is settled here as 6, whatever the nested branches chose, and getEventType
        // reads both 1 and 6 back as PHONE_MOVED.
        return mapEventType == MapEventType.PHONE_MOVED ? 6 : rawType;
    }

    /**
     * The inverse mapping. 1 and 6 both become PHONE_MOVED. Any value outside 1..8, such as 9 for
     * idle time or 10, is logged and returned as UNKNOWN.
     */
    public static final MapEventType getEventType(int rawEventType) {
        MapEventType mapEventType;
        if (rawEventType != 1) {
            if (rawEventType != 2) {
                if (rawEventType != 3) {
                    if (rawEventType != 4) {
                        if (rawEventType != 5) {
                            if (rawEventType != 6) {
                                if (rawEventType != 7) {
                                    if (rawEventType != 8) {
                                        CLog.i(TripUtils.class.getSimpleName(), "unrecognized Event type returned = " + rawEventType);
                                        mapEventType = MapEventType.UNKNOWN;
                                    } else {
                                        mapEventType = MapEventType.TAPPING;
                                    }
                                } else {
                                    mapEventType = MapEventType.CALLING;
                                }
                            } else {
                                mapEventType = MapEventType.PHONE_MOVED;
                            }
                        } else {
                            mapEventType = MapEventType.SPEEDING;
                        }
                    } else {
                        mapEventType = MapEventType.HARD_ACCEL;
                    }
                } else {
                    mapEventType = MapEventType.HARD_TURN;
                }
            } else {
                mapEventType = MapEventType.HARD_BRAKE;
            }
        } else {
            mapEventType = MapEventType.PHONE_MOVED;
        }
        return mapEventType;
    }

    /**
     * A null call type is passed, so a CALLING event is always suppressed through this overload.
     */
    public static final boolean shouldSuppressEvent(Context context, int rawEventType) {
        return shouldSuppressEvent(context, rawEventType, null);
    }

    /**
     * Encodes a primary line type as a display code: DEFAULT 0, SPEEDING_LOW 1, SPEEDING_MEDIUM 2,
     * SPEEDING_HIGH 3 and ESTIMATED -1. Any other value, including null, throws
     * NoWhenBranchMatchedException.
     */
    private final int getDisplayCode(MapPrimaryLineType mapPrimaryLineType) {
        if (mapPrimaryLineType != MapPrimaryLineType.DEFAULT) {
            if (mapPrimaryLineType != MapPrimaryLineType.SPEEDING_LOW) {
                if (mapPrimaryLineType != MapPrimaryLineType.SPEEDING_MEDIUM) {
                    if (mapPrimaryLineType != MapPrimaryLineType.SPEEDING_HIGH) {
                        if (mapPrimaryLineType != MapPrimaryLineType.ESTIMATED) {
                            throw new NoWhenBranchMatchedException();
                        }
                        return -1;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * The secondary code is 0 for DEFAULT and 1 for DISTRACTED. Anything else throws.
     */
    private final int getDisplayCode(MapSecondaryLineType mapSecondaryLineType) {
        if (mapSecondaryLineType != MapSecondaryLineType.DEFAULT) {
            if (mapSecondaryLineType == MapSecondaryLineType.DISTRACTED) {
                return 1;
            }
            throw new NoWhenBranchMatchedException();
        }
        return 0;
    }

    public static final boolean isTransportationLabelNonDriving(UserTransportationMode userTransportationMode) {
        // Every mode other than the two driver modes counts as non-driving, null included.
        return (userTransportationMode == UserTransportationMode.DRIVER || userTransportationMode == UserTransportationMode.DRIVER_NO_DISTRACTION) ? false : true;
    }

    public static final boolean isSpeedingEventLineType(MapPrimaryLineType mapPrimaryLineType) {
        if (mapPrimaryLineType != MapPrimaryLineType.SPEEDING_LOW && mapPrimaryLineType != MapPrimaryLineType.SPEEDING_MEDIUM && mapPrimaryLineType != MapPrimaryLineType.SPEEDING_HIGH) {
            return false;
        }
        return true;
    }

    public static final boolean isEstimatedEventLineType(MapPrimaryLineType mapPrimaryLineType) {
        return mapPrimaryLineType == MapPrimaryLineType.ESTIMATED;
    }

    public static final boolean isDistractedLineType(MapSecondaryLineType mapSecondaryLineType) {
        return mapSecondaryLineType == MapSecondaryLineType.DISTRACTED;
    }

    /**
     * Checks run in a fixed order, and the first match wins. First comes a configuration flag that
     * suppresses everything, then a configured list of raw types, then per-type rules.
     */
    public static final boolean shouldSuppressEvent(Context context, int rawEventType, String callType) {
        Boolean isConfigEnabled = ConfigUtils.isConfigEnabled(context, context.getString(2131887916), 2131034486);
        if (isConfigEnabled.booleanValue()) {
            return true;
        }
        // The configured list is compared against the raw integer, so an entry can suppress a type
        // that getEventType only knows as UNKNOWN.
        if (ConfigUtils.getSingleKeyList(context, Integer.class, 2131887969, 2131888035).contains(Integer.valueOf(rawEventType))) {
            return true;
        }
        // Hard brake, turn and accel each read their own boolean resource. Idle time, raw 9
        // arriving as UNKNOWN, defers to client configuration. SPEEDING, PHONE_MOVED, TAPPING and
        // other unknown types fall through to false.
        MapEventType eventType = getEventType(rawEventType);
        if (eventType != MapEventType.HARD_BRAKE) {
            if (eventType != MapEventType.HARD_TURN) {
                if (eventType != MapEventType.HARD_ACCEL) {
                    if (eventType != MapEventType.UNKNOWN) {
                        // calls are suppressed unless the call type is known and not hands-free
                        if (eventType == MapEventType.CALLING && (callType == null || StringsKt.equals(callType, "handsfree", true))) {
                            return true;
                        }
                    } else if (rawEventType == 9) {
                        return INSTANCE.shouldSuppressIdleTimeEvents(context);
                    }
                } else {
                    return context.getResources().getBoolean(2131034487);
                }
            } else {
                return context.getResources().getBoolean(2131034489);
            }
        } else {
            return context.getResources().getBoolean(2131034488);
        }
        return false;
    }

    /**
     * A value for the key in the client configuration manager takes precedence. The boolean
     * resource is used only when the manager is absent or lacks the key.
     */
    private final boolean shouldSuppressIdleTimeEvents(Context context) {
        String key = context.getResources().getString(2131887867);
        boolean suppress = context.getResources().getBoolean(2131034490);
        ClientConfigurationManager clientConfigurationManager = DwApplication.mClientConfigManager;
        if (clientConfigurationManager != null && clientConfigurationManager.hasKey(key)) {
            Boolean configValue = DwApplication.mClientConfigManager.getBoolean(key);
            return configValue.booleanValue();
        }
        return suppress;
    }

    /**
     * Inverse of the primary display codes: -1 gives ESTIMATED and 1..3 give the three speeding
     * levels. 0 or any other code gives DEFAULT. The flags are consulted only without codes, and
     * isEstimated wins over isSpeeding. Example: {2, 0} gives SPEEDING_MEDIUM, and an empty array
     * with both flags true gives ESTIMATED.
     */
    public static final MapPrimaryLineType getPrimaryLineType(int[] displayCodes, boolean isSpeeding, boolean isEstimated) {
        MapPrimaryLineType mapPrimaryLineType;
        if (displayCodes != null && !(displayCodes.length == 0)) {
            int primaryCode = displayCodes[0];
            if (primaryCode != -1) {
                if (primaryCode != 0) {
                    if (primaryCode != 1) {
                        if (primaryCode != 2) {
                            if (primaryCode != 3) {
                                mapPrimaryLineType = MapPrimaryLineType.DEFAULT;
                            } else {
                                mapPrimaryLineType = MapPrimaryLineType.SPEEDING_HIGH;
                            }
                        } else {
                            mapPrimaryLineType = MapPrimaryLineType.SPEEDING_MEDIUM;
                        }
                    } else {
                        mapPrimaryLineType = MapPrimaryLineType.SPEEDING_LOW;
                    }
                } else {
                    mapPrimaryLineType = MapPrimaryLineType.DEFAULT;
                }
            } else {
                mapPrimaryLineType = MapPrimaryLineType.ESTIMATED;
            }
        } else if (isEstimated) {
            mapPrimaryLineType = MapPrimaryLineType.ESTIMATED;
        } else if (isSpeeding) {
            mapPrimaryLineType = MapPrimaryLineType.SPEEDING_LOW;
        } else {
            mapPrimaryLineType = MapPrimaryLineType.DEFAULT;
        }
        return mapPrimaryLineType;
    }

    /**
     * A secondary code of 1 gives DISTRACTED and any other code gives DEFAULT. Without codes, any
     * positive distractedCount gives DISTRACTED.
     */
    public static final MapSecondaryLineType getSecondaryLineType(int[] displayCodes, int distractedCount) {
        MapSecondaryLineType mapSecondaryLineType;
        if (displayCodes != null && !(displayCodes.length == 0)) {
            int secondaryCode = displayCodes[1];
            if (secondaryCode != 0) {
                if (secondaryCode != 1) {
                    mapSecondaryLineType = MapSecondaryLineType.DEFAULT;
                } else {
                    mapSecondaryLineType = MapSecondaryLineType.DISTRACTED;
                }
            } else {
                mapSecondaryLineType = MapSecondaryLineType.DEFAULT;
            }
        } else if (distractedCount > 0) {
            mapSecondaryLineType = MapSecondaryLineType.DISTRACTED;
        } else {
            mapSecondaryLineType = MapSecondaryLineType.DEFAULT;
        }
        return mapSecondaryLineType;
    }

    /**
     * Produces [primary, secondary] using only two levels: SPEEDING gives {1, 0}, PHONE_MOVED (raw
     * 1 or 6) gives {0, 1}, and every other type gives {0, 0}. Codes 2, 3 and -1 never come from
     * here.
     */
    private final int[] getDisplayCodesArray(int rawEventType) {
        int primaryCode;
        int secondaryCode;
        int[] displayCodes = new int[2];
        MapEventType eventType = getEventType(rawEventType);
        if (eventType != MapEventType.SPEEDING) {
            primaryCode = INSTANCE.getDisplayCode(MapPrimaryLineType.DEFAULT);
        } else {
            primaryCode = INSTANCE.getDisplayCode(MapPrimaryLineType.SPEEDING_LOW);
        }
        displayCodes[0] = primaryCode;
        if (getEventType(rawEventType) != MapEventType.PHONE_MOVED) {
            secondaryCode = INSTANCE.getDisplayCode(MapSecondaryLineType.DEFAULT);
        } else {
            secondaryCode = INSTANCE.getDisplayCode(MapSecondaryLineType.DISTRACTED);
        }
        displayCodes[1] = secondaryCode;
        return displayCodes;
    }

    /**
     * A limit of 0 or less, or below 30, never counts as speeding. From 30 up to 70 the speed must
     * exceed the limit by at least 10, so 60 at 50 is speeding and 59.9 is not. From 70 up, the
     * speed must reach 115% of the limit, for example 115 at 100.
     */
    public static final boolean isSpeedingScaled(double speed, double speedLimit) {
        if (speedLimit > 0.0d) {
            double overLimit = speed - speedLimit;
            if (speedLimit < 70.0d) {
                if (speedLimit >= 30.0d && overLimit >= 10.0d) {
                    return true;
                }
            } else if (speed >= speedLimit * 1.15d) {
                return true;
            }
        }
        return false;
    }

    /**
     * A negative distance or hideDistance selects the shorter format, which has only the label and
     * description. Otherwise the arguments go in the order label, description, distance, unit.
     * String.format uses the default locale.
     */
    public static final String getFormattedDistractionString(Context context, String description, double distance, String distanceUnit, String label, boolean hideDistance) {
        if (distance >= 0.0d && !hideDistance) {
            String string = context.getString(2131887654);
            return String.format(string, Arrays.copyOf(new Object[]{label, description, Double.valueOf(distance), distanceUnit}, 4));
        }
        String noDistanceString = context.getString(2131887655);
        return String.format(noDistanceString, Arrays.copyOf(new Object[]{label, description}, 2));
    }

    /**
     * Returns the text starting two characters past the first bar, skipping the bar and the
     * character after it. Example: "Phone | Call" gives "Call". Text without a bar comes back
     * unchanged.
     */
    public static final String getSnippetForDistraction(String snippet) {
        if (snippet.contains("|")) {
            String substring = snippet.substring(snippet.indexOf("|") + 2, snippet.length());
            return substring;
        }
        return snippet;
    }

    /**
     * Styles the segment by line type, with a base width and zIndex 10. Type 1 is wider. Type 4 is
     * raised to zIndex 11. Types 1, 2 and 3 use their own colour unless the matching config switch
     * turns highlighting off, and then they share a common colour. Type 4 falls back to that
     * colour when highlighting is off, and so does any other type. A null segment returns false.
     */
    public static final boolean drawRouteLine(FSMapViewModel.MultiLineSegment multiLineSegment, Context context, int lineType, GoogleMap mapLayer) {
        int colorRes;
        boolean drawn = false;
        if (multiLineSegment != null) {
            int width = context.getResources().getDimensionPixelSize(2131165929);
            int zIndex = 10;
            if (lineType != 1) {
                if (lineType != 2) {
                    if (lineType != 3) {
                        if (lineType == 4 && !ConfigUtils.disableDistractionSegmentHighlight(context)) {
                            zIndex = 11;
                            colorRes = 2131100395;
                        } else {
                            colorRes = 2131100397;
                        }
                    } else if (!ConfigUtils.shouldSuppressAllEvents(context)) {
                        colorRes = 2131100393;
                    } else {
                        colorRes = 2131100397;
                    }
                } else if (!ConfigUtils.disableSpeedSegmentHighlight(context)) {
                    colorRes = 2131100396;
                } else {
                    colorRes = 2131100397;
                }
            } else if (!ConfigUtils.disableDistractionSegmentHighlight(context)) {
                width = context.getResources().getDimensionPixelSize(2131165930);
                colorRes = 2131100394;
            } else {
                colorRes = 2131100397;
            }
            multiLineSegment.setColor(context.getResources().getColor(colorRes, context.getTheme()));
            multiLineSegment.setWidth(width);
            multiLineSegment.setzIndex(zIndex);
            // Without a map the segment is only restyled, and the result still depends on its
            // existing lines.
            if (mapLayer != null) {
                multiLineSegment.addToMap(mapLayer);
            }
            // a distracted line is drawn a second time as the highlighted overlay (type 4)
            if (lineType == 1 && !ConfigUtils.disableDistractionSegmentHighlight(context)) {
                // The nested call overwrites colour, width and zIndex on the same segment object,
                // so after return it holds the type-4 style at base width.
                drawRouteLine(multiLineSegment, context, 4, mapLayer);
            }
            // Returns true whenever the segment holds at least one line, whether or not it was
            // added to a map here.
            if (multiLineSegment.getLines().size() > 0) {
                drawn = true;
            }
            return drawn;
        }
        return false;
    }

    public static final int getDistractionTitle(MapEventType mapEventType) {
        // PHONE_MOVED gets one title resource, and every other type, null included, gets the
        // other.
        int titleRes = 2131887647;
        if (mapEventType != MapEventType.PHONE_MOVED) {
            titleRes = 2131887669;
        }
        return titleRes;
    }

    public static final Drawable getTintedDrawable(Context context, Drawable drawable, int color) {
        // A color of 0 means no tint: the given drawable is returned as is.
        if (color == 0) {
            return drawable;
        }
        // Tinting a new mutated copy keeps the tint from spreading to other drawables that share
        // the same constant state. Without a constant state, the given drawable itself is tinted.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            Drawable newDrawable = constantState.newDrawable(context.getResources());
            if (newDrawable != null) {
                Drawable mutate = newDrawable.mutate();
                if (mutate != null) {
                    drawable = mutate;
                }
            }
        }
        DrawableCompat.setTint(drawable, color);
        // SRC_IN keeps the drawable's shape and alpha but replaces its colours with the tint.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
