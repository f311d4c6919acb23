/*
 * Decrypts AES data in CBC mode with PKCS5 padding, using an IV and a raw key from the caller, and
 * returns the plaintext bytes. Every failure surfaces as one of the checked exceptions declared on
 * decrypt, raised during reflection, key setup or the padding check.
 */
package com.talvario.mobilesdk.util.internal;

import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

public final class AesDecryptor implements Decryptor {

    @Override
    public final byte[] decrypt(byte[] iv, byte[] key, byte[] data) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(iv, "iv");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "data");
        // The IV and key specs are built through reflective constructor lookup, which is why the
        // reflection exceptions appear in the throws clause.
        IvParameterSpec ivParameterSpecNewInstance = (IvParameterSpec) IvParameterSpec.class.getConstructor(byte[].class).newInstance(iv);
        Class cls = byte[].class;
        SecretKeySpec secretKeySpecNewInstance = (SecretKeySpec) SecretKeySpec.class.getConstructor(cls, String.class).newInstance(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        // Mode 2 is Cipher.DECRYPT_MODE. The IV must be 16 bytes and the key 16, 24 or 32 bytes,
        // or init throws.
        cipher.init(2, secretKeySpecNewInstance, ivParameterSpecNewInstance);
        // A wrong key or IV, or damaged data, usually appears here as BadPaddingException. Data
        // whose length is not a multiple of 16 bytes gives IllegalBlockSizeException.
        byte[] bArrDoFinal = cipher.doFinal(data);
        Intrinsics.checkNotNullExpressionValue(bArrDoFinal, "doFinal(...)");
        return bArrDoFinal;
    }
}
