package com.telmeno.core.deviceActivate.operation;

// Answer of an activation query.
public interface ActivateCallback extends com.telmeno.core.deviceActivate.DeviceActivateManager.ActivateListener {
}
