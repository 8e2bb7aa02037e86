package com.syvetor.basis.utils;

import com.syvetor.basis.net.NetConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5) with the key shared with the server: setting {@code crypto.key} (system property)
 * or {@code CRYPTO_KEY} (manifest meta-data); without a key both directions throw.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    private static byte[] run(int mode, byte[] data) throws Exception {
        String key = NetConfig.setting("crypto.key", "CRYPTO_KEY");
        if (key == null) {
            throw new IllegalStateException("no crypto key configured");
        }
        byte[] raw = KeyHasher.hash(key).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"));
        return cipher.doFinal(data);
    }

    /** Encrypts with the key of the given version (one key is configured for every version). */
    public static byte[] encrypt(byte[] data, int keyVersion) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    /** Decrypts; a missing key or a bad input throws (unchecked: callers decrypt inside Volley listeners). */
    public static byte[] decrypt(byte[] data) {
        try {
            return run(Cipher.DECRYPT_MODE, data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
