/*
 * Redacts strings for logs. Five of the redact methods pass the input through a shared cipher
 * built on a SHA-256 digest and keep the first four characters of its output. redactPartial keeps
 * the first four raw characters, and redactSuffix keeps the last four raw characters. The single
 * instance and the static cipher are shared by all callers.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.jvm.internal.Intrinsics;

import com.talvario.mobilesdk.core.internal.util.DigestChunkCipher;

public final class DefaultPiiRedacter implements CrashTriageRepository {
   /**
    * Created once when the class loads and reused by every masking call.
    */
   private static final ChunkCipher chunkCipher = new DigestChunkCipher(new Sha256Digest());
   public static final DefaultPiiRedacter instance = new DefaultPiiRedacter();
   private static final int length = 4;

   private DefaultPiiRedacter() {
   }

   // Empty input is returned unchanged; anything else is hashed before being shortened.
   private final String maskPrefix(String input, int count) {
      String result;
      if (input.length() == 0) {
         result = input;
      } else {
         // take keeps at most count characters, so an encoded result shorter than four is returned
         // whole.
         result = kotlin.text.StringsKt.take(chunkCipher.encode(input), count);
      }

      return result;
   }

   @Override
   public String redactEdges(String input) {
      Intrinsics.checkNotNullParameter(input, "input");
      return this.maskPrefix(input, 4);
   }

   @Override
   public String redactFull(String input) {
      Intrinsics.checkNotNullParameter(input, "input");
      return this.maskPrefix(input, 4);
   }

   @Override
   public String redactMiddle(String input) {
      Intrinsics.checkNotNullParameter(input, "input");
      return this.maskPrefix(input, 4);
   }

   @Override
   public String redactPartial(String input) {
      Intrinsics.checkNotNullParameter(input, "input");
      // Unlike most of the others, this returns raw text: for "abcdef" it gives "abcd", and an
      // input of four or fewer characters comes back whole.
      return kotlin.text.StringsKt.take(input, 4);
   }

   @Override
   public String redactPrefix(String input) {
      Intrinsics.checkNotNullParameter(input, "input");
      return this.maskPrefix(input, 4);
   }

   @Override
   public String redactSuffix(String input) {
      Intrinsics.checkNotNullParameter(input, "input");
      int inputLength = input.length();
      int keep;
      // Clamps to the input length so that substring never gets a negative start: for "ab" keep is
      // 2 and "ab" is returned, and for "abcdef" keep is 4 and the result is "cdef".
      if (4 > inputLength) {
         keep = inputLength;
      } else {
         keep = 4;
      }

      String suffix = input.substring(inputLength - keep);
      Intrinsics.checkNotNullExpressionValue(suffix, "substring(...)");
      return suffix;
   }

   @Override
   public String redactTail(String input) {
      Intrinsics.checkNotNullParameter(input, "input");
      return this.maskPrefix(input, 4);
   }
}
