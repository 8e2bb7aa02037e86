package com.telmeno.core.encode;

// Encodes request bodies and decodes encoded responses (AES, Base64 text).
public final class EncodeUtils {
    public static String encode(String text) {
        return AESUtils.encrypt(text);
    }

    public static String decode(String text) {
        return AESUtils.decrypt(text);
    }
}
