package com.syvetor.vipgift;

/** The renamed twin of {@link StringDecoder}, called in the same form. */
public final class illIIl {
    private illIIl() {
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
