package com.telmeno.core.deviceActivate;

import java.util.List;

// Tags the server gives the device.
public class DeviceTagConfig {
    public List<String> primaryTags;
    public List<String> secondaryTags;
    public List<String> excludedTags;
}
