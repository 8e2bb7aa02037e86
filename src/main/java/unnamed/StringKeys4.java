/*
 * Holds eight string constants, each computed once by StringDecoder.decode from a pair of byte
 * arrays when the interface is initialized. Classes that implement or reference it read the values
 * as plain fields.
 */
package unnamed;

/**
 * 加密的字符串资源接口
 */
public interface StringKeys4 {
    /**
     * Interface fields are implicitly public static final, so each decode call runs during class
     * initialization and every reader shares the result.
     */
    String keyPrimary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    String keySecondary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    String keyTertiary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyQuaternary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    String keyQuinary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    String keySenary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    String keySeptenary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
    String keyOctonary = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});
}
