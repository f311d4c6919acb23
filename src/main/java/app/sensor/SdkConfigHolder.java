package app.sensor;

/**
 * Holds a single lazy ModelApi reference, which is set once in the constructor.
 */
public final class SdkConfigHolder {
   public final dagger.Lazy<ModelApi> config;

   public SdkConfigHolder(final dagger.Lazy<ModelApi> config) {
      this.config = config;
   }
}
