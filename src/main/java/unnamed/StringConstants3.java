/*
 * Holds ninety public string constants, each produced when the class is initialized by passing a
 * pair of byte arrays to StringDecoder.decode, so the values exist only at run time rather than as
 * literals in the class file. The JVM runs these initializers once, in the order they are written,
 * the first time any field is read or the class is otherwise initialized. Every pair shown here is
 * two empty arrays, so each field's value depends entirely on how decode handles that input.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Has no instance state and no methods of its own; other code reads the static fields directly.
 * Because the initializers are method calls rather than constant expressions, the compiler cannot
 * inline these values into callers, so each read goes through this class and starts its
 * initialization if that has not yet run.
 */
public class StringConstants3 {
    /**
     * Each initializer allocates two fresh arrays for its own call, so no array is shared between
     * fields. If decode throws here or in any later field, class initialization fails with
     * ExceptionInInitializerError and later uses of the class raise NoClassDefFoundError, so every
     * field depends on every call succeeding.
     */
    public static final String decodedText01 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    /**
     * Assigned only after decodedText01 is set. If decode, or code it calls, reads this class's
     * fields during an earlier initializer on the same thread, it sees null for this field and all
     * later ones, because recursive initialization returns without waiting.
     */
    public static final String decodedText02 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText03 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText04 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText05 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText06 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText07 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText08 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText09 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    /**
     * The numeric suffixes only fix the order of assignment; no initializer reads another field.
     * Reordering or removing one therefore changes no other value, unless decode keeps state
     * between calls.
     */
    public static final String decodedText10 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText11 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText12 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText13 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText14 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText15 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText16 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText17 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText18 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText19 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText20 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText21 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText22 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText23 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText24 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText25 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText26 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText27 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText28 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText29 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText30 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText31 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText32 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText33 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText34 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText35 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText36 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText37 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText38 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText39 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText40 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText41 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText42 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText43 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText44 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText45 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText46 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText47 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText48 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText49 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    /**
     * Still part of the same single initialization pass. A failure at this point leaves the whole
     * class unusable, not just the fields that follow.
     */
    public static final String decodedText50 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText51 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText52 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText53 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText54 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText55 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText56 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText57 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText58 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText59 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText60 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText61 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText62 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText63 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText64 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText65 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText66 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText67 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText68 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText69 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText70 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText71 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText72 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText73 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText74 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText75 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText76 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText77 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText78 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText79 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText80 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText81 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText82 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText83 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText84 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText85 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText86 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText87 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText88 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    public static final String decodedText89 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
    /**
     * Last field assigned. Once this initializer completes, the class is fully initialized, and
     * the JVM's initialization lock makes all ninety values visible to any thread that reads them
     * afterwards.
     */
    public static final String decodedText90 = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );
}
