package com.syvetor.basis.componentprovider.push;

/** The push module, registered by the start when the app has one. */
public interface IPushService {
}
