/*
 * Named driving-state values kept as shared constants, each built from a string equal to its field
 * name. There are fourteen: six with the UBI prefix, a driving and not-driving pair for each of
 * AAOS, EXT and ONE_CMT, plus PAUSED and MANUAL.
 */
package app.sensor;

public final class DrivingState2 extends NamedValue {

   public static final DrivingState2 AAOS_DRIVING = new DrivingState2("AAOS_DRIVING");
   public static final DrivingState2 UBI_GEOFENCING = new DrivingState2("UBI_GEOFENCING");
   public static final DrivingState2 AAOS_NOT_DRIVING = new DrivingState2("AAOS_NOT_DRIVING");
   public static final DrivingState2 UBI_MOVING = new DrivingState2("UBI_MOVING");
   public static final DrivingState2 EXT_DRIVING = new DrivingState2("EXT_DRIVING");
   public static final DrivingState2 UBI_REQUESTING = new DrivingState2("UBI_REQUESTING");
   public static final DrivingState2 ONE_CMT_NOT_DRIVING = new DrivingState2("ONE_CMT_NOT_DRIVING");
   public static final DrivingState2 EXT_NOT_DRIVING = new DrivingState2("EXT_NOT_DRIVING");
   public static final DrivingState2 PAUSED = new DrivingState2("PAUSED");
   public static final DrivingState2 ONE_CMT_DRIVING = new DrivingState2("ONE_CMT_DRIVING");
   public static final DrivingState2 UBI_WARMUP = new DrivingState2("UBI_WARMUP");
   public static final DrivingState2 MANUAL = new DrivingState2("MANUAL");
   public static final DrivingState2 UBI_COOLDOWN = new DrivingState2("UBI_COOLDOWN");
   /**
    * SessionCreator names its state with the literal string EXT_DRIVING, so renaming that constant
    * does not update it.
    */
   public static final DrivingState2 UBI_DRIVING = new DrivingState2("UBI_DRIVING");

   /**
    * The constructor is public, so further values can be made outside these constants.
    */
   public DrivingState2(String name) {
      super(name);
   }
}
