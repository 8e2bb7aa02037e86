package com.telmeno.core.deviceActivate;

// Outcome of the device activation.
public class ActivateResult {
    public boolean success;
    public long timestamp;
}
