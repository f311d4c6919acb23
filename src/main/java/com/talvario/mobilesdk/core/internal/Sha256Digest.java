/*
 * Holds one SHA-256 MessageDigest, created at construction and returned by getDigest to every
 * caller.
 */
package com.talvario.mobilesdk.core.internal;

import java.security.MessageDigest;

public final class Sha256Digest implements DigestProvider {
   private final MessageDigest digest;

   public Sha256Digest() {
      try {
         this.digest = MessageDigest.getInstance("SHA-256");
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so this throw is never reached; it lets the final field
         // count as assigned on every path while the original exception passes out undeclared.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public MessageDigest getDigest() {
      return this.digest;
   }

   // Rethrows the original exception unchanged, without declaring or wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
