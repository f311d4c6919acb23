/*
 * Rebuilds one of thirty object types from a Parcel laid out in the safe-parcel field format, and
 * allocates arrays of the same type. The class is picked by the type number fixed at construction.
 * createFromParcel switches on that number. Each branch reads the object header to find where the
 * object ends, loops over tagged fields into locals preset to defaults, skips ids it does not
 * know, and checks that reading stopped exactly at that end before calling the target constructor.
 * newArray uses the same numbering, so adding or renumbering a type means changing both switches
 * together.
 */
package location.parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import reader.FieldSizeCheck;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import app.parcel.IconDescriptor;

import remote.RemoteWrapper;
import remote.WrapperHandle;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzeg;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.internal.location.zzem;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.zzal;
import com.google.android.gms.location.zzb;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state but the final type number, so every call on one instance yields the same class
 * and no call changes anything another call reads.
 */
public final class MultiTypeParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int type;

    /**
     * Any int is accepted and nothing is checked here. Values 0 through 28 select a specific
     * class. Every other value, negative ones included, reaches the default branch in both methods
     * and so produces a Cap or a Cap array.
     */
    public MultiTypeParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position at that
     * object's end, so a caller can read further values after it. To add a field, add a case in
     * the matching branch and pass its local to the constructor. An id with no case is skipped
     * without error, so a missing case loses the value silently.
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        // This switch decides both which field ids are understood and which constructor runs. It
        // must stay numbered the same as the switch in newArray, or arrays and elements of
        // different classes would be paired.
        switch (type) {
            case 0: {
                // validateObjectHeader consumes the object header at the current position and
                // returns the absolute position just past this object's data. Every loop below
                // compares against that end, so the fields of one object are never read past into
                // whatever follows it in the parcel.
                int end = SafeParcelReader.validateObjectHeader(in);
                // Each local starts at the value the object receives when its field is absent from
                // the parcel. In this branch, missing fields give 0, false or null.
                int field4 = 0;
                boolean field1 = false;
                String field2 = null;
                int field3 = 0;
                // Fields may arrive in any order. Because each case only assigns its local, an id
                // that appears twice keeps the later value and the earlier one is dropped.
                while (in.dataPosition() < end) {
                    // Every field begins with an int header that carries both its id and its size.
                    // The SafeParcelReader calls that follow use this header to know how many
                    // bytes to consume.
                    int header = in.readInt();
                    // Casting to char keeps only the low 16 bits, which hold the field id in this
                    // format. For example, a header of 0x00040003 gives (char) 3 and selects case
                    // 3, while the high half, 4, is the size.
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.createString(in, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readInt(in, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readInt(in, header);
                            break;
                        default:
                            // Skipping by the encoded size lets a parcel that carries extra or
                            // newer fields still be read. The position moves past the field's
                            // bytes without interpreting them.
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                    }
                }
                // Throws if reading did not stop exactly at end. That happens, for example, when a
                // field's declared size disagrees with the bytes its reader consumed, and the
                // throw keeps a half-read object from being returned.
                SafeParcelReader.ensureAtEnd(in, end);
                // The constructor takes the string before the boolean, in the order 2, 1, 3, 4
                // rather than in id order, so a new argument must be placed by the constructor's
                // order, not by its id.
                return new zzq(field2, field1, field3, field4);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(in);
                String field1 = null;
                // Binders are kept as raw IBinder references and passed on as they are. Only the
                // default branch wraps a binder into another object.
                IBinder binder = null;
                boolean field3 = false;
                boolean field4 = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.createString(in, header);
                            break;
                        case 2:
                            binder = SafeParcelReader.readIBinder(in, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readBoolean(in, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Arguments follow field id order from 1 to 4.
                return new zzs(field1, binder, field3, field4);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(in);
                String field6 = null;
                // The PendingIntent comes through the platform's own CREATOR. It stays null when
                // id 4 is absent.
                PendingIntent intent = null;
                IBinder field2 = null;
                IBinder field3 = null;
                int field1 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(in, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readIBinder(in, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readIBinder(in, header);
                            break;
                        case 4:
                            // createParcelable hands the field's bytes to the given CREATOR and
                            // then moves the position to the end of the field, so a nested object
                            // cannot shift where the next header is read.
                            intent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.createString(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The arguments follow id order 1, 2, 3, 4, 6. The id 4 intent sits between the
                // two binders and the id 6 string.
                return new zzee(field1, field2, field3, intent, field6);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(in);
                LocationRequest request = null;
                ArrayList clients = null;
                boolean field8 = false;
                boolean field9 = false;
                boolean field11 = false;
                boolean field12 = false;
                // Unlike the false defaults above, an absent field 14 gives zzeg Long.MAX_VALUE
                // rather than 0.
                long field14 = Long.MAX_VALUE;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            // The nested LocationRequest is parsed by its own CREATOR inside the
                            // bounds of this object's field. It stays null when id 1 is missing.
                            request = SafeParcelReader.createParcelable(in, header, LocationRequest.CREATOR);
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                        case 7:
                        case 10:
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                        case 5:
                            // createTypedList reads a count followed by elements, each built by
                            // ClientIdentity.CREATOR. When id 5 is absent, clients stays null and
                            // zzeg receives null rather than an empty list.
                            clients = SafeParcelReader.createTypedList(in, header, ClientIdentity.CREATOR);
                            break;
                        case 8:
                            field8 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 12:
                            field12 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 13:
                            SafeParcelReader.createString(in, header);
                            break;
                        case 14:
                            field14 = SafeParcelReader.readLong(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Argument order is 1, 5, 8, 9, 11, 12, 14. Each boolean goes to its own position,
                // so swapping any two of them would still compile but would change meaning.
                return new zzeg(request, clients, field8, field9, field11, field12, field14);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(in);
                zzeg innerRequest = null;
                IBinder field3 = null;
                IBinder field5 = null;
                PendingIntent intent = null;
                IBinder field6 = null;
                String field8 = null;
                // Field 1 defaults to 1 here rather than 0, so a parcel without it still gives
                // zzei the value 1.
                int field1 = 1;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(in, header);
                            break;
                        case 2:
                            // The id 2 value is a whole nested object with its own header and end,
                            // parsed by zzeg.CREATOR. The loop here then continues right after
                            // that field.
                            innerRequest = SafeParcelReader.createParcelable(in, header, zzeg.CREATOR);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readIBinder(in, header);
                            break;
                        case 4:
                            intent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readIBinder(in, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readIBinder(in, header);
                            break;
                        case 7:
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                        case 8:
                            field8 = SafeParcelReader.createString(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Argument order is 1, 2, 3, 5, 4, 6, 8. The id 5 binder comes before the id 4
                // intent, so adding an argument needs care with position.
                return new zzei(field1, innerRequest, field3, field5, intent, field6, field8);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(in);
                String field1 = null;
                double field4 = 0.0d;
                double field5 = 0.0d;
                float field6 = 0.0f;
                long field2 = 0;
                int field7 = 0;
                int field8 = 0;
                short field3 = 0;
                // Field 9 defaults to -1, while fields 7 and 8 default to 0. This lets the
                // receiver tell a missing field 9 apart from one sent as 0.
                int field9 = -1;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.createString(in, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readLong(in, header);
                            break;
                        case 3:
                            // The value is read directly from the parcel after
                            // FieldSizeCheck.checkSize is given the header and an expected size of
                            // 4 bytes.
                            FieldSizeCheck.checkSize(in, header, 4);
                            // The int is narrowed to a short, so only its low 16 bits survive. For
                            // example, 65537 (0x00010001) becomes 1, and 40000 becomes -25536.
                            field3 = (short) in.readInt();
                            break;
                        case 4:
                            // Like the short above, this double is read directly after passing its
                            // expected size, here 8 bytes, to the size check.
                            FieldSizeCheck.checkSize(in, header, 8);
                            field4 = in.readDouble();
                            break;
                        case 5:
                            FieldSizeCheck.checkSize(in, header, 8);
                            field5 = in.readDouble();
                            break;
                        case 6:
                            field6 = SafeParcelReader.readFloat(in, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readInt(in, header);
                            break;
                        case 8:
                            field8 = SafeParcelReader.readInt(in, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readInt(in, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The order differs from the ids: 1, 7, 3, 4, 5, 6, 2, 8, 9. The long from id 2 is
                // passed seventh and the int from id 7 second, so a reorder would send values to
                // the wrong parameters.
                return new zzek(field1, field7, field3, field4, field5, field6, field2, field8, field9);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(in);
                PendingIntent intent = null;
                // field3 starts as an empty string rather than null, so an absent id 3 reaches
                // zzem as a non-null string.
                String field3 = "";
                ArrayList field1 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            // createStringList returns the strings of id 1 as a list. The list
                            // stays null when the field is absent.
                            field1 = SafeParcelReader.createStringList(in, header);
                            break;
                        case 2:
                            intent = SafeParcelReader.createParcelable(in, header, PendingIntent.CREATOR);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(in, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Arguments follow field id order 1, 2, 3.
                return new zzem(field1, intent, field3);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(in);
                String field3 = null;
                String field4 = null;
                String field6 = null;
                zze inner = null;
                ArrayList features = null;
                int field1 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(in, header);
                            break;
                        case 2:
                        case 5:
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.createString(in, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(in, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.createString(in, header);
                            break;
                        case 7:
                            // The id 7 value is itself a zze, read through zze.CREATOR. One parcel
                            // can therefore carry a chain of them, each level with its own header
                            // and end.
                            inner = SafeParcelReader.createParcelable(in, header, zze.CREATOR);
                            break;
                        case 8:
                            // Each element of the id 8 list is built by Feature.CREATOR.
                            features = SafeParcelReader.createTypedList(in, header, Feature.CREATOR);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The constructor gets the features list from id 8 before the nested zze from id
                // 7, so the last two arguments are in reverse id order.
                return new zze(field1, field3, field4, field6, features, inner);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(in);
                Status status = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Only id 1 is kept. Every other id is skipped, and a repeated id 1 replaces
                    // the earlier Status.
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        status = SafeParcelReader.createParcelable(in, header, Status.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // When id 1 is absent, zzl is built with a null Status.
                return new zzl(status);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(in);
                // An absent field 1 leaves Long.MAX_VALUE rather than 0.
                long field1 = Long.MAX_VALUE;
                zze inner = null;
                boolean field3 = false;
                int field2 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // This branch and several later ones use an if chain instead of a switch, with
                    // the same effect. Listed ids are read, the final else reads the last known
                    // id, and every other id goes to skipUnknownField.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readLong(in, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readBoolean(in, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        inner = SafeParcelReader.createParcelable(in, header, zze.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Arguments follow id order 1, 2, 3, 5.
                return new LastLocationRequest(field1, field2, field3, inner);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(in);
                long field3 = 0;
                // Absent fields here do not all give 0: field 4 defaults to 1000, and fields 1 and
                // 2 default to 1.
                int field4 = 1000;
                int field2 = 1;
                zzal[] entries = null;
                int field1 = 1;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(in, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(in, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readLong(in, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readInt(in, header);
                            break;
                        case 5:
                            // createTypedArray returns the elements built by zzal.CREATOR, and the
                            // cast gives them the zzal[] type the constructor expects. The array
                            // stays null when id 5 is absent.
                            entries = (zzal[]) SafeParcelReader.createTypedArray(in, header, zzal.CREATOR);
                            break;
                        case 6:
                            SafeParcelReader.readBoolean(in, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The constructor takes field 4 first, then fields 1, 2, 3 and the array. A change
                // here must keep the id 4 int in front.
                return new LocationAvailability(field4, field1, field2, field3, entries);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(in);
                // These defaults apply to any field the sender left out, so a parcel with no
                // fields at all still yields a LocationRequest with these values.
                int field1 = 102;
                long field2 = 3600000;
                long field3 = 600000;
                long field11 = -1;
                boolean field9 = false;
                long field5 = Long.MAX_VALUE;
                long field10 = Long.MAX_VALUE;
                int field6 = Integer.MAX_VALUE;
                float field7 = 0.0f;
                long field8 = 0;
                int field12 = 0;
                int field13 = 0;
                boolean field15 = false;
                zze inner = null;
                // The work source starts as an empty WorkSource rather than null, so a missing id
                // 16 still hands the constructor an object.
                WorkSource workSource = new WorkSource();
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(in, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readLong(in, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readLong(in, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readLong(in, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readInt(in, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readFloat(in, header);
                            break;
                        case 8:
                            field8 = SafeParcelReader.readLong(in, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 10:
                            field10 = SafeParcelReader.readLong(in, header);
                            break;
                        case 11:
                            field11 = SafeParcelReader.readLong(in, header);
                            break;
                        case 12:
                            field12 = SafeParcelReader.readInt(in, header);
                            break;
                        case 13:
                            field13 = SafeParcelReader.readInt(in, header);
                            break;
                        case 15:
                            field15 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 16:
                            workSource = SafeParcelReader.createParcelable(in, header, WorkSource.CREATOR);
                            break;
                        case 17:
                            inner = SafeParcelReader.createParcelable(in, header, zze.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Argument order is 1, 2, 3, 8, 5, 10, 6, 7, 9, 11, 12, 13, 15, 16, 17. Field 8
                // comes before field 5, so the long arguments are not in id order. Ids 4 and 14
                // have no case here and are skipped.
                return new LocationRequest(field1, field2, field3, field8, field5, field10, field6, field7, field9, field11, field12, field13, field15, workSource, inner);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(in);
                // The list starts as LocationResult.b, so when id 1 is absent the constructor
                // receives that value instead of null.
                List locations = LocationResult.b;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    if ((char) header != 1) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        // Each element is a platform Location built by Location.CREATOR.
                        locations = SafeParcelReader.createTypedList(in, header, Location.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                return new LocationResult(locations);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(in);
                ArrayList requests = null;
                boolean field2 = false;
                boolean field3 = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // The list elements are built by LocationRequest.CREATOR, and the list
                        // stays null when id 1 is absent.
                        requests = SafeParcelReader.createTypedList(in, header, LocationRequest.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readBoolean(in, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        field3 = SafeParcelReader.readBoolean(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Arguments follow id order 1, 2, 3.
                return new LocationSettingsRequest(requests, field2, field3);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(in);
                LocationSettingsStates states = null;
                Status status = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Id 1 holds the Status and id 2 the states, even though the states local
                        // is declared first.
                        status = SafeParcelReader.createParcelable(in, header, Status.CREATOR);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        states = SafeParcelReader.createParcelable(in, header, LocationSettingsStates.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The Status from id 1 is passed first, followed by the states from id 2.
                return new LocationSettingsResult(status, states);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(in);
                boolean field1 = false;
                boolean field2 = false;
                boolean field3 = false;
                boolean field4 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readBoolean(in, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // All six booleans default to false and are passed in id order 1 to 6. Their
                // meaning comes only from their position, so the order must not change.
                return new LocationSettingsStates(field1, field2, field3, field4, field5, field6);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(in);
                // Fields 3 and 4 default to -1, and fields 1 and 2 default to 1, so a missing
                // field is never given as 0.
                long field3 = -1;
                long field4 = -1;
                int field1 = 1;
                int field2 = 1;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readLong(in, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        field4 = SafeParcelReader.readLong(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Arguments follow id order 1 to 4.
                return new zzal(field1, field2, field3, field4);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(in);
                long field1 = 0;
                WorkSource workSource = null;
                boolean field2 = false;
                String field4 = null;
                // createIntArray returns the id 5 values as a new int array. It stays null when
                // the field is absent.
                int[] field5 = null;
                boolean field6 = false;
                String field7 = null;
                String field9 = null;
                long field8 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readLong(in, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 3:
                            workSource = SafeParcelReader.createParcelable(in, header, WorkSource.CREATOR);
                            break;
                        case 4:
                            field4 = SafeParcelReader.createString(in, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.createIntArray(in, header);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 7:
                            field7 = SafeParcelReader.createString(in, header);
                            break;
                        case 8:
                            field8 = SafeParcelReader.readLong(in, header);
                            break;
                        case 9:
                            field9 = SafeParcelReader.createString(in, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Arguments follow id order 1 to 9. The WorkSource from id 3 is null when absent,
                // unlike the branches that start with new WorkSource().
                return new zzb(field1, field2, workSource, field4, field5, field6, field7, field8, field9);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(in);
                ArrayList activities = null;
                Bundle extras = null;
                int field4 = 0;
                long field2 = 0;
                long field3 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        activities = SafeParcelReader.createTypedList(in, header, DetectedActivity.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readLong(in, header);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readLong(in, header);
                    } else if (fieldId == 4) {
                        field4 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        // createBundle reads the id 5 field as a Bundle. It stays null when
                        // absent.
                        extras = SafeParcelReader.createBundle(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Arguments follow id order 1 to 5, with the list first and the Bundle last.
                return new ActivityRecognitionResult(activities, field2, field3, field4, extras);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(in);
                int field1 = 0;
                int field2 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        field2 = SafeParcelReader.readInt(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Both ints default to 0 and are passed in id order.
                return new ActivityTransition(field1, field2);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(in);
                int field1 = 0;
                int field2 = 0;
                long field3 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        field3 = SafeParcelReader.readLong(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The constructor takes the id 3 long first, then ids 1 and 2.
                return new ActivityTransitionEvent(field3, field1, field2);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(in);
                String field2 = null;
                ArrayList transitions = null;
                ArrayList clients = null;
                String field4 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Each element of the transitions list is built by
                        // ActivityTransition.CREATOR.
                        transitions = SafeParcelReader.createTypedList(in, header, ActivityTransition.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.createString(in, header);
                    } else if (fieldId == 3) {
                        clients = SafeParcelReader.createTypedList(in, header, ClientIdentity.CREATOR);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        field4 = SafeParcelReader.createString(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The order is 2, 4, 1, 3: the two strings come first, then the transitions list,
                // then the client list.
                return new ActivityTransitionRequest(field2, field4, transitions, clients);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(in);
                ArrayList events = null;
                Bundle extras = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Each element of the events list is built by
                        // ActivityTransitionEvent.CREATOR.
                        events = SafeParcelReader.createTypedList(in, header, ActivityTransitionEvent.CREATOR);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        extras = SafeParcelReader.createBundle(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The events list and the Bundle are both null when their ids are missing.
                return new ActivityTransitionResult(events, extras);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(in);
                // Field 3 defaults to 102, and fields 1 and 4 default to Long.MAX_VALUE. A sender
                // that omits them gets these values rather than 0.
                int field3 = 102;
                long field1 = Long.MAX_VALUE;
                long field4 = Long.MAX_VALUE;
                int field2 = 0;
                boolean field5 = false;
                int field7 = 0;
                // The work source starts as an empty WorkSource rather than null, the same as in
                // the LocationRequest branch.
                WorkSource workSource = new WorkSource();
                zze inner = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readLong(in, header);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(in, header);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readInt(in, header);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readLong(in, header);
                            break;
                        case 5:
                            field5 = SafeParcelReader.readBoolean(in, header);
                            break;
                        case 6:
                            workSource = SafeParcelReader.createParcelable(in, header, WorkSource.CREATOR);
                            break;
                        case 7:
                            field7 = SafeParcelReader.readInt(in, header);
                            break;
                        case 8:
                        default:
                            SafeParcelReader.skipUnknownField(in, header);
                            break;
                        case 9:
                            inner = SafeParcelReader.createParcelable(in, header, zze.CREATOR);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Argument order is 1, 2, 3, 4, 5, 7, 6, 9. The id 7 int is passed before the id 6
                // WorkSource.
                return new CurrentLocationRequest(field1, field2, field3, field4, field5, field7, workSource, inner);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(in);
                int field1 = 0;
                int field2 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId != 2) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        field2 = SafeParcelReader.readInt(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Both ints default to 0 and are passed in id order.
                return new DetectedActivity(field1, field2);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(in);
                String field4 = null;
                ArrayList geofences = null;
                int field2 = 0;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Each element of the id 1 list is built by zzek.CREATOR.
                        geofences = SafeParcelReader.createTypedList(in, header, zzek.CREATOR);
                    } else if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        field4 = SafeParcelReader.createString(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The order is 2, 4, 1: the int and the string come before the list. Id 3 has no
                // branch and is skipped.
                return new GeofencingRequest(field2, field4, geofences);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(in);
                LatLng target = null;
                float field3 = 0.0f;
                float field4 = 0.0f;
                float field5 = 0.0f;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    // Known ids here start at 2. An id 1 field has no branch and is skipped like
                    // any unknown id.
                    if (fieldId == 2) {
                        target = SafeParcelReader.createParcelable(in, header, LatLng.CREATOR);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readFloat(in, header);
                    } else if (fieldId == 4) {
                        field4 = SafeParcelReader.readFloat(in, header);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        field5 = SafeParcelReader.readFloat(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Arguments follow id order 2 to 5. The target is null when id 2 is absent.
                return new CameraPosition(target, field3, field4, field5);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(in);
                int field3 = 0;
                boolean field5 = false;
                int field4 = 0;
                float field2 = 0.0f;
                StampStyle stampStyle = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = SafeParcelReader.readFloat(in, header);
                    } else if (fieldId == 3) {
                        field3 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId == 4) {
                        field4 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId == 5) {
                        field5 = SafeParcelReader.readBoolean(in, header);
                    } else if (fieldId != 6) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        // The id 6 value is built by StampStyle.CREATOR and stays null when
                        // absent.
                        stampStyle = SafeParcelReader.createParcelable(in, header, StampStyle.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // Arguments follow id order 2 to 6. Id 1 has no branch here either.
                return new StrokeStyle(field2, field3, field4, field5, stampStyle);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(in);
                StrokeStyle strokeStyle = null;
                double field3 = 0.0d;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        strokeStyle = SafeParcelReader.createParcelable(in, header, StrokeStyle.CREATOR);
                    } else if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        // The double at id 3 is read directly after its expected 8-byte size is
                        // passed to the size check, in the same way as in the zzek branch.
                        FieldSizeCheck.checkSize(in, header, 8);
                        field3 = in.readDouble();
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                // The StrokeStyle is null when id 2 is missing, and the double is 0.0.
                return new StyleSpan(strokeStyle, field3);
            }
            // This branch serves every type value other than 0 to 28, not only one particular
            // number, and builds a Cap.
            default: {
                int end = SafeParcelReader.validateObjectHeader(in);
                int field2 = 0;
                IBinder binder = null;
                // A boxed Float is used so that an absent id 4 stays null rather than becoming
                // 0.0f.
                Float field4 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        field2 = SafeParcelReader.readInt(in, header);
                    } else if (fieldId == 3) {
                        binder = SafeParcelReader.readIBinder(in, header);
                    } else if (fieldId != 4) {
                        SafeParcelReader.skipUnknownField(in, header);
                    } else {
                        // readFloatObject returns a Float for the field. The local stays null when
                        // id 4 never appears.
                        field4 = SafeParcelReader.readFloatObject(in, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(in, end);
                IconDescriptor iconDescriptor = null;
                // A Cap whose parcel carries no binder at id 3 gets a null IconDescriptor instead
                // of a wrapper around nothing.
                if (binder != null) {
                    // RemoteWrapper.asInterface turns the raw binder into a WrapperHandle, and
                    // IconDescriptor is built from that handle.
                    WrapperHandle wrapperHandle = RemoteWrapper.asInterface(binder);
                    iconDescriptor = new IconDescriptor(wrapperHandle);
                }
                // Arguments follow id order 2, 3, 4, with the binder replaced by the
                // IconDescriptor built from it.
                return new Cap(field2, iconDescriptor, field4);
            }
        }
    }

    /**
     * Allocates an array of the class that createFromParcel builds for the same type. Every slot
     * starts null, and the size is passed straight to the array creation.
     */
    @Override
    public final Object[] newArray(int size) {
        // The numbering mirrors createFromParcel case by case, so a new type needs a new case in
        // both switches with the same number.
        switch (type) {
            case 0: return new zzq[size];
            case 1: return new zzs[size];
            case 2: return new zzee[size];
            case 3: return new zzeg[size];
            case 4: return new zzei[size];
            case 5: return new zzek[size];
            case 6: return new zzem[size];
            case 7: return new zze[size];
            case 8: return new zzl[size];
            case 9: return new LastLocationRequest[size];
            case 10: return new LocationAvailability[size];
            case 11: return new LocationRequest[size];
            case 12: return new LocationResult[size];
            case 13: return new LocationSettingsRequest[size];
            case 14: return new LocationSettingsResult[size];
            case 15: return new LocationSettingsStates[size];
            case 16: return new zzal[size];
            case 17: return new zzb[size];
            case 18: return new ActivityRecognitionResult[size];
            case 19: return new ActivityTransition[size];
            case 20: return new ActivityTransitionEvent[size];
            case 21: return new ActivityTransitionRequest[size];
            case 22: return new ActivityTransitionResult[size];
            case 23: return new CurrentLocationRequest[size];
            case 24: return new DetectedActivity[size];
            case 25: return new GeofencingRequest[size];
            case 26: return new CameraPosition[size];
            case 27: return new StrokeStyle[size];
            case 28: return new StyleSpan[size];
            // Like the default branch of createFromParcel, every type outside 0 to 28 allocates a
            // Cap array.
            default: return new Cap[size];
        }
    }

}
