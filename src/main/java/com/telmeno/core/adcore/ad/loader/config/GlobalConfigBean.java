package com.telmeno.core.adcore.ad.loader.config;

import java.util.Map;

// Global config of the ad core from the server.
public class GlobalConfigBean {
    public String configId;
    public AdFrequencyConfig adFrequencyConfig;
    public ChannelConcurrentConfig channelConcurrentConfig;
    public Map<String, AdSourceIDConfig> adSourceIdConfigs;
    /** 1 = server-to-server bidding. */
    public int biddingType;
    public boolean protoEnabled;
    public String ip;
    public String providerId;
    public boolean customBidding;
    public boolean priceNoticeDisabled;
    public boolean csjPrimeEnabled;
    public boolean directRequestEnabled;
    public String handShakeCookie;

    // How often ads may be requested (frequencyType 1 = limited).
    public static class AdFrequencyConfig {
        public int frequencyType;
    }

    // How many loads of each channel may run at once.
    public static class ChannelConcurrentConfig {
        public int firstChannelLimit;
        public int secondChannelLimit;
        public int thirdChannelLimit;
        public int fourthChannelLimit;
        public int defaultChannelLimit;
    }
}
