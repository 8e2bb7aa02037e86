package unnamed;

import com.telmeno.core.deviceActivate.DeviceActivateConfig;

/** Activates the device with the given config and reports the result. */
public interface DeviceActivationHandler {
    void activate(DeviceActivateConfig config, ActivationCallback callback);
}
