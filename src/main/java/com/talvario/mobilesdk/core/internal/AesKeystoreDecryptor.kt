package com.talvario.mobilesdk.core.internal

import android.util.Base64
import java.nio.ByteBuffer
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/** Decrypts data using a stored key from the Android Keystore. */
class AesKeystoreDecryptor : KeyStoreHelper {

    override fun decrypt(encrypted: String): String {
        val decrypted = decryptWithKeystore(Base64.decode(encrypted, Base64.NO_WRAP))
        val decryptedString = String(decrypted)
        return decryptedString
    }

    // Decrypt using the key from keystore
    private fun decryptWithKeystore(encryptedWithIv: ByteArray): ByteArray {
        // Initialize the cipher and retrieve the key
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER) ?: throw Exception("Key store is null")
        // The Keystore must be loaded before lookup; it takes no stream.
        keyStore.load(null)
        val secretKey = keyStore.getKey(KEY_ALIAS, null)

        // Extract the IV and the actual encrypted data; layout is [ivSize][iv][ciphertext]
        val byteBuffer = ByteBuffer.wrap(encryptedWithIv.copyOf())
        // First byte is the IV length: 0x0C gives a 12-byte IV, ciphertext from offset 13. Bytes
        // above 127 read negative and fail.
        val ivSize = byteBuffer.get().toInt()
        val iv = ByteArray(ivSize)
        byteBuffer.get(iv)
        val encryptedData = ByteArray(byteBuffer.remaining())
        byteBuffer.get(encryptedData)

        // Initialize the cipher with the key and IV
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_LENGTH_BITS, iv))

        // Decrypt the data
        return cipher.doFinal(encryptedData)
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        /**
         * 16-byte tag at the ciphertext end; doFinal throws if it fails to verify.
         */
        private const val TAG_LENGTH_BITS = 128
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
        private const val KEY_ALIAS = "CMT_USER_SECRET_KEY_ALIAS"
    }
}
