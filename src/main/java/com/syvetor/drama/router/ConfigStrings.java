/*
 * Holds thirteen string constants, each produced by StringDecoder.decode from a pair of byte
 * arrays; as interface fields they are implicitly public, static and final, so each value is
 * decoded once when the interface is initialized and then shared by any class that reads or
 * implements it.
 */
package com.syvetor.drama.router;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigStrings {

    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String tertiaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String quaternaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String quinaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String senaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String septenaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String octonaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String nonaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String denaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String undenaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String duodenaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String tredenaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
