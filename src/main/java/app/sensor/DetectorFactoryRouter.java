/*
 * Builds the state object for a detector state transition by picking one of fourteen injected
 * factories according to the target state name. Each factory arrives through the constructor, is
 * null-checked, and is kept in a public final field. create reads params.stateTransition.newState,
 * compares it with each DrivingState2 constant in a fixed order, and hands the whole params object
 * to the factory for the first match. A name outside the fourteen listed constants makes create
 * throw NoWhenBranchMatchedException, so a new state needs both a new factory field and a new
 * branch.
 */
package app.sensor;

import kotlin.NoWhenBranchMatchedException;

public final class DetectorFactoryRouter implements SessionFactory {
   /**
    * Each of the fourteen factory fields serves exactly one state constant in create; they fall
    * into ONE_CMT, UBI, external detector and AAOS families, plus paused and manual.
    */
   public final DrivingStateConfigurator oneCmtDrivingFactory;
   public final OneCmtNotDrivingPolicyFactory oneCmtNotDrivingFactory;
   public final PausedStateFactory pausedFactory;
   public final UbiCooldownStateFactory ubiCooldownFactory;
   public final DrivingStateFactory2 ubiDrivingFactory;
   public final GeofencingStateFactory ubiGeofencingFactory;
   public final UbiMovingStateFactory ubiMovingFactory;
   public final UbiStateFactory ubiRequestingLocationFactory;
   public final WarmupStateProvider ubiWarmupFactory;
   public final SessionCreator externalDetectorDrivingFactory;
   public final NotDrivingStateFactory externalDetectorNotDrivingFactory;
   public final DrivingSessionFactory aaosDrivingFactory;
   public final AaosEngineParamsFactory aaosNotDrivingFactory;
   public final ManualModeFactory manualFactory;

   /**
    * Every dependency is required; a null argument fails its parameter check before any field is
    * assigned, so construction either yields a router with all fourteen factories or throws.
    */
   public DetectorFactoryRouter(final DrivingStateConfigurator oneCmtDrivingFactory, final OneCmtNotDrivingPolicyFactory oneCmtNotDrivingFactory, final PausedStateFactory pausedFactory, final UbiCooldownStateFactory ubiCooldownFactory, final DrivingStateFactory2 ubiDrivingFactory, final GeofencingStateFactory ubiGeofencingFactory, final UbiMovingStateFactory ubiMovingFactory, final UbiStateFactory ubiRequestingLocationFactory, final WarmupStateProvider ubiWarmupFactory, final SessionCreator externalDetectorDrivingFactory, final NotDrivingStateFactory externalDetectorNotDrivingFactory, final DrivingSessionFactory aaosDrivingFactory, final AaosEngineParamsFactory aaosNotDrivingFactory, final ManualModeFactory manualFactory) {
      SensorHelpers.checkParameterNotNull(oneCmtDrivingFactory, "oneCmtDrivingFactory");
      SensorHelpers.checkParameterNotNull(oneCmtNotDrivingFactory, "oneCmtNotDrivingFactory");
      SensorHelpers.checkParameterNotNull(pausedFactory, "pausedFactory");
      SensorHelpers.checkParameterNotNull(ubiCooldownFactory, "ubiCooldownFactory");
      SensorHelpers.checkParameterNotNull(ubiDrivingFactory, "ubiDrivingFactory");
      SensorHelpers.checkParameterNotNull(ubiGeofencingFactory, "ubiGeofencingFactory");
      SensorHelpers.checkParameterNotNull(ubiMovingFactory, "ubiMovingFactory");
      SensorHelpers.checkParameterNotNull(ubiRequestingLocationFactory, "ubiRequestingLocationFactory");
      SensorHelpers.checkParameterNotNull(ubiWarmupFactory, "ubiWarmupFactory");
      SensorHelpers.checkParameterNotNull(externalDetectorDrivingFactory, "externalDetectorDrivingFactory");
      SensorHelpers.checkParameterNotNull(externalDetectorNotDrivingFactory, "externalDetectorNotDrivingFactory");
      SensorHelpers.checkParameterNotNull(aaosDrivingFactory, "aaosDrivingFactory");
      SensorHelpers.checkParameterNotNull(aaosNotDrivingFactory, "aaosNotDrivingFactory");
      SensorHelpers.checkParameterNotNull(manualFactory, "manualFactory");
      this.oneCmtDrivingFactory = oneCmtDrivingFactory;
      this.oneCmtNotDrivingFactory = oneCmtNotDrivingFactory;
      this.pausedFactory = pausedFactory;
      this.ubiCooldownFactory = ubiCooldownFactory;
      this.ubiDrivingFactory = ubiDrivingFactory;
      this.ubiGeofencingFactory = ubiGeofencingFactory;
      this.ubiMovingFactory = ubiMovingFactory;
      this.ubiRequestingLocationFactory = ubiRequestingLocationFactory;
      this.ubiWarmupFactory = ubiWarmupFactory;
      this.externalDetectorDrivingFactory = externalDetectorDrivingFactory;
      this.externalDetectorNotDrivingFactory = externalDetectorNotDrivingFactory;
      this.aaosDrivingFactory = aaosDrivingFactory;
      this.aaosNotDrivingFactory = aaosNotDrivingFactory;
      this.manualFactory = manualFactory;
   }

   @Override
   public final ConfiguredState create(final StateConfigParams params) {
      // Only newState of the transition decides the branch; nothing else in params affects the
      // choice, although the chosen factory receives all of params.
      SensorHelpers.checkParameterNotNull(params, "params");
      NamedValue stateName = params.stateTransition.newState;
      ConfiguredState state;
      // Branches are tested top to bottom and the first match wins. For example, a newState equal
      // to DrivingState2.UBI_DRIVING fails the MANUAL, ONE_CMT_DRIVING, ONE_CMT_NOT_DRIVING,
      // PAUSED and UBI_COOLDOWN checks, then returns ubiDrivingFactory.create(params).
      if (SensorHelpers.equalsNullable(stateName, DrivingState2.MANUAL)) {
         state = this.manualFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.ONE_CMT_DRIVING)) {
         state = this.oneCmtDrivingFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.ONE_CMT_NOT_DRIVING)) {
         state = this.oneCmtNotDrivingFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.PAUSED)) {
         state = this.pausedFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.UBI_COOLDOWN)) {
         state = this.ubiCooldownFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.UBI_DRIVING)) {
         state = this.ubiDrivingFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.UBI_GEOFENCING)) {
         state = this.ubiGeofencingFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.UBI_MOVING)) {
         state = this.ubiMovingFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.UBI_REQUESTING)) {
         // UBI_REQUESTING is served by the field named ubiRequestingLocationFactory, and
         // UBI_WARMUP on the next branch by ubiWarmupFactory.
         state = this.ubiRequestingLocationFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.UBI_WARMUP)) {
         state = this.ubiWarmupFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.EXT_DRIVING)) {
         state = this.externalDetectorDrivingFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.EXT_NOT_DRIVING)) {
         state = this.externalDetectorNotDrivingFactory.create(params);
      } else if (SensorHelpers.equalsNullable(stateName, DrivingState2.AAOS_DRIVING)) {
         state = this.aaosDrivingFactory.create(params);
      } else {
         // AAOS_NOT_DRIVING is the last accepted name. Any value reaching this point that is not
         // equal to it matched none of the fourteen constants, and create throws instead of
         // returning a state.
         if (!SensorHelpers.equalsNullable(stateName, DrivingState2.AAOS_NOT_DRIVING)) {
            throw new NoWhenBranchMatchedException();
         }

         state = this.aaosNotDrivingFactory.create(params);
      }

      // The returned state is exactly what the chosen factory built; the router adds no wrapping
      // or caching, so each call creates through the factory again.
      return state;
   }
}
