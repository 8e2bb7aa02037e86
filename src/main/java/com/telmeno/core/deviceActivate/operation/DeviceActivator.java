package com.telmeno.core.deviceActivate.operation;

import com.telmeno.core.deviceActivate.DeviceActivateManager;

// Queries the device activation: an activated device answers at once, else the server is asked.
public final class DeviceActivator {
    private static final DeviceActivator INSTANCE = new DeviceActivator();

    public static DeviceActivator getInstance() {
        return INSTANCE;
    }

    public void queryActivation(ActivateCallback callback) {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        if (manager.isActivated()) {
            callback.onResult(true);
        } else {
            manager.activate(callback);
        }
    }
}
