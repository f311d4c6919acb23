/*
 * Creates a field writer around a MessagePack packer, choosing the writer type by the
 * constructor's variant.
 */
package app.sensor;

import org.msgpack.core.MessagePacker;

public final class PackerFactory implements ProviderFactory4 {
   public final int variant;

   public PackerFactory(final int variant) {
      this.variant = variant;
   }

   @Override
   public final JsonFieldWriter create(final MessagePacker packer) {
      // Variant 0 yields a NanAwareStringAdapter, and every other value yields a
      // NullableStringAdapter.
      switch (this.variant) {
         case 0:
            SensorHelpers.checkParameterNotNull(packer, "packer");
            return new NanAwareStringAdapter(packer);
         default:
            SensorHelpers.checkParameterNotNull(packer, "packer");
            return new NullableStringAdapter(packer);
      }
   }
}
