package com.syvetor.basis.utils;

/** Request signature: MD5 of body, token and timestamp. */
public final class SignUtils {
    private SignUtils() {
    }

    public static String sign(String body, String token, String timestamp) {
        return KeyHasher.hash(body + token + timestamp);
    }
}
