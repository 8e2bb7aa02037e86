/*
 * Bean for one ad position's server config, filled by fastjson from the position config answer and
 * used in the four pool lists of HighEcpmPositionConfigBean. Position-wide fields sit on the outer
 * class, and each ad source is a PositionConfigItem in one of two lists, adConfig or bidConfigs.
 * Many position fields repeat on each item. The three derived checks read only stored fields: two
 * compare a type code with 1, and isEmpty looks at both lists.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

// Server config of one ad position: its ad sources (adConfig / bidConfigs) and strategy.
public class PositionConfigBean {

    /**
     * Pool and position ids and names arrive as strings; keys absent from the answer leave them
     * null.
     */
    private String adPoolId;
    private String adPoolName;
    /**
     * cpAdPosId and vAdPosId are separate ids, each with its own name field.
     */
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String adPosName;
    /**
     * Position type as an int code, with its name beside it; 0 when absent.
     */
    private int adPositionType;
    private String adPositionTypeName;
    /**
     * Strategy, crowd and module ids with their names, as the server gives them.
     */
    private String stgId;
    private String stgName;
    private String crowdId;
    private String moduleId;
    private String moduleName;
    /**
     * Position-level show limit; the item level has its own maxShowCount.
     */
    private int showLimit;
    /**
     * Ecpm limit as a double; 0.0 when not sent.
     */
    private double ecpmLimit;
    /**
     * Kept as an int, not a boolean, and no meaning of its values is fixed here.
     */
    private int muted;
    /**
     * A plain string as sent; it is not parsed here.
     */
    private String ip;
    private String autoStrategyId;
    /**
     * Both type codes feed the checks below, where only the value 1 counts.
     */
    private int autoStrategyType;
    private int bidStrategyType;
    /**
     * These flags default to false when the answer leaves them out.
     */
    private boolean usePreStg;
    private boolean localCacheConfig;
    private String useLocalStgReason;
    /**
     * Limit lists are kept as given and are null when absent.
     */
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Ad sources. isEmpty is true only when this list and bidConfigs are both null or empty.
     */
    private ArrayList<PositionConfigItem> adConfig;
    /**
     * Bid sources, a second list of the same item type.
     */
    private ArrayList<PositionConfigItem> bidConfigs;

    /**
     * Accessors store and return references as they are; no list or string is copied.
     */
    public String getAdPoolId() { return adPoolId; }
    public void setAdPoolId(String adPoolId) { this.adPoolId = adPoolId; }
    public String getAdPoolName() { return adPoolName; }
    public void setAdPoolName(String adPoolName) { this.adPoolName = adPoolName; }
    public String getCpAdPosId() { return cpAdPosId; }
    public void setCpAdPosId(String cpAdPosId) { this.cpAdPosId = cpAdPosId; }
    public String getVAdPosId() { return vAdPosId; }
    public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
    public String getVadPosName() { return vadPosName; }
    public void setVadPosName(String vadPosName) { this.vadPosName = vadPosName; }
    public String getAdPosName() { return adPosName; }
    public void setAdPosName(String adPosName) { this.adPosName = adPosName; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public String getStgName() { return stgName; }
    public void setStgName(String stgName) { this.stgName = stgName; }
    public String getCrowdId() { return crowdId; }
    public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getModuleName() { return moduleName; }
    public void setModuleName(String moduleName) { this.moduleName = moduleName; }
    public int getShowLimit() { return showLimit; }
    public void setShowLimit(int showLimit) { this.showLimit = showLimit; }
    public double getEcpmLimit() { return ecpmLimit; }
    public void setEcpmLimit(double ecpmLimit) { this.ecpmLimit = ecpmLimit; }
    public int getMuted() { return muted; }
    public void setMuted(int muted) { this.muted = muted; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getAutoStrategyId() { return autoStrategyId; }
    public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }
    public int getAutoStrategyType() { return autoStrategyType; }
    public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }
    public int getBidStrategyType() { return bidStrategyType; }
    public void setBidStrategyType(int bidStrategyType) { this.bidStrategyType = bidStrategyType; }
    public boolean isUsePreStg() { return usePreStg; }
    public void setUsePreStg(boolean usePreStg) { this.usePreStg = usePreStg; }
    public boolean isLocalCacheConfig() { return localCacheConfig; }
    public void setLocalCacheConfig(boolean localCacheConfig) { this.localCacheConfig = localCacheConfig; }
    public String getUseLocalStgReason() { return useLocalStgReason; }
    public void setUseLocalStgReason(String useLocalStgReason) { this.useLocalStgReason = useLocalStgReason; }
    public String getLimitStg() { return limitStg; }
    public void setLimitStg(String limitStg) { this.limitStg = limitStg; }
    public List<String> getLimitAdId() { return limitAdId; }
    public void setLimitAdId(List<String> limitAdId) { this.limitAdId = limitAdId; }
    public List<String> getLimitPlatform() { return limitPlatform; }
    public void setLimitPlatform(List<String> limitPlatform) { this.limitPlatform = limitPlatform; }
    /**
     * Returns the live list, so a caller that changes it changes this bean.
     */
    public ArrayList<PositionConfigItem> getAdConfig() { return adConfig; }
    /**
     * Setting null makes this list count as empty in isEmpty.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) { this.adConfig = adConfig; }
    public ArrayList<PositionConfigItem> getBidConfigs() { return bidConfigs; }
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) { this.bidConfigs = bidConfigs; }

    /**
     * Example: bidStrategyType 1 gives true, while 0 (the default when absent) or 2 gives false.
     */
    public boolean isBidStrategy() { return bidStrategyType == 1; }

    /**
     * Same rule for autoStrategyType: only 1 gives true.
     */
    public boolean isAlgStrategy() { return autoStrategyType == 1; }

    /**
     * Example: adConfig null with bidConfigs empty gives true, while adConfig empty with one item
     * in bidConfigs gives false.
     */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    // One ad source of the position.
    public static class PositionConfigItem {
        /**
         * Source id and platform name as strings.
         */
        private String adId;
        private String adPlatform;
        /**
         * adType, adStyle and property are int codes, 0 when absent.
         */
        private int adType;
        private int adStyle;
        private int property;
        /**
         * priorityS and weightL are stored ints; nothing in this class orders or weighs sources by
         * them.
         */
        private int priorityS;
        private int weightL;
        /**
         * Ecpm of this source as a double; 0.0 when absent.
         */
        private double ecpm;
        /**
         * A long; this class fixes no unit for it.
         */
        private long bestWaiting;
        /**
         * Product and position ids of the source as strings.
         */
        private String adProductID;
        private String adPositionID;
        /**
         * From here on the item repeats the outer class's position-level fields, so each item can
         * carry its position's strategy, crowd and module data by itself.
         */
        private String vAdPosId;
        private String vadPosName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        private int adPositionType;
        private String adPositionTypeName;
        /**
         * The item's own show cap, separate from the outer showLimit; both are ints.
         */
        private int maxShowCount;
        /**
         * The same limit, mute and strategy codes as on the outer class, but the item has no
         * isBidStrategy or isAlgStrategy check.
         */
        private double ecpmLimit;
        private int muted;
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;
        /**
         * Defaults to false when absent.
         */
        private boolean useIcon;

        /**
         * Plain accessors with no checks and no copies.
         */
        public String getAdId() { return adId; }
        public void setAdId(String adId) { this.adId = adId; }
        public String getAdPlatform() { return adPlatform; }
        public void setAdPlatform(String adPlatform) { this.adPlatform = adPlatform; }
        public int getAdType() { return adType; }
        public void setAdType(int adType) { this.adType = adType; }
        public int getAdStyle() { return adStyle; }
        public void setAdStyle(int adStyle) { this.adStyle = adStyle; }
        public int getProperty() { return property; }
        public void setProperty(int property) { this.property = property; }
        public int getPriorityS() { return priorityS; }
        public void setPriorityS(int priorityS) { this.priorityS = priorityS; }
        public int getWeightL() { return weightL; }
        public void setWeightL(int weightL) { this.weightL = weightL; }
        public double getEcpm() { return ecpm; }
        public void setEcpm(double ecpm) { this.ecpm = ecpm; }
        public long getBestWaiting() { return bestWaiting; }
        public void setBestWaiting(long bestWaiting) { this.bestWaiting = bestWaiting; }
        public String getAdProductID() { return adProductID; }
        public void setAdProductID(String adProductID) { this.adProductID = adProductID; }
        public String getAdPositionID() { return adPositionID; }
        public void setAdPositionID(String adPositionID) { this.adPositionID = adPositionID; }
        public String getVAdPosId() { return vAdPosId; }
        public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
        public String getVadPosName() { return vadPosName; }
        public void setVadPosName(String vadPosName) { this.vadPosName = vadPosName; }
        public String getStgId() { return stgId; }
        public void setStgId(String stgId) { this.stgId = stgId; }
        public String getStgName() { return stgName; }
        public void setStgName(String stgName) { this.stgName = stgName; }
        public String getCrowdId() { return crowdId; }
        public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
        public String getModuleId() { return moduleId; }
        public void setModuleId(String moduleId) { this.moduleId = moduleId; }
        public String getModuleName() { return moduleName; }
        public void setModuleName(String moduleName) { this.moduleName = moduleName; }
        public String getCpAdPosId() { return cpAdPosId; }
        public void setCpAdPosId(String cpAdPosId) { this.cpAdPosId = cpAdPosId; }
        public String getAdPosName() { return adPosName; }
        public void setAdPosName(String adPosName) { this.adPosName = adPosName; }
        public int getAdPositionType() { return adPositionType; }
        public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
        public String getAdPositionTypeName() { return adPositionTypeName; }
        public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }
        public int getMaxShowCount() { return maxShowCount; }
        public void setMaxShowCount(int maxShowCount) { this.maxShowCount = maxShowCount; }
        public double getEcpmLimit() { return ecpmLimit; }
        public void setEcpmLimit(double ecpmLimit) { this.ecpmLimit = ecpmLimit; }
        public int getMuted() { return muted; }
        public void setMuted(int muted) { this.muted = muted; }
        public String getIp() { return ip; }
        public void setIp(String ip) { this.ip = ip; }
        public String getAutoStrategyId() { return autoStrategyId; }
        public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }
        public int getAutoStrategyType() { return autoStrategyType; }
        public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }
        public int getBidStrategyType() { return bidStrategyType; }
        public void setBidStrategyType(int bidStrategyType) { this.bidStrategyType = bidStrategyType; }
        public boolean isUseIcon() { return useIcon; }
        public void setUseIcon(boolean useIcon) { this.useIcon = useIcon; }
    }
}
