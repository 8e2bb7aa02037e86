package com.syvetor.basis.componentprovider.config;

/** The install channel and the install source. */
public interface IChannelService {
    String getChannel();

    String getSourceId();

    /** Keeps the install source (first start only). */
    void saveSource();
}
