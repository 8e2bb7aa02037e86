/* Stand-in for the Kuaishou ad/content SDK (com.kwad), not served by any registry: entry point. The price every loaded ad answers is ECPM (0 unless a test sets it). */
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    static int ecpm;
    static boolean playerPaused;

    public static void setECPM(int priceFen) { ecpm = priceFen; }
    public static KsLoadManager getLoadManager() { return LOAD_MANAGER; }
    public static void pauseCurrentPlayer() { playerPaused = true; }
    public static void resumeCurrentPlayer() { playerPaused = false; }
}
