package com.syvetor.vipgift;

/**
 * The code hides its strings behind this call. By the owner's rule nothing is decoded:
 * every hidden string stays blank.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decode(String data, String key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
