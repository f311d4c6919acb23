/*
 * Immutable pair of boolean flags, isEnabled and isInternetAvailable, compared by value so two
 * instances with the same flags are equal and hash alike.
 */
package com.talvario.sdk.types;

/**
 * Contains cellular network status information.
 */
@Deprecated
public class CellularConnectionStatus {
    public final boolean isEnabled;
    public final boolean isInternetAvailable;

    public CellularConnectionStatus(boolean isEnabled, boolean isInternetAvailable) {
        this.isEnabled = isEnabled;
        this.isInternetAvailable = isInternetAvailable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal when its flags match.
        if (!(o instanceof CellularConnectionStatus)) return false;

        CellularConnectionStatus that = (CellularConnectionStatus) o;

        if (isEnabled != that.isEnabled) return false;
        return isInternetAvailable == that.isInternetAvailable;
    }

    @Override
    public int hashCode() {
        // The hash is enabled * 31 + internet, giving (false,false)=0, (false,true)=1,
        // (true,false)=31 and (true,true)=32, so each of the four states gets a distinct value.
        int result = (isEnabled ? 1 : 0);
        result = 31 * result + (isInternetAvailable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CellularConnectionStatus{" +
                "isEnabled=" + isEnabled +
                ", isInternetAvailable=" + isInternetAvailable +
                '}';
    }
}
