/*
 * Wraps one string that is fixed at construction and hands it out through getValue as a
 * TrackableContent.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 持有一个字符串值
 */
public class ValueHolder implements TrackableContent {

    /**
     * Final and set once, so getValue returns the same reference on every call, including null if
     * null was passed in.
     */
    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }


    public String getValue() {
 long startTime = System.currentTimeMillis();

        String currentValue = value;

 long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437870L) {


            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentValue;
    }
}
