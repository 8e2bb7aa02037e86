/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: requested template ad size. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2, FULL_WIDTH = -1;
    final int width, height;

    public ADSize(int width, int height) { this.width = width; this.height = height; }
}
