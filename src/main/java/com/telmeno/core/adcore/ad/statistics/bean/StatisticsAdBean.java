/*
 * Carries the statistics of one ad load or show as plain fields with a getter and a setter each,
 * on top of what StatisticsBean holds. The fields fall into groups: ids of the session, position
 * and strategy; the ad's source, type and content; ecpm and bid prices; fill and request modes;
 * timings; facts about the cached and current placements; auto-config and local strategy facts;
 * limits and show counts; and a few flags. AdStatisticsCache keeps the latest such bean per
 * placement id. Setters store values as given, with no checks or copies.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

// Statistics of one ad load / show: position, source, ecpm, timings, bidding and cache facts.
public class StatisticsAdBean extends StatisticsBean {

    private String sourceId;
    /**
     * This field is separate from the key under which AdStatisticsCache stores the bean; the cache
     * uses the id passed to its put call, not this field.
     */
    private String placementId;
    private String placementRequestId;
    private String positionId;
    /**
     * Four session ids are kept side by side (sessionId, mSessionId, reqSessionId and
     * sourceSessionId), and this class derives none of them from another.
     */
    private String sessionId;
    private String mSessionId;
    private String reqSessionId;
    private String sourceSessionId;
    private String csjRequestId;
    /**
     * priority and weight start at 0, so an unset value cannot be told from a real 0.
     */
    private int priority;
    private int weight;
    private String adPosId;
    private String adPosName;
    private String adPosDbId;
    /**
     * vAdPosId and vAdPosName are separate from adPosId and adPosName and are not filled from
     * them.
     */
    private String vAdPosId;
    private String vAdPosName;
    /**
     * adPositionType is the numeric type and adPositionTypeName a separate string; setting one
     * does not update the other.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String adpoolAdposId;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    /**
     * adType, adStyle and adMode are ints that start at 0, and adStyleName is kept apart from
     * adStyle and is not filled from it.
     */
    private int adType;
    private int adStyle;
    private String adStyleName;
    private int adMode;
    private String adFromId;
    /**
     * The SDK version is stored twice, as a name string and as an int code, and each is set on its
     * own.
     */
    private String adSdkVersionName;
    private int adSdkVersionCode;
    private String mediation;
    private String mediationId;
    private String advertiser;
    /**
     * aderIds is one string, not a list, so several ids share it in whatever form the setter is
     * given.
     */
    private String aderIds;
    private String adTitle;
    private String adDesc;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adReflectionAbnormalClassName;
    /**
     * adError and errorMsg are two independent strings, and neither setter touches the other.
     */
    private String adError;
    private String errorMsg;
    /**
     * adEcpm and adEcpmReveal start at -1 while trueEcpm and ecpmLimit start at 0, so an unset
     * ecpm can be told from a zero one only for the first two.
     */
    private double adEcpm = -1;
    private double adEcpmReveal = -1;
    private double trueEcpm;
    private double ecpmLimit;
    /**
     * A boxed Double that stays null until set; unboxing it into a double while it is null throws
     * NullPointerException.
     */
    private Double promotionPrdEcpm;
    /**
     * predictEcpm is kept as a string, not a number, beside the boolean predict flag.
     */
    private String predictEcpm;
    private String predictId;
    private boolean predict;
    /**
     * bidPrice and bidPriceMax both start at -1, and bidSourceId and bidSourceIdMax are the source
     * strings beside them, each set separately.
     */
    private double bidPrice = -1;
    private double bidPriceMax = -1;
    private String bidRange;
    private String bidSourceId;
    private String bidSourceIdMax;
    private String bidType;
    private int bidLevel;
    /**
     * loadMode, fillType, fillCount, preloadType, unitRequestNum and unitRequestType are ints that
     * start at 0, and fillAdpos is a string beside them.
     */
    private int loadMode;
    private int fillType;
    private String fillAdpos;
    private int fillCount;
    private int preloadType;
    private int unitRequestNum;
    private int unitRequestType;
    /**
     * stratifyBestWaiting and every timing below are longs that start at 0, and nothing in this
     * class computes one from another.
     */
    private long stratifyBestWaiting;
    /**
     * startRequestTime and finishRequestTime are separate stamps, both 0 until set, and
     * adRequestTake is not derived from their difference.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    /**
     * adImpressionTake and adImpressingTake are two different fields with similar names, and each
     * has its own accessor pair.
     */
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adCloseTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    /**
     * The two s2S takes keep the price and material request times apart.
     */
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private long cacheTake;
    /**
     * The cache group describes a cached placement: cachePlacementEcpm starts at -1,
     * cachePlacementPriority at 0, and cachePrice is a boxed Double that is null until set.
     */
    private String cachePlacementId;
    private double cachePlacementEcpm = -1;
    private int cachePlacementPriority;
    private String cacheSourceId;
    private Double cachePrice;
    /**
     * A free-form string whose format is not checked here.
     */
    private String cachePoolStrWhenAdShow;
    /**
     * Also starts at -1, separately from cachePlacementEcpm.
     */
    private double adPoolCachePlacementEcpm = -1;
    /**
     * The current group has the same shape as the cache group: currentPlacementEcpm starts at -1
     * and currentPlacementPriority at 0.
     */
    private String currentPlacementId;
    private double currentPlacementEcpm = -1;
    private int currentPlacementPriority;
    private String currentSourceId;
    /**
     * configWtfFillCount and autoConfigWtfCount are independent counters that start at 0.
     */
    private int configWtfFillCount;
    private int autoConfigWtfCount;
    /**
     * A boxed Boolean with three states: null when never set, or true or false once set.
     */
    private Boolean hasAutoConfig;
    private int autoStrategyType;
    private String autoStrategyVersion;
    /**
     * wtfLevel is an int and wtfRange a string; the range text is not parsed or checked against
     * the level.
     */
    private int wtfLevel;
    private String wtfRange;
    private int configResultCode;
    private String configResultMessage;
    /**
     * fetchLocalStgReason is a string beside the useLocalStg flag, and setting the flag does not
     * set a reason.
     */
    private String fetchLocalStgReason;
    private boolean useLocalStg;
    private int limitType;
    private String limitStg;
    /**
     * The limit lists hold the reference passed in, so later changes the caller makes to that list
     * show in this bean; null stays null.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * showLimit, impressionOrder, impressionType and both impression counts are ints that start at
     * 0 with no range check, so negative values are stored as given.
     */
    private int showLimit;
    private int impressionOrder;
    private int impressionType;
    private int todayImpTimes;
    private int totalImpTimes;
    /**
     * The three flags are boxed Booleans and stay null until set; their getters return the field
     * as it is, so unboxing a null into a boolean throws.
     */
    private Boolean isCilckSame;
    private Boolean isSameResource;
    private Boolean isShowWithView;
    /**
     * install, openShare, singleAdOpenShare and sourceRequestUpload are primitive booleans, false
     * until set.
     */
    private boolean install;
    private boolean openShare;
    private boolean singleAdOpenShare;
    private boolean sourceRequestUpload;
    /**
     * A plain int, 0 until set; no object reference is kept here.
     */
    private int targetAdWorkerHashCode;
    /**
     * Holds the JSONObject reference as passed, so later puts on that object show through the
     * getter.
     */
    private JSONObject eventDataJsonObject;

    /**
     * Each getter returns its field and each setter stores its argument, with no check, default or
     * copy.
     */
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public String getPlacementId() { return placementId; }
    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public String getPlacementRequestId() { return placementRequestId; }
    public void setPlacementRequestId(String placementRequestId) { this.placementRequestId = placementRequestId; }
    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    /**
     * The two capitals after get make the JavaBeans property name MSessionId, not mSessionId.
     */
    public String getMSessionId() { return mSessionId; }
    public void setMSessionId(String mSessionId) { this.mSessionId = mSessionId; }
    public String getReqSessionId() { return reqSessionId; }
    public void setReqSessionId(String reqSessionId) { this.reqSessionId = reqSessionId; }
    public String getSourceSessionId() { return sourceSessionId; }
    public void setSourceSessionId(String sourceSessionId) { this.sourceSessionId = sourceSessionId; }
    public String getCsjRequestId() { return csjRequestId; }
    public void setCsjRequestId(String csjRequestId) { this.csjRequestId = csjRequestId; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public String getAdPosId() { return adPosId; }
    public void setAdPosId(String adPosId) { this.adPosId = adPosId; }
    public String getAdPosName() { return adPosName; }
    public void setAdPosName(String adPosName) { this.adPosName = adPosName; }
    public String getAdPosDbId() { return adPosDbId; }
    public void setAdPosDbId(String adPosDbId) { this.adPosDbId = adPosDbId; }
    /**
     * The lower-case v after get keeps the JavaBeans property name vAdPosId.
     */
    public String getvAdPosId() { return vAdPosId; }
    public void setvAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
    public String getvAdPosName() { return vAdPosName; }
    public void setvAdPosName(String vAdPosName) { this.vAdPosName = vAdPosName; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public void setAdPositionTypeName(String adPositionTypeName) { this.adPositionTypeName = adPositionTypeName; }
    public String getAdpoolAdposId() { return adpoolAdposId; }
    public void setAdpoolAdposId(String adpoolAdposId) { this.adpoolAdposId = adpoolAdposId; }
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public String getStgName() { return stgName; }
    public void setStgName(String stgName) { this.stgName = stgName; }
    public String getStgType() { return stgType; }
    public void setStgType(String stgType) { this.stgType = stgType; }
    public String getCrowdId() { return crowdId; }
    public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
    public String getAdModule() { return adModule; }
    public void setAdModule(String adModule) { this.adModule = adModule; }
    public String getAdModuleName() { return adModuleName; }
    public void setAdModuleName(String adModuleName) { this.adModuleName = adModuleName; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public int getAdStyle() { return adStyle; }
    public void setAdStyle(int adStyle) { this.adStyle = adStyle; }
    public String getAdStyleName() { return adStyleName; }
    public void setAdStyleName(String adStyleName) { this.adStyleName = adStyleName; }
    /**
     * Returns 0 when unset, the same as a mode set to 0.
     */
    public int getAdMode() { return adMode; }
    public void setAdMode(int adMode) { this.adMode = adMode; }
    public String getAdFromId() { return adFromId; }
    public void setAdFromId(String adFromId) { this.adFromId = adFromId; }
    public String getAdSdkVersionName() { return adSdkVersionName; }
    public void setAdSdkVersionName(String adSdkVersionName) { this.adSdkVersionName = adSdkVersionName; }
    public int getAdSdkVersionCode() { return adSdkVersionCode; }
    public void setAdSdkVersionCode(int adSdkVersionCode) { this.adSdkVersionCode = adSdkVersionCode; }
    public String getMediation() { return mediation; }
    public void setMediation(String mediation) { this.mediation = mediation; }
    public String getMediationId() { return mediationId; }
    public void setMediationId(String mediationId) { this.mediationId = mediationId; }
    public String getAdvertiser() { return advertiser; }
    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }
    public String getAderIds() { return aderIds; }
    public void setAderIds(String aderIds) { this.aderIds = aderIds; }
    public String getAdTitle() { return adTitle; }
    public void setAdTitle(String adTitle) { this.adTitle = adTitle; }
    public String getAdDesc() { return adDesc; }
    public void setAdDesc(String adDesc) { this.adDesc = adDesc; }
    public String getAdAppName() { return adAppName; }
    public void setAdAppName(String adAppName) { this.adAppName = adAppName; }
    public String getAdAppDeveloperName() { return adAppDeveloperName; }
    public void setAdAppDeveloperName(String adAppDeveloperName) { this.adAppDeveloperName = adAppDeveloperName; }
    public String getAdAppPackageName() { return adAppPackageName; }
    public void setAdAppPackageName(String adAppPackageName) { this.adAppPackageName = adAppPackageName; }
    public String getAdReflectionAbnormalClassName() { return adReflectionAbnormalClassName; }
    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) { this.adReflectionAbnormalClassName = adReflectionAbnormalClassName; }
    public String getAdError() { return adError; }
    public void setAdError(String adError) { this.adError = adError; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    /**
     * Returns -1 when no ecpm was ever set.
     */
    public double getAdEcpm() { return adEcpm; }
    public void setAdEcpm(double adEcpm) { this.adEcpm = adEcpm; }
    public double getAdEcpmReveal() { return adEcpmReveal; }
    public void setAdEcpmReveal(double adEcpmReveal) { this.adEcpmReveal = adEcpmReveal; }
    public double getTrueEcpm() { return trueEcpm; }
    public void setTrueEcpm(double trueEcpm) { this.trueEcpm = trueEcpm; }
    public double getEcpmLimit() { return ecpmLimit; }
    public void setEcpmLimit(double ecpmLimit) { this.ecpmLimit = ecpmLimit; }
    public Double getPromotionPrdEcpm() { return promotionPrdEcpm; }
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) { this.promotionPrdEcpm = promotionPrdEcpm; }
    public String getPredictEcpm() { return predictEcpm; }
    public void setPredictEcpm(String predictEcpm) { this.predictEcpm = predictEcpm; }
    public String getPredictId() { return predictId; }
    public void setPredictId(String predictId) { this.predictId = predictId; }
    public boolean isPredict() { return predict; }
    public void setPredict(boolean predict) { this.predict = predict; }
    /**
     * Gives -1 when no bid price was set, unlike getTrueEcpm, which gives 0.
     */
    public double getBidPrice() { return bidPrice; }
    public void setBidPrice(double bidPrice) { this.bidPrice = bidPrice; }
    public double getBidPriceMax() { return bidPriceMax; }
    public void setBidPriceMax(double bidPriceMax) { this.bidPriceMax = bidPriceMax; }
    public String getBidRange() { return bidRange; }
    public void setBidRange(String bidRange) { this.bidRange = bidRange; }
    public String getBidSourceId() { return bidSourceId; }
    public void setBidSourceId(String bidSourceId) { this.bidSourceId = bidSourceId; }
    public String getBidSourceIdMax() { return bidSourceIdMax; }
    public void setBidSourceIdMax(String bidSourceIdMax) { this.bidSourceIdMax = bidSourceIdMax; }
    public String getBidType() { return bidType; }
    public void setBidType(String bidType) { this.bidType = bidType; }
    public int getBidLevel() { return bidLevel; }
    public void setBidLevel(int bidLevel) { this.bidLevel = bidLevel; }
    public int getLoadMode() { return loadMode; }
    public void setLoadMode(int loadMode) { this.loadMode = loadMode; }
    public int getFillType() { return fillType; }
    public void setFillType(int fillType) { this.fillType = fillType; }
    public String getFillAdpos() { return fillAdpos; }
    public void setFillAdpos(String fillAdpos) { this.fillAdpos = fillAdpos; }
    public int getFillCount() { return fillCount; }
    public void setFillCount(int fillCount) { this.fillCount = fillCount; }
    public int getPreloadType() { return preloadType; }
    public void setPreloadType(int preloadType) { this.preloadType = preloadType; }
    public int getUnitRequestNum() { return unitRequestNum; }
    public void setUnitRequestNum(int unitRequestNum) { this.unitRequestNum = unitRequestNum; }
    public int getUnitRequestType() { return unitRequestType; }
    public void setUnitRequestType(int unitRequestType) { this.unitRequestType = unitRequestType; }
    public long getStratifyBestWaiting() { return stratifyBestWaiting; }
    public void setStratifyBestWaiting(long stratifyBestWaiting) { this.stratifyBestWaiting = stratifyBestWaiting; }
    /**
     * The two request stamps are set independently, so a finish stamp earlier than the start is
     * stored as given.
     */
    public long getStartRequestTime() { return startRequestTime; }
    public void setStartRequestTime(long startRequestTime) { this.startRequestTime = startRequestTime; }
    public long getFinishRequestTime() { return finishRequestTime; }
    public void setFinishRequestTime(long finishRequestTime) { this.finishRequestTime = finishRequestTime; }
    public long getAdRequestTake() { return adRequestTake; }
    public void setAdRequestTake(long adRequestTake) { this.adRequestTake = adRequestTake; }
    public long getAdImpressionTake() { return adImpressionTake; }
    public void setAdImpressionTake(long adImpressionTake) { this.adImpressionTake = adImpressionTake; }
    public long getAdImpressingTake() { return adImpressingTake; }
    public void setAdImpressingTake(long adImpressingTake) { this.adImpressingTake = adImpressingTake; }
    public long getAdClickTake() { return adClickTake; }
    public void setAdClickTake(long adClickTake) { this.adClickTake = adClickTake; }
    public long getAdCloseTake() { return adCloseTake; }
    public void setAdCloseTake(long adCloseTake) { this.adCloseTake = adCloseTake; }
    public long getAdRewardTake() { return adRewardTake; }
    public void setAdRewardTake(long adRewardTake) { this.adRewardTake = adRewardTake; }
    public long getAdRewardCloseTake() { return adRewardCloseTake; }
    public void setAdRewardCloseTake(long adRewardCloseTake) { this.adRewardCloseTake = adRewardCloseTake; }
    public long getS2SRequestPriceTake() { return s2SRequestPriceTake; }
    public void setS2SRequestPriceTake(long s2SRequestPriceTake) { this.s2SRequestPriceTake = s2SRequestPriceTake; }
    public long getS2SRequestMaterialTake() { return s2SRequestMaterialTake; }
    public void setS2SRequestMaterialTake(long s2SRequestMaterialTake) { this.s2SRequestMaterialTake = s2SRequestMaterialTake; }
    public long getCacheTake() { return cacheTake; }
    public void setCacheTake(long cacheTake) { this.cacheTake = cacheTake; }
    public String getCachePlacementId() { return cachePlacementId; }
    public void setCachePlacementId(String cachePlacementId) { this.cachePlacementId = cachePlacementId; }
    /**
     * Gives -1 for a bean with no cached placement ecpm set.
     */
    public double getCachePlacementEcpm() { return cachePlacementEcpm; }
    public void setCachePlacementEcpm(double cachePlacementEcpm) { this.cachePlacementEcpm = cachePlacementEcpm; }
    public int getCachePlacementPriority() { return cachePlacementPriority; }
    public void setCachePlacementPriority(int cachePlacementPriority) { this.cachePlacementPriority = cachePlacementPriority; }
    public String getCacheSourceId() { return cacheSourceId; }
    public void setCacheSourceId(String cacheSourceId) { this.cacheSourceId = cacheSourceId; }
    public Double getCachePrice() { return cachePrice; }
    public void setCachePrice(Double cachePrice) { this.cachePrice = cachePrice; }
    public String getCachePoolStrWhenAdShow() { return cachePoolStrWhenAdShow; }
    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) { this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow; }
    public double getAdPoolCachePlacementEcpm() { return adPoolCachePlacementEcpm; }
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) { this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm; }
    public String getCurrentPlacementId() { return currentPlacementId; }
    public void setCurrentPlacementId(String currentPlacementId) { this.currentPlacementId = currentPlacementId; }
    /**
     * Gives -1 until a current placement ecpm is set.
     */
    public double getCurrentPlacementEcpm() { return currentPlacementEcpm; }
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) { this.currentPlacementEcpm = currentPlacementEcpm; }
    public int getCurrentPlacementPriority() { return currentPlacementPriority; }
    public void setCurrentPlacementPriority(int currentPlacementPriority) { this.currentPlacementPriority = currentPlacementPriority; }
    public String getCurrentSourceId() { return currentSourceId; }
    public void setCurrentSourceId(String currentSourceId) { this.currentSourceId = currentSourceId; }
    public int getConfigWtfFillCount() { return configWtfFillCount; }
    public void setConfigWtfFillCount(int configWtfFillCount) { this.configWtfFillCount = configWtfFillCount; }
    public int getAutoConfigWtfCount() { return autoConfigWtfCount; }
    public void setAutoConfigWtfCount(int autoConfigWtfCount) { this.autoConfigWtfCount = autoConfigWtfCount; }
    /**
     * Returns a Boolean, so a condition such as if (getHasAutoConfig()) throws when the field is
     * null.
     */
    public Boolean getHasAutoConfig() { return hasAutoConfig; }
    public void setHasAutoConfig(Boolean hasAutoConfig) { this.hasAutoConfig = hasAutoConfig; }
    public int getAutoStrategyType() { return autoStrategyType; }
    public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }
    public String getAutoStrategyVersion() { return autoStrategyVersion; }
    public void setAutoStrategyVersion(String autoStrategyVersion) { this.autoStrategyVersion = autoStrategyVersion; }
    public int getWtfLevel() { return wtfLevel; }
    public void setWtfLevel(int wtfLevel) { this.wtfLevel = wtfLevel; }
    public String getWtfRange() { return wtfRange; }
    public void setWtfRange(String wtfRange) { this.wtfRange = wtfRange; }
    public int getConfigResultCode() { return configResultCode; }
    public void setConfigResultCode(int configResultCode) { this.configResultCode = configResultCode; }
    public String getConfigResultMessage() { return configResultMessage; }
    public void setConfigResultMessage(String configResultMessage) { this.configResultMessage = configResultMessage; }
    /**
     * May be null even when isUseLocalStg is true, since the two are set separately.
     */
    public String getFetchLocalStgReason() { return fetchLocalStgReason; }
    public void setFetchLocalStgReason(String fetchLocalStgReason) { this.fetchLocalStgReason = fetchLocalStgReason; }
    public boolean isUseLocalStg() { return useLocalStg; }
    public void setUseLocalStg(boolean useLocalStg) { this.useLocalStg = useLocalStg; }
    /**
     * limitType is an int that starts at 0 and limitStg a string, and neither is checked against
     * the limit lists.
     */
    public int getLimitType() { return limitType; }
    public void setLimitType(int limitType) { this.limitType = limitType; }
    public String getLimitStg() { return limitStg; }
    public void setLimitStg(String limitStg) { this.limitStg = limitStg; }
    /**
     * Hands out the stored list itself, so a caller that changes it changes this bean.
     */
    public List<String> getLimitAdId() { return limitAdId; }
    public void setLimitAdId(List<String> limitAdId) { this.limitAdId = limitAdId; }
    public List<String> getLimitPlatform() { return limitPlatform; }
    public void setLimitPlatform(List<String> limitPlatform) { this.limitPlatform = limitPlatform; }
    /**
     * Returns the stored number only; the daily check in AdLoaderManager reads
     * PositionConfigBean's limit, not this field, and this class does not compare it with
     * todayImpTimes.
     */
    public int getShowLimit() { return showLimit; }
    public void setShowLimit(int showLimit) { this.showLimit = showLimit; }
    public int getImpressionOrder() { return impressionOrder; }
    public void setImpressionOrder(int impressionOrder) { this.impressionOrder = impressionOrder; }
    public int getImpressionType() { return impressionType; }
    public void setImpressionType(int impressionType) { this.impressionType = impressionType; }
    /**
     * todayImpTimes and totalImpTimes are kept separately, and nothing here resets the daily count
     * or adds it to the total.
     */
    public int getTodayImpTimes() { return todayImpTimes; }
    public void setTodayImpTimes(int todayImpTimes) { this.todayImpTimes = todayImpTimes; }
    public int getTotalImpTimes() { return totalImpTimes; }
    public void setTotalImpTimes(int totalImpTimes) { this.totalImpTimes = totalImpTimes; }
    /**
     * Keeps the spelling of its field, so calling code must use that exact name.
     */
    public Boolean getIsCilckSame() { return isCilckSame; }
    public void setIsCilckSame(Boolean isCilckSame) { this.isCilckSame = isCilckSame; }
    public Boolean getIsSameResource() { return isSameResource; }
    public void setIsSameResource(Boolean isSameResource) { this.isSameResource = isSameResource; }
    /**
     * Returns null when the flag was never set, so only a true or false value means a caller set
     * it.
     */
    public Boolean getIsShowWithView() { return isShowWithView; }
    public void setIsShowWithView(Boolean isShowWithView) { this.isShowWithView = isShowWithView; }
    public boolean isInstall() { return install; }
    public void setInstall(boolean install) { this.install = install; }
    public boolean isOpenShare() { return openShare; }
    public void setOpenShare(boolean openShare) { this.openShare = openShare; }
    public boolean isSingleAdOpenShare() { return singleAdOpenShare; }
    public void setSingleAdOpenShare(boolean singleAdOpenShare) { this.singleAdOpenShare = singleAdOpenShare; }
    public boolean isSourceRequestUpload() { return sourceRequestUpload; }
    public void setSourceRequestUpload(boolean sourceRequestUpload) { this.sourceRequestUpload = sourceRequestUpload; }
    public int getTargetAdWorkerHashCode() { return targetAdWorkerHashCode; }
    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) { this.targetAdWorkerHashCode = targetAdWorkerHashCode; }
    /**
     * Returns the live object, so puts through the result change this bean's data.
     */
    public JSONObject getEventDataJsonObject() { return eventDataJsonObject; }
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) { this.eventDataJsonObject = eventDataJsonObject; }
}
