package com.syvetor.basis.componentprovider.config;

/** The app config from the server ({@link CachedConfigStore}) and the switches in it. */
public interface IConfigService {
    /** Fetches the config and keeps it. */
    void preload();

    CachedConfig getAppConfig();

    boolean isSwitchOn(String key);

    /** Whether the filing number is shown on the home page. */
    boolean isCaseNumberEnabled();
}
