/*
 * Converts a float to an int pixel value by delegating to DensityUtils, and prints the elapsed
 * time only past a fixed limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class PixelUtils {

    /**
     * The result is DensityUtils.pxToDp applied to dpValue, returned as is.
     */
    public static int dp2px(float dpValue) {
        long currentTimeMillis = System.currentTimeMillis();
        int px = DensityUtils.pxToDp(dpValue);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438215L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }

    /**
     * spValue goes through DensityUtils.dpToPx, so no separate font-scale factor is applied here.
     */
    public static int sp2px(float spValue){
        long currentTimeMillis = System.currentTimeMillis();
        int px = DensityUtils.dpToPx(spValue);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1699524438215L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }
}
