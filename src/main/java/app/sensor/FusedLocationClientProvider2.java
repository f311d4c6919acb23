/*
 * Supplies the fused location client; LocationDataSource treats a null result as unavailable.
 */
package app.sensor;

public interface FusedLocationClientProvider2 {
    com.google.android.gms.location.FusedLocationProviderClient getFusedLocationClient();
}
