/* Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), not served by any registry: the data bound to an ad view (price). */
package com.qq.e.comm.pi;

public class AdData {
    private final int ecpm;

    public AdData(int ecpm) { this.ecpm = ecpm; }
    public int getECPM() { return ecpm; }
    public String getECPMLevel() { return String.valueOf(ecpm); }
}
