/*
 * Extends DeviceActivateConfig, whose activateResult and isEnabled() DeviceActivateManager reads,
 * with the plain public fields of the server answer. DeviceActivateManager builds it through
 * DeviceConfigParser.parseActivateInfo.
 */
package com.telmeno.core.deviceActivate;

import java.util.List;

// The server's activation answer for this device.
public class DeviceActivateInfo extends DeviceActivateConfig {
    public boolean verbose;
    public String sessionId;
    public String channel;
    public String appVersion;
    public String packageName;
    public boolean isNewUser;
    public boolean upgraded;
    public long lastUpdateTime;
    public boolean debugMode;
    public String imei;
    public String oaid;
    public List<String> tags;
    public String region;
    public String userAgent;
}
