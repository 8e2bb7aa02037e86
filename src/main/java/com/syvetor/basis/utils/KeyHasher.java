/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package com.syvetor.basis.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 hex of a string, for store keys. */
public final class KeyHasher {
    private KeyHasher() {
    }

    public static String hash(String value) {
        try {
            // A null value is hashed as the text "null", so null and "null" give the same key.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero, and a negative byte prints unsigned, so 0x0f gives
                // "0f".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
