package com.telmeno.core.deviceActivate;

// Renamed access to the activation state.
public final class iil11l {
    private static final iil11l INSTANCE = new iil11l();

    public static iil11l lIilIlI1() {
        return INSTANCE;
    }

    /** Whether the device is activated. */
    public boolean lIII1111i() {
        return DeviceActivateManager.getInstance().isActivated();
    }
}
