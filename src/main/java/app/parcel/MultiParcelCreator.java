package app.parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import reader.FieldSizeCheck;
import com.google.android.gms.maps.internal.zza;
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
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng southwest = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            southwest = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            northeast = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LatLngBounds(southwest, northeast);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                double latitude = 0.0D;
                double longitude = 0.0D;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            FieldSizeCheck.checkFieldSize(parcel, header, 8);
                            latitude = parcel.readDouble();
                            break;
                        case '\u0003':
                            FieldSizeCheck.checkFieldSize(parcel, header, 8);
                            longitude = parcel.readDouble();
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LatLng(latitude, longitude);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String json = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        json = SafeParcelReader.createString(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new MapStyleOptions(json);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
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
                            position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            title = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            snippet = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            iconBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0006':
                            anchorU = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0007':
                            anchorV = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            draggable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            flat = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u000b':
                            rotation = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\f':
                            infoWindowAnchorU = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\r':
                            infoWindowAnchorV = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u000e':
                            alpha = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u000f':
                            zIndex = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0011':
                            markerType = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0012':
                            viewBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0013':
                            collisionBehavior = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0014':
                            contentDescription = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0015':
                            altitude = SafeParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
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
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int type = 0;
                Float length = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0002') {
                        if (field != '\u0003') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            length = SafeParcelReader.readFloatObject(parcel, header);
                        }
                    } else {
                        type = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PatternItem(length, type);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String placeId = null;
                String name = null;
                LatLng latLng = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0002') {
                        if (field != '\u0003') {
                            if (field != '\u0004') {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                name = SafeParcelReader.createString(parcel, header);
                            }
                        } else {
                            placeId = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PointOfInterest(latLng, placeId, name);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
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
                            points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            width = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0004':
                            color = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            zIndex = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0006':
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0007':
                            geodesic = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\b':
                            clickable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            startCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case '\n':
                            endCap = SafeParcelReader.createParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case '\u000b':
                            jointType = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\f':
                            pattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        case '\r':
                            spans = SafeParcelReader.createTypedList(parcel, header, StyleSpan.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, spans);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                IBinder binder = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        binder = SafeParcelReader.readIBinder(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StampStyle(binder);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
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
                            zOrderOnTop = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0003':
                            useViewLifecycle = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0004':
                            mapType = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            camera = SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case '\u0006':
                            zoomControls = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0007':
                            compass = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\b':
                            scrollGestures = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\t':
                            zoomGestures = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\n':
                            tiltGestures = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u000b':
                            rotateGestures = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\f':
                            liteMode = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u000e':
                            mapToolbar = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u000f':
                            ambientEnabled = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0010':
                            minZoom = SafeParcelReader.readFloatObject(parcel, header);
                            break;
                        case '\u0011':
                            maxZoom = SafeParcelReader.readFloatObject(parcel, header);
                            break;
                        case '\u0012':
                            bounds = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case '\u0013':
                            scrollGesturesDuringRotateOrZoom = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0014': {
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                backgroundColor = null;
                            } else {
                                FieldSizeCheck.checkSize(parcel, size, 4);
                                backgroundColor = parcel.readInt();
                            }
                            break;
                        }
                        case '\u0015':
                            mapId = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                GoogleMapOptions options = new GoogleMapOptions(0);
                options.c = -1;
                options.n = null;
                options.o = null;
                options.p = null;
                options.r = null;
                options.s = null;
                options.a = zza.zzb(zOrderOnTop);
                options.b = zza.zzb(useViewLifecycle);
                options.c = mapType;
                options.d = camera;
                options.e = zza.zzb(zoomControls);
                options.f = zza.zzb(compass);
                options.g = zza.zzb(scrollGestures);
                options.h = zza.zzb(zoomGestures);
                options.i = zza.zzb(tiltGestures);
                options.j = zza.zzb(rotateGestures);
                options.k = zza.zzb(liteMode);
                options.l = zza.zzb(mapToolbar);
                options.m = zza.zzb(ambientEnabled);
                options.n = minZoom;
                options.o = maxZoom;
                options.p = bounds;
                options.q = zza.zzb(scrollGesturesDuringRotateOrZoom);
                options.r = backgroundColor;
                options.s = mapId;
                return options;
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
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
                            appId = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            origin = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            userAttribute = SafeParcelReader.createParcelable(parcel, header, zzno.CREATOR);
                            break;
                        case '\u0005':
                            creationTimestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0006':
                            active = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0007':
                            triggerEventName = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            timedOutEvent = SafeParcelReader.createParcelable(parcel, header, zzbd.CREATOR);
                            break;
                        case '\t':
                            triggerTimeout = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\n':
                            triggeredEvent = SafeParcelReader.createParcelable(parcel, header, zzbd.CREATOR);
                            break;
                        case '\u000b':
                            timeToLive = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            expiredEvent = SafeParcelReader.createParcelable(parcel, header, zzbd.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzae(appId, origin, userAttribute, creationTimestamp, active, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzaj(bundle);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzbc(bundle);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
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
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    eventTime = SafeParcelReader.readLong(parcel, header);
                                }
                            } else {
                                origin = SafeParcelReader.createString(parcel, header);
                            }
                        } else {
                            params = SafeParcelReader.createParcelable(parcel, header, zzbc.CREATOR);
                        }
                    } else {
                        name = SafeParcelReader.createString(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzbd(name, params, origin, eventTime);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int count = 0;
                long time = 0L;
                String name = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                count = SafeParcelReader.readInt(parcel, header);
                            }
                        } else {
                            time = SafeParcelReader.readLong(parcel, header);
                        }
                    } else {
                        name = SafeParcelReader.createString(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzmu(name, time, count);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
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
                            stringField2 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            stringField3 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            stringField4 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            stringField5 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            longField6 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0007':
                            longField7 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\b':
                            stringField8 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\t':
                            flagField9 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            flagField10 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u000b':
                            longField11 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            stringField12 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\r':
                            longField13 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u000e':
                            longField14 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u000f':
                            intField15 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0010':
                            flagField16 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0012':
                            flagField18 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0013':
                            stringField19 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0015': {
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                optionalFlag21 = null;
                            } else {
                                FieldSizeCheck.checkSize(parcel, size, 4);
                                optionalFlag21 = parcel.readInt() != 0;
                            }
                            break;
                        }
                        case '\u0016':
                            longField22 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0017':
                            stringList23 = SafeParcelReader.createStringList(parcel, header);
                            break;
                        case '\u0018':
                            stringField24 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0019':
                            stringField25 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u001a':
                            stringField26 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u001b':
                            stringField27 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u001c':
                            flagField28 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u001d':
                            longField29 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u001e':
                            intField30 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u001f':
                            stringField31 = SafeParcelReader.createString(parcel, header);
                            break;
                        case ' ':
                            intField32 = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '"':
                            longField34 = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '#':
                            stringField35 = SafeParcelReader.createString(parcel, header);
                            break;
                        case '$':
                            stringField36 = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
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
                int end = SafeParcelReader.validateObjectHeader(parcel);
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
                            versionCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            name = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            timestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004': {
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                longValue = null;
                            } else {
                                FieldSizeCheck.checkSize(parcel, size, 8);
                                longValue = parcel.readLong();
                            }
                            break;
                        }
                        case '\u0005':
                            floatValue = SafeParcelReader.readFloatObject(parcel, header);
                            break;
                        case '\u0006':
                            stringValue = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0007':
                            origin = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b': {
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                doubleValue = null;
                            } else {
                                FieldSizeCheck.checkSize(parcel, size, 8);
                                doubleValue = parcel.readDouble();
                            }
                            break;
                        }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zzno(versionCode, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int connectionResultCode = 0;
                int versionCode = 0;
                Intent resolutionIntent = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                resolutionIntent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            }
                        } else {
                            connectionResultCode = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zaa(versionCode, connectionResultCode, resolutionIntent);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String token = null;
                ArrayList scopes = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            token = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        scopes = SafeParcelReader.createStringList(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zag(scopes, token);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                zat request = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            request = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                        }
                    } else {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new zai(versionCode, request);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                zav response = null;
                int versionCode = 0;
                ConnectionResult result = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                response = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                            }
                        } else {
                            result = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        versionCode = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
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
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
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
