package com.syvetor.basis.componentprovider.config;

/** Tells the server about app starts and the install source. */
public interface ILaunchService {
    void openApp();

    void reportSource();
}
