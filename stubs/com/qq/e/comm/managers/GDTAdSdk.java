/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: entry point. ECPM is the price every loaded ad answers (0 unless a test sets it). */
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();
    private static int ecpm;

    public static void setECPM(int priceFen) { ecpm = priceFen; }
    public static int getECPM() { return ecpm; }
    public static GDTAdSdk getGDTAdManger() { return MANAGER; }

    public String getBuyerId(Map<String, Object> params) { return "gdt-buyer"; }
}
