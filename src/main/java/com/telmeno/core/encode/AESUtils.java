/*
 * Derives an AES key and IV from one key text on every call and encrypts or decrypts bytes with
 * them. The String forms add UTF-8 and unwrapped Base64 around that. They return null for null
 * input and for any failure, including a missing key.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import com.syvetor.basis.net.NetConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES/CBC/PKCS5 with a key derived from the given key text by SHA-256 (IV from its MD5); text in Base64.
// Without a key text (setting crypto.key / CRYPTO_KEY for the one-argument forms) it refuses.
public final class AESUtils {
    private static Cipher cipher(int mode, String key) throws Exception {
        // The byte[] forms let this exception reach the caller; the String forms turn it into
        // null.
        if (key == null) {
            throw new IllegalStateException("no crypto key configured");
        }
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        // SHA-256 gives 32 bytes and only the first 16 are kept, so the cipher runs as AES-128.
        byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(raw), 16);
        // An MD5 digest is 16 bytes, the AES block size that an IV must have.
        byte[] iv = MessageDigest.getInstance("MD5").digest(raw);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }

    public static byte[] encrypt(byte[] data, String key) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
    }

    public static String encrypt(String text, String key) {
        if (text == null) return null;
        try {
            return Base64.encodeToString(encrypt(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String text, String key) {
        if (text == null) return null;
        try {
            // Text that is not valid Base64, or that throws while decrypting with this key, also
            // ends up as null.
            return new String(decrypt(Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String text) {
        return encrypt(text, NetConfig.setting("crypto.key", "CRYPTO_KEY"));
    }

    public static String decrypt(String text) {
        return decrypt(text, NetConfig.setting("crypto.key", "CRYPTO_KEY"));
    }
}
