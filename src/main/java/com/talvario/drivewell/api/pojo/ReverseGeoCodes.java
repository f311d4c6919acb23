/*
 * Keeps, per drive id, the place names found for the drive's start and end, with one status for
 * each end. The constructor copies the names from two DateTimePosition values, such as those
 * DriveV1.getGeoPosition fills. The status methods then record each try: a success pins a status
 * at GEO_STATUS_SUCCESS, and a failure adds one.
 */
package com.talvario.drivewell.api.pojo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.talvario.sdk.types.DateTimePosition;

/**
 * The reverse geocoded start and end of one drive. Each status counts the failed tries of its end
 * until a try succeeds, which sets it to GEO_STATUS_SUCCESS.
 */
@Entity(tableName = "reverse_geo_codes_table")
public class ReverseGeoCodes {
    /**
     * -1 lies below every count of tries, which starts at 0, so a status is either a success or a
     * number of failed tries.
     */
    public static final int GEO_STATUS_SUCCESS = -1;

    @PrimaryKey
    @NonNull
    public String id;

    @ColumnInfo(name = "start_geo_status", defaultValue = "0")
    public int startGeoStatus;

    @ColumnInfo(name = "start_geo_locality", defaultValue = "NULL")
    public String startGeoLocality;

    @ColumnInfo(name = "start_geo_admin_area", defaultValue = "NULL")
    public String startGeoAdminArea;

    @ColumnInfo(name = "start_geo_country_code", defaultValue = "NULL")
    public String startGeoCountryCode;

    @ColumnInfo(name = "end_geo_status", defaultValue = "0")
    public int endGeoStatus;

    @ColumnInfo(name = "end_geo_locality", defaultValue = "NULL")
    public String endGeoLocality;

    @ColumnInfo(name = "end_geo_admin_area", defaultValue = "NULL")
    public String endGeoAdminArea;

    @ColumnInfo(name = "end_geo_country_code", defaultValue = "NULL")
    public String endGeoCountryCode;

    @ColumnInfo(name = "reverse_geo_coded_text", defaultValue = "NULL")
    public String reverseGeoCodedText;

    public ReverseGeoCodes() {
    }

    /**
     * Both statuses stay 0 here, and a null end leaves its three names null.
     */
    public ReverseGeoCodes(@NonNull String id, DateTimePosition start, DateTimePosition end) {
        this.id = id;
        if (start != null) {
            this.startGeoLocality = start.getLocality();
            this.startGeoAdminArea = start.getAdminArea();
            this.startGeoCountryCode = start.getCountryCode();
        }
        if (end != null) {
            this.endGeoLocality = end.getLocality();
            this.endGeoAdminArea = end.getAdminArea();
            this.endGeoCountryCode = end.getCountryCode();
        }
    }

    public void setStartGeoStatusSuccess() {
        startGeoStatus = GEO_STATUS_SUCCESS;
    }

    /**
     * Counts only while the end is not yet resolved, so a later failed try cannot lift -1 to 0 and
     * lose the success; e.g. two failures give 2, a success then gives -1, and any later call
     * keeps -1.
     */
    public void updateStartGeoStatusTries() {
        if (startGeoStatus != GEO_STATUS_SUCCESS) {
            startGeoStatus++;
        }
    }

    public void setEndGeoStatusSuccess() {
        endGeoStatus = GEO_STATUS_SUCCESS;
    }

    public void updateEndGeoStatusTried() {
        if (endGeoStatus != GEO_STATUS_SUCCESS) {
            endGeoStatus++;
        }
    }

    public void setReverseGeoCodedText(String reverseGeoCodedText) {
        this.reverseGeoCodedText = reverseGeoCodedText;
    }
}
