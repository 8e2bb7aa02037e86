/*
 * On API level 26 only, checks through reflection whether the activity's theme makes it
 * translucent. If it does, it sets the orientation on the activity's info record to unspecified.
 * Both reflective helpers catch and log any exception, so if a lookup fails the activity is left
 * as it was.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityOrientationHelper {
    public static void unlockOrientationIfTranslucent(Activity a) {
        // The && short-circuits, so the reflective translucency check runs only on SDK 26.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentActivity(a)) {
            forceUnspecifiedOrientation(a);
        }

    }

    private static boolean isTranslucentActivity(Activity a) {
        boolean b = false;
        try {
            Class style_class = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Field themeName_filed = style_class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The field is read with a null receiver, so it must be static; its int array is the
            // attribute set handed to obtainStyledAttributes.
            int[] style = (int[])themeName_filed.get((Object)null);
            TypedArray ta = a.obtainStyledAttributes(style);
            Method ret_method = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            ret_method.setAccessible(true);
            // The method is invoked statically with the styled attributes; if anything above
            // throws, b stays false and the orientation is left alone.
            b = (Boolean)ret_method.invoke((Object)null, ta);
            ret_method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    private static boolean forceUnspecifiedOrientation(Activity a) {
        try {
            Field field = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo)field.get(a);
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, written straight into the ActivityInfo object
            // held by the activity's field.
            activityInfo.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
