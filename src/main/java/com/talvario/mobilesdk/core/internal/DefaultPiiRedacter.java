package com.talvario.mobilesdk.core.internal;

import app.sensor.c0_2;

import com.talvario.mobilesdk.core.internal.util.DigestChunkCipher;

public final class DefaultPiiRedacter implements DeviceInfoProvider {
   /**
    * Static fields initialize in textual order, so this is ready before instance; one cipher
    * serves every call.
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
         result = kotlin.text.n_2.K0(count, chunkCipher.encode(input));
      }

      return result;
   }

   /**
    * redactEdges, redactFull, redactMiddle, redactPrefix and redactTail all call maskPrefix with
    * 4, so they give the same output for the same input.
    */
   @Override
   public String redactEdges(String input) {
      c0_2.t(input, "input");
      return this.maskPrefix(input, 4);
   }

   @Override
   public String redactFull(String input) {
      c0_2.t(input, "input");
      return this.maskPrefix(input, 4);
   }

   @Override
   public String redactMiddle(String input) {
      c0_2.t(input, "input");
      return this.maskPrefix(input, 4);
   }

   /**
    * Unlike maskPrefix, the input is used as is, without passing through chunkCipher.
    */
   @Override
   public String redactPartial(String input) {
      c0_2.t(input, "input");
      return kotlin.text.n_2.K0(4, input);
   }

   @Override
   public String redactPrefix(String input) {
      c0_2.t(input, "input");
      return this.maskPrefix(input, 4);
   }

   /**
    * Keeps the last min(4, length) characters: "abcdef" gives "cdef", "ab" gives "ab", "" gives
    * "". Clamping keeps the substring start non-negative.
    */
   @Override
   public String redactSuffix(String input) {
      c0_2.t(input, "input");
      int inputLength = input.length();
      int keep;
      if (4 > inputLength) {
         keep = inputLength;
      } else {
         keep = 4;
      }

      String suffix = input.substring(inputLength - keep);
      c0_2.s(suffix, "substring(...)");
      return suffix;
   }

   @Override
   public String redactTail(String input) {
      c0_2.t(input, "input");
      return this.maskPrefix(input, 4);
   }
}
