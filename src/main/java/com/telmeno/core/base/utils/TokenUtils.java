package com.telmeno.core.base.utils;

import android.util.Base64;

import com.google.protobuf.ByteString;

// An SDK bidding token (Base64 text) as protobuf bytes; a token that is not Base64 goes as its UTF-8 bytes.
public final class TokenUtils {
    public static ByteString convert(String token) {
        if (token == null) return ByteString.EMPTY;
        try {
            return ByteString.copyFrom(Base64.decode(token, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return ByteString.copyFromUtf8(token);
        }
    }
}
