package app.parcel;

import reader.CursorColumns;
import convert.ByteCodec;
import wrapper.RemoteWrapper;
import wrapper.WrapperHandle;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.badge.BadgeDrawable;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

/**
 * Parcelable creator shared by several types; {@code kind} selects which type is read
 * from the parcel and which array type is created.
 */
public final class MultiParcelCreator implements Parcelable.Creator {
    public final int kind;

    public MultiParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                LatLng northeast = null;
                int end = CursorColumns.readObjectHeader(parcel);
                LatLng southwest = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            southwest = (LatLng) CursorColumns.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            northeast = (LatLng) CursorColumns.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        default:
                            CursorColumns.skipField(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new LatLngBounds(southwest, northeast);
            }
            case 1: {
                int end = CursorColumns.readObjectHeader(parcel);
                double latitude = 0.0D;
                double longitude = 0.0D;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            CursorColumns.checkFieldSize(parcel, header, 8);
                            latitude = parcel.readDouble();
                            break;
                        case '\u0003':
                            CursorColumns.checkFieldSize(parcel, header, 8);
                            longitude = parcel.readDouble();
                            break;
                        default:
                            CursorColumns.skipField(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new LatLng(latitude, longitude);
            }
            case 2: {
                int end = CursorColumns.readObjectHeader(parcel);
                String json = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        CursorColumns.skipField(header, parcel);
                    } else {
                        json = CursorColumns.readString(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new MapStyleOptions(json);
            }
            case 3: {
                int end = CursorColumns.readObjectHeader(parcel);
                float alpha = 1.0F;
                float infoWindowAnchorU = 0.5F;
                LatLng position = null;
                String title = null;
                String snippet = null;
                IBinder iconBinder = null;
                IBinder viewBinder = null;
                String contentDescription = null;
                float anchorU = 0.0F;
                float anchorV = 0.0F;
                boolean draggable = false;
                boolean visible = false;
                boolean flat = false;
                float rotation = 0.0F;
                float infoWindowAnchorV = 0.0F;
                float zIndex = 0.0F;
                int markerType = 0;
                int collisionBehavior = 0;
                float altitude = 0.0F;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            position = (LatLng) CursorColumns.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            title = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0004':
                            snippet = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0005':
                            iconBinder = CursorColumns.readBinder(header, parcel);
                            break;
                        case '\u0006':
                            anchorU = CursorColumns.readFloat(header, parcel);
                            break;
                        case '\u0007':
                            anchorV = CursorColumns.readFloat(header, parcel);
                            break;
                        case '\b':
                            draggable = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\t':
                            visible = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\n':
                            flat = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\u000b':
                            rotation = CursorColumns.readFloat(header, parcel);
                            break;
                        case '\f':
                            infoWindowAnchorU = CursorColumns.readFloat(header, parcel);
                            break;
                        case '\r':
                            infoWindowAnchorV = CursorColumns.readFloat(header, parcel);
                            break;
                        case '\u000e':
                            alpha = CursorColumns.readFloat(header, parcel);
                            break;
                        case '\u000f':
                            zIndex = CursorColumns.readFloat(header, parcel);
                            break;
                        case '\u0011':
                            markerType = CursorColumns.readInt(header, parcel);
                            break;
                        case '\u0012':
                            viewBinder = CursorColumns.readBinder(header, parcel);
                            break;
                        case '\u0013':
                            collisionBehavior = CursorColumns.readInt(header, parcel);
                            break;
                        case '\u0014':
                            contentDescription = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0015':
                            altitude = CursorColumns.readFloat(header, parcel);
                            break;
                        default:
                            CursorColumns.skipField(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                MarkerOptions options = new MarkerOptions(0);
                // Defaults applied before the values read from the parcel
                options.e = 0.5F;
                options.f = 1.0F;
                options.h = true;
                options.i = false;
                options.j = 0.0F;
                options.k = 0.5F;
                options.l = 0.0F;
                options.m = 1.0F;
                options.o = 0;
                options.a = position;
                options.b = title;
                options.c = snippet;
                if (iconBinder == null) {
                    options.d = null;
                } else {
                    options.d = new ContentResolverFactory(RemoteWrapper.fromBinder(iconBinder));
                }

                options.e = anchorU;
                options.f = anchorV;
                options.g = draggable;
                options.h = visible;
                options.i = flat;
                options.j = rotation;
                options.k = infoWindowAnchorU;
                options.l = infoWindowAnchorV;
                options.m = alpha;
                options.n = zIndex;
                options.q = collisionBehavior;
                options.o = markerType;
                WrapperHandle viewHandle = RemoteWrapper.fromBinder(viewBinder);
                options.p = viewHandle != null ? (View) RemoteWrapper.unwrap(viewHandle) : null;
                options.r = contentDescription;
                options.s = altitude;
                return options;
            }
            case 4: {
                int end = CursorColumns.readObjectHeader(parcel);
                int type = 0;
                Float length = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0002') {
                        if (field != '\u0003') {
                            CursorColumns.skipField(header, parcel);
                        } else {
                            length = CursorColumns.readFloatObject(header, parcel);
                        }
                    } else {
                        type = CursorColumns.readInt(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new PatternItem(length, type);
            }
            case 5: {
                int end = CursorColumns.readObjectHeader(parcel);
                String placeId = null;
                String name = null;
                LatLng latLng = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0002') {
                        if (field != '\u0003') {
                            if (field != '\u0004') {
                                CursorColumns.skipField(header, parcel);
                            } else {
                                name = CursorColumns.readString(header, parcel);
                            }
                        } else {
                            placeId = CursorColumns.readString(header, parcel);
                        }
                    } else {
                        latLng = (LatLng) CursorColumns.readParcelable(parcel, header, LatLng.CREATOR);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new PointOfInterest(latLng, placeId, name);
            }
            case 6: {
                int end = CursorColumns.readObjectHeader(parcel);
                ArrayList points = null;
                float width = 0.0F;
                int color = 0;
                float zIndex = 0.0F;
                boolean visible = false;
                boolean geodesic = false;
                boolean clickable = false;
                Cap startCap = null;
                Cap endCap = null;
                int jointType = 0;
                ArrayList pattern = null;
                ArrayList spans = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            points = CursorColumns.readTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            width = CursorColumns.readFloat(header, parcel);
                            break;
                        case '\u0004':
                            color = CursorColumns.readInt(header, parcel);
                            break;
                        case '\u0005':
                            zIndex = CursorColumns.readFloat(header, parcel);
                            break;
                        case '\u0006':
                            visible = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\u0007':
                            geodesic = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\b':
                            clickable = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\t':
                            startCap = (Cap) CursorColumns.readParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case '\n':
                            endCap = (Cap) CursorColumns.readParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case '\u000b':
                            jointType = CursorColumns.readInt(header, parcel);
                            break;
                        case '\f':
                            pattern = CursorColumns.readTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        case '\r':
                            spans = CursorColumns.readTypedList(parcel, header, StyleSpan.CREATOR);
                            break;
                        default:
                            CursorColumns.skipField(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, spans);
            }
            case 7: {
                int end = CursorColumns.readObjectHeader(parcel);
                IBinder binder = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        CursorColumns.skipField(header, parcel);
                    } else {
                        binder = CursorColumns.readBinder(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new StampStyle(binder);
            }
            case 8: {
                int end = CursorColumns.readObjectHeader(parcel);
                byte zOrderOnTop = -1;
                byte useViewLifecycle = -1;
                byte zoomControls = -1;
                byte compass = -1;
                byte scrollGestures = -1;
                byte zoomGestures = -1;
                byte tiltGestures = -1;
                byte rotateGestures = -1;
                byte liteMode = -1;
                byte mapToolbar = -1;
                byte ambientEnabled = -1;
                byte scrollGesturesDuringRotateOrZoom = -1;
                CameraPosition camera = null;
                int mapType = 0;
                Float minZoom = null;
                Float maxZoom = null;
                LatLngBounds bounds = null;
                Integer backgroundColor = null;
                String mapId = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            zOrderOnTop = CursorColumns.readByte(header, parcel);
                            break;
                        case '\u0003':
                            useViewLifecycle = CursorColumns.readByte(header, parcel);
                            break;
                        case '\u0004':
                            mapType = CursorColumns.readInt(header, parcel);
                            break;
                        case '\u0005':
                            camera = (CameraPosition) CursorColumns.readParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case '\u0006':
                            zoomControls = CursorColumns.readByte(header, parcel);
                            break;
                        case '\u0007':
                            compass = CursorColumns.readByte(header, parcel);
                            break;
                        case '\b':
                            scrollGestures = CursorColumns.readByte(header, parcel);
                            break;
                        case '\t':
                            zoomGestures = CursorColumns.readByte(header, parcel);
                            break;
                        case '\n':
                            tiltGestures = CursorColumns.readByte(header, parcel);
                            break;
                        case '\u000b':
                            rotateGestures = CursorColumns.readByte(header, parcel);
                            break;
                        case '\f':
                            liteMode = CursorColumns.readByte(header, parcel);
                            break;
                        case '\u000e':
                            mapToolbar = CursorColumns.readByte(header, parcel);
                            break;
                        case '\u000f':
                            ambientEnabled = CursorColumns.readByte(header, parcel);
                            break;
                        case '\u0010':
                            minZoom = CursorColumns.readFloatObject(header, parcel);
                            break;
                        case '\u0011':
                            maxZoom = CursorColumns.readFloatObject(header, parcel);
                            break;
                        case '\u0012':
                            bounds = (LatLngBounds) CursorColumns.readParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case '\u0013':
                            scrollGesturesDuringRotateOrZoom = CursorColumns.readByte(header, parcel);
                            break;
                        case '\u0014': {
                            int size = CursorColumns.readFieldSize(header, parcel);
                            if (size == 0) {
                                backgroundColor = null;
                            } else {
                                CursorColumns.checkSize(parcel, size, 4);
                                backgroundColor = parcel.readInt();
                            }
                            break;
                        }
                        case '\u0015':
                            mapId = CursorColumns.readString(header, parcel);
                            break;
                        default:
                            CursorColumns.skipField(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                GoogleMapOptions options = new GoogleMapOptions(0);
                options.c = -1;
                options.n = null;
                options.o = null;
                options.p = null;
                options.r = null;
                options.s = null;
                options.a = ByteCodec.toBoolean(zOrderOnTop);
                options.b = ByteCodec.toBoolean(useViewLifecycle);
                options.c = mapType;
                options.d = camera;
                options.e = ByteCodec.toBoolean(zoomControls);
                options.f = ByteCodec.toBoolean(compass);
                options.g = ByteCodec.toBoolean(scrollGestures);
                options.h = ByteCodec.toBoolean(zoomGestures);
                options.i = ByteCodec.toBoolean(tiltGestures);
                options.j = ByteCodec.toBoolean(rotateGestures);
                options.k = ByteCodec.toBoolean(liteMode);
                options.l = ByteCodec.toBoolean(mapToolbar);
                options.m = ByteCodec.toBoolean(ambientEnabled);
                options.n = minZoom;
                options.o = maxZoom;
                options.p = bounds;
                options.q = ByteCodec.toBoolean(scrollGesturesDuringRotateOrZoom);
                options.r = backgroundColor;
                options.s = mapId;
                return options;
            }
            case 9: {
                int end = CursorColumns.readObjectHeader(parcel);
                long creationTimestamp = 0L;
                long triggerTimeout = 0L;
                long timeToLive = 0L;
                String appId = null;
                String origin = null;
                zzno userAttribute = null;
                boolean active = false;
                String triggerEventName = null;
                zzbd timedOutEvent = null;
                zzbd triggeredEvent = null;
                zzbd expiredEvent = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            appId = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0003':
                            origin = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0004':
                            userAttribute = (zzno) CursorColumns.readParcelable(parcel, header, zzno.CREATOR);
                            break;
                        case '\u0005':
                            creationTimestamp = CursorColumns.readLong(header, parcel);
                            break;
                        case '\u0006':
                            active = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\u0007':
                            triggerEventName = CursorColumns.readString(header, parcel);
                            break;
                        case '\b':
                            timedOutEvent = (zzbd) CursorColumns.readParcelable(parcel, header, zzbd.CREATOR);
                            break;
                        case '\t':
                            triggerTimeout = CursorColumns.readLong(header, parcel);
                            break;
                        case '\n':
                            triggeredEvent = (zzbd) CursorColumns.readParcelable(parcel, header, zzbd.CREATOR);
                            break;
                        case '\u000b':
                            timeToLive = CursorColumns.readLong(header, parcel);
                            break;
                        case '\f':
                            expiredEvent = (zzbd) CursorColumns.readParcelable(parcel, header, zzbd.CREATOR);
                            break;
                        default:
                            CursorColumns.skipField(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zzae(appId, origin, userAttribute, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
            }
            case 10: {
                int end = CursorColumns.readObjectHeader(parcel);
                Bundle bundle = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        CursorColumns.skipField(header, parcel);
                    } else {
                        bundle = CursorColumns.readBundle(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zzaj(bundle);
            }
            case 11: {
                int end = CursorColumns.readObjectHeader(parcel);
                Bundle bundle = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        CursorColumns.skipField(header, parcel);
                    } else {
                        bundle = CursorColumns.readBundle(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zzbc(bundle);
            }
            case 12: {
                int end = CursorColumns.readObjectHeader(parcel);
                long eventTime = 0L;
                String name = null;
                zzbc params = null;
                String origin = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0002') {
                        if (field != '\u0003') {
                            if (field != '\u0004') {
                                if (field != '\u0005') {
                                    CursorColumns.skipField(header, parcel);
                                } else {
                                    eventTime = CursorColumns.readLong(header, parcel);
                                }
                            } else {
                                origin = CursorColumns.readString(header, parcel);
                            }
                        } else {
                            params = (zzbc) CursorColumns.readParcelable(parcel, header, zzbc.CREATOR);
                        }
                    } else {
                        name = CursorColumns.readString(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zzbd(name, params, origin, eventTime);
            }
            case 13: {
                int end = CursorColumns.readObjectHeader(parcel);
                int count = 0;
                long time = 0L;
                String name = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                CursorColumns.skipField(header, parcel);
                            } else {
                                count = CursorColumns.readInt(header, parcel);
                            }
                        } else {
                            time = CursorColumns.readLong(header, parcel);
                        }
                    } else {
                        name = CursorColumns.readString(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zzmu(name, time, count);
            }
            case 14: {
                int end = CursorColumns.readObjectHeader(parcel);
                long longField11 = -2147483648L;
                String stringField25 = "";
                String stringField26 = "";
                String stringField31 = "";
                String stringField36 = "";
                long longField6 = 0L;
                long longField7 = 0L;
                long longField13 = 0L;
                long longField14 = 0L;
                long longField22 = 0L;
                long longField29 = 0L;
                long longField34 = 0L;
                int intField30 = 100;
                boolean flagField9 = true;
                boolean flagField16 = true;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                boolean flagField10 = false;
                String stringField12 = null;
                int intField15 = 0;
                boolean flagField18 = false;
                String stringField19 = null;
                Boolean optionalFlag21 = null;
                ArrayList stringList23 = null;
                String stringField24 = null;
                String stringField27 = null;
                boolean flagField28 = false;
                int intField32 = 0;
                String stringField35 = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            stringField2 = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0003':
                            stringField3 = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0004':
                            stringField4 = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0005':
                            stringField5 = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0006':
                            longField6 = CursorColumns.readLong(header, parcel);
                            break;
                        case '\u0007':
                            longField7 = CursorColumns.readLong(header, parcel);
                            break;
                        case '\b':
                            stringField8 = CursorColumns.readString(header, parcel);
                            break;
                        case '\t':
                            flagField9 = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\n':
                            flagField10 = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\u000b':
                            longField11 = CursorColumns.readLong(header, parcel);
                            break;
                        case '\f':
                            stringField12 = CursorColumns.readString(header, parcel);
                            break;
                        case '\r':
                            longField13 = CursorColumns.readLong(header, parcel);
                            break;
                        case '\u000e':
                            longField14 = CursorColumns.readLong(header, parcel);
                            break;
                        case '\u000f':
                            intField15 = CursorColumns.readInt(header, parcel);
                            break;
                        case '\u0010':
                            flagField16 = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\u0012':
                            flagField18 = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\u0013':
                            stringField19 = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0015': {
                            int size = CursorColumns.readFieldSize(header, parcel);
                            if (size == 0) {
                                optionalFlag21 = null;
                            } else {
                                CursorColumns.checkSize(parcel, size, 4);
                                optionalFlag21 = parcel.readInt() != 0;
                            }
                            break;
                        }
                        case '\u0016':
                            longField22 = CursorColumns.readLong(header, parcel);
                            break;
                        case '\u0017':
                            stringList23 = CursorColumns.readStringList(header, parcel);
                            break;
                        case '\u0018':
                            stringField24 = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0019':
                            stringField25 = CursorColumns.readString(header, parcel);
                            break;
                        case '\u001a':
                            stringField26 = CursorColumns.readString(header, parcel);
                            break;
                        case '\u001b':
                            stringField27 = CursorColumns.readString(header, parcel);
                            break;
                        case '\u001c':
                            flagField28 = CursorColumns.readBoolean(header, parcel);
                            break;
                        case '\u001d':
                            longField29 = CursorColumns.readLong(header, parcel);
                            break;
                        case '\u001e':
                            intField30 = CursorColumns.readInt(header, parcel);
                            break;
                        case '\u001f':
                            stringField31 = CursorColumns.readString(header, parcel);
                            break;
                        case ' ':
                            intField32 = CursorColumns.readInt(header, parcel);
                            break;
                        case '"':
                            longField34 = CursorColumns.readLong(header, parcel);
                            break;
                        case '#':
                            stringField35 = CursorColumns.readString(header, parcel);
                            break;
                        case '$':
                            stringField36 = CursorColumns.readString(header, parcel);
                            break;
                        default:
                            CursorColumns.skipField(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zzo(
                        stringField2,
                        stringField3,
                        stringField4,
                        stringField5,
                        longField6,
                        longField7,
                        stringField8,
                        flagField9,
                        flagField10,
                        longField11,
                        stringField12,
                        longField13,
                        longField14,
                        intField15,
                        flagField16,
                        flagField18,
                        stringField19,
                        optionalFlag21,
                        longField22,
                        stringList23,
                        stringField24,
                        stringField25,
                        stringField26,
                        stringField27,
                        flagField28,
                        longField29,
                        intField30,
                        stringField31,
                        intField32,
                        longField34,
                        stringField35,
                        stringField36
                );
            }
            case 15: {
                int end = CursorColumns.readObjectHeader(parcel);
                long timestamp = 0L;
                int versionCode = 0;
                String name = null;
                Long longValue = null;
                Float floatValue = null;
                String stringValue = null;
                String origin = null;
                Double doubleValue = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            versionCode = CursorColumns.readInt(header, parcel);
                            break;
                        case '\u0002':
                            name = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0003':
                            timestamp = CursorColumns.readLong(header, parcel);
                            break;
                        case '\u0004': {
                            int size = CursorColumns.readFieldSize(header, parcel);
                            if (size == 0) {
                                longValue = null;
                            } else {
                                CursorColumns.checkSize(parcel, size, 8);
                                longValue = parcel.readLong();
                            }
                            break;
                        }
                        case '\u0005':
                            floatValue = CursorColumns.readFloatObject(header, parcel);
                            break;
                        case '\u0006':
                            stringValue = CursorColumns.readString(header, parcel);
                            break;
                        case '\u0007':
                            origin = CursorColumns.readString(header, parcel);
                            break;
                        case '\b': {
                            int size = CursorColumns.readFieldSize(header, parcel);
                            if (size == 0) {
                                doubleValue = null;
                            } else {
                                CursorColumns.checkSize(parcel, size, 8);
                                doubleValue = parcel.readDouble();
                            }
                            break;
                        }
                        default:
                            CursorColumns.skipField(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zzno(versionCode, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
            }
            case 16: {
                int end = CursorColumns.readObjectHeader(parcel);
                int connectionResultCode = 0;
                int versionCode = 0;
                Intent resolutionIntent = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                CursorColumns.skipField(header, parcel);
                            } else {
                                resolutionIntent = (Intent) CursorColumns.readParcelable(parcel, header, Intent.CREATOR);
                            }
                        } else {
                            connectionResultCode = CursorColumns.readInt(header, parcel);
                        }
                    } else {
                        versionCode = CursorColumns.readInt(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zaa(versionCode, connectionResultCode, resolutionIntent);
            }
            case 17: {
                int end = CursorColumns.readObjectHeader(parcel);
                String token = null;
                ArrayList scopes = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            CursorColumns.skipField(header, parcel);
                        } else {
                            token = CursorColumns.readString(header, parcel);
                        }
                    } else {
                        scopes = CursorColumns.readStringList(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zag(scopes, token);
            }
            case 18: {
                int end = CursorColumns.readObjectHeader(parcel);
                int versionCode = 0;
                zat request = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            CursorColumns.skipField(header, parcel);
                        } else {
                            request = (zat) CursorColumns.readParcelable(parcel, header, zat.CREATOR);
                        }
                    } else {
                        versionCode = CursorColumns.readInt(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zai(versionCode, request);
            }
            case 19: {
                int end = CursorColumns.readObjectHeader(parcel);
                zav response = null;
                int versionCode = 0;
                ConnectionResult result = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                CursorColumns.skipField(header, parcel);
                            } else {
                                response = (zav) CursorColumns.readParcelable(parcel, header, zav.CREATOR);
                            }
                        } else {
                            result = (ConnectionResult) CursorColumns.readParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        versionCode = CursorColumns.readInt(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new zak(versionCode, result, response);
            }
            case 20: {
                // Plain parcel layout, read in write order
                BadgeDrawable.SavedState state = new BadgeDrawable.SavedState();
                state.c = 255;
                state.d = -1;
                state.a = parcel.readInt();
                state.b = parcel.readInt();
                state.c = parcel.readInt();
                state.d = parcel.readInt();
                state.e = parcel.readInt();
                state.f = parcel.readString();
                state.g = parcel.readInt();
                state.i = parcel.readInt();
                state.k = parcel.readInt();
                state.l = parcel.readInt();
                state.m = parcel.readInt();
                state.n = parcel.readInt();
                state.o = parcel.readInt();
                state.p = parcel.readInt();
                state.j = parcel.readInt() != 0;
                return state;
            }
            default: {
                int end = CursorColumns.readObjectHeader(parcel);
                Bundle bundle = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        CursorColumns.skipField(header, parcel);
                    } else {
                        bundle = CursorColumns.readBundle(header, parcel);
                    }
                }

                CursorColumns.ensureAtEnd(end, parcel);
                return new RemoteMessage(bundle);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new LatLngBounds[size];
            case 1:
                return new LatLng[size];
            case 2:
                return new MapStyleOptions[size];
            case 3:
                return new MarkerOptions[size];
            case 4:
                return new PatternItem[size];
            case 5:
                return new PointOfInterest[size];
            case 6:
                return new PolylineOptions[size];
            case 7:
                return new StampStyle[size];
            case 8:
                return new GoogleMapOptions[size];
            case 9:
                return new zzae[size];
            case 10:
                return new zzaj[size];
            case 11:
                return new zzbc[size];
            case 12:
                return new zzbd[size];
            case 13:
                return new zzmu[size];
            case 14:
                return new zzo[size];
            case 15:
                return new zzno[size];
            case 16:
                return new zaa[size];
            case 17:
                return new zag[size];
            case 18:
                return new zai[size];
            case 19:
                return new zak[size];
            case 20:
                return new BadgeDrawable.SavedState[size];
            default:
                return new RemoteMessage[size];
        }
    }
}
