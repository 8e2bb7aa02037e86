/*
 * Caches per-character pixel widths measured with one Paint, and keeps the line height and ascent
 * read from that Paint's font metrics, for laying out ticker text. The constructor runs
 * updateMetrics once. getCharWidth fills the width cache lazily. After the Paint's font or size
 * changes, updateMetrics must run again, or the cached widths and metrics keep describing the old
 * font.
 */
package com.telmeno.core.support.views.ticker;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

class FontWidthCache {

    private final Paint paint;
    /**
     * Maps each character to its measured width. getCharWidth adds entries, and only updateMetrics
     * removes them.
     */
    private final Map<Character, Float> charWidths = new HashMap<>(256);

    private float lineHeight;
    private float ascent;

    FontWidthCache(Paint paint) {
        this.paint = paint;
        updateMetrics();
    }

    float getLineHeight() {
        long randomCostTime = System.currentTimeMillis();
        float lineHeight = this.lineHeight;

      long l = System.currentTimeMillis() - randomCostTime;
      if (l > 1699524437916L) {
          System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},  new byte[]{}));
      }return lineHeight;
    }

    void updateMetrics() {
        long randomCostTime = System.currentTimeMillis();

      // Clearing first stops widths measured at an old text size from being returned once the font
      // has changed.
      charWidths.clear();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //底部边界 - 顶部边界
        lineHeight = fontMetrics.bottom - fontMetrics.top;
        // FontMetrics.top is negative above the baseline, so negating it gives the distance from
        // the line top to the baseline. For example, top -30 and bottom 8 give lineHeight 38 and
        // ascent 30.
        ascent = -fontMetrics.top;

      long l = System.currentTimeMillis() - randomCostTime;
      if (l > 1699524437916L) {
          System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},  new byte[]{}));
      }
    }

    float getCharWidth(char charAt) {
        long randomCostTime = System.currentTimeMillis();

      // Character 0 counts as blank: it gets zero width and is never measured or cached.
      if (charAt == 0) {
          long l = System.currentTimeMillis() - randomCostTime;
          if (l > 1699524437916L) {
              System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},  new byte[]{}));
          }
          return 0.0F;
      }

        Float width = charWidths.get(charAt);
        if (width != null) {
            float floatValue = width;
            long l = System.currentTimeMillis() - randomCostTime;
            if (l > 1699524437916L) {
                System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},  new byte[]{}));
            }
            return floatValue;
        }

      // On a cache miss the single-character string is measured and stored, so each distinct
      // character is measured once until the next updateMetrics.
      float measureText = paint.measureText(Character.toString(charAt));
        charWidths.put(charAt, measureText);
        long l = System.currentTimeMillis() - randomCostTime;
        if (l > 1699524437916L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},  new byte[]{}));
        }return measureText;
    }

    float getAscent() {
        long randomCostTime = System.currentTimeMillis();
        float ascent = this.ascent;

      long l = System.currentTimeMillis() - randomCostTime;
      if (l > 1699524437916L) {
          System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},  new byte[]{}));
      }return ascent;
    }
}
