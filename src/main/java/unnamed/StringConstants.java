/*
 * Holds twenty-three string constants, each set by passing two byte arrays to
 * StringDecoder.decode. The calls run once, in declaration order, when the interface is
 * initialized, and code reads the results through the field names.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

// Constants decoded once when the interface is initialized.
public interface StringConstants {
    /**
     * These fields are implicitly public, static and final, but their values come from a method
     * call, so they are not compile-time constants. Reads are not inlined into callers, and the
     * first read of any of these fields runs all twenty-three decode calls.
     */
    public final static String decryptedString01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keep each initializer free of references to fields declared below it, because a later field
     * is still null while an earlier initializer runs.
     */
    public final static String decryptedString12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String decryptedString22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * If any decode call throws, the first access fails with ExceptionInInitializerError, and
     * every later access fails with NoClassDefFoundError.
     */
    public final static String decryptedString23 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
