/*
 * Holds one dagger Factory, given directly or picked by an int from a fixed set of constructor
 * references.
 */
package app.sensor;

public final class ProviderHolder {
  public final dagger.internal.Factory provider;

  /**
   * Every value other than 3, 5 and 6 selects the RecordedPhoneConverter factory.
   */
  public ProviderHolder(int i) {
    switch(i) {
    default:
      // A constructor reference used as a Factory builds a new object on every get call.
      provider = RecordedPhoneConverter::new;
      break;
    case 5:
      provider = TriggerEventMapperImpl::new;
      break;
    case 3:
      provider = ActivityRecognitionConverter::new;
      break;
    case 6:
      provider = DisplayStateMapper2::new;
    }
  }

  public ProviderHolder(dagger.internal.Factory provider) {
      this.provider = provider;
  }

}
