/*
 * Builds a GradientDrawable with the same radius on all four corners, either filled with the color
 * or outlined in it. It times the build and prints the time when it passes a fixed threshold.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.syvetor.vipgift.StringDecoder;

public class RoundedDrawables {
    //圆角矩形：solid 时填充颜色，否则只按 strokeWidth 描边
    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean solid, int strokeWidth){
        long start = System.currentTimeMillis();
        // Eight values, because setCornerRadii takes an x and a y radius for each corner:
        // top-left, top-right, bottom-right, then bottom-left.
        float radii[] = new float[8];
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = radius;
        radii[5] = radius;
        radii[6] = radius;
        radii[7] = radius;
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(radii);
        // Example: with solid=false and strokeWidth=2, the fill is transparent and the border is 2
        // px in color. With solid=true, strokeWidth is ignored and the stroke width is 0.
        shape.setColor(solid ? color : Color.TRANSPARENT);
        shape.setStroke(solid ? 0 : strokeWidth, color);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1699524438671L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shape;
    }
}
