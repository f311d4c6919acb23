package app.sensor;

import configuration.SdkConfig;

/**
 * Holds a single SdkConfig reference, which is set once in the constructor.
 */
public final class SdkConfigHolder {
   public final SdkConfig config;

   public SdkConfigHolder(final SdkConfig config) {
      this.config = config;
   }
}
