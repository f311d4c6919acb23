package app.sensor;

public final class ProviderHolder {
  public final dagger.internal.Factory provider;

  /**
   * Every value other than 3, 5 and 6 selects BooleanParser.factory.
   */
  public ProviderHolder(int i) {
    switch(i) {
    default:
      provider = parse.BooleanParser.factory;
      break;
    case 5:
      provider = com.bumptech.glide.d_2.c;
      break;
    case 3:
      provider = codec.ByteCodec.factory;
      break;
    case 6:
      provider = cursor.CursorColumns.factory;
    }
  }

  public ProviderHolder(dagger.internal.Factory provider) {
      this.provider = provider;
  }

}
