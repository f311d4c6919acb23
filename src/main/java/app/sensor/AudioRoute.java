/*
 * Supplies the current audio route as a string; the constants hold the route strings BT_ACL,
 * DEFAULT, JACK and UNKNOWN.
 */
package app.sensor;

public interface AudioRoute {
    public static final EmptyHolder2 INSTANCE = EmptyHolder2.INSTANCE;
    public static final String ROUTE_BT_ACL = "BT_ACL";
    public static final String ROUTE_DEFAULT = "DEFAULT";
    public static final String ROUTE_JACK = "JACK";
    public static final String ROUTE_UNKNOWN = "UNKNOWN";

    String getAudioRoute();
}
