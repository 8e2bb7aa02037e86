/*
 * Converts between pixel and density-independent values using one density factor read once when
 * the class loads. Both conversions round to the nearest integer by adding 0.5 before the cast
 * truncates.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

/**
 * 屏幕像素密度转换工具
 */
public class DensityUtils {

    /**
     * Defaults to 1.0, so if no system resources are available at class load, both conversions
     * only round their input.
     */
    private static float density = 1.0f;

    static {
        // System resources describe the default display, not the configuration of any particular
        // context.
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int pxToDp(float pxValue) {
        long startTime = System.currentTimeMillis();
        // Example: at density 2.75, 100 px gives 100 / 2.75 = 36.36, plus 0.5 is 36.86, truncated
        // to 36.
        int returnValue = (int) (pxValue / density + 0.5f);
        long endTime = System.currentTimeMillis();
        long consumption = endTime - startTime;
        if (consumption > 1699524438400L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

    public static int dpToPx(float dpValue) {
        long startTime = System.currentTimeMillis();
        // Example: 16 dp at density 2.75 is 44.0, plus 0.5 is 44.5, truncated to 44.
        int returnValue = (int) (dpValue * density + 0.5f);
        long endTime = System.currentTimeMillis();
        long consumption = endTime - startTime;
        if (consumption > 1699524438400L) {
            System.out.println(consumption + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnValue;
    }

}
