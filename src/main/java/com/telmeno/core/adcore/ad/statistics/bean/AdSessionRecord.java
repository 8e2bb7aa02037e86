/*
 * Holds the facts of one ad load session as plain fields with getters and setters: ids, strategy,
 * status and errors, source, ecpm and bid, timings and extra JSON. A second group of getters
 * offers other names for some fields and derives a response time and a session duration, and
 * buildPayload copies a chosen subset into a JSONObject. Nothing is checked on set, so values are
 * stored as given.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

// Statistics of one AdWorker load session of a position (filled by AdLoadController).
public class AdSessionRecord {

    private String positionId;
    private String requestId;
    private String reqSessionId;
    private String sessionId;
    private String sessionToken;
    private int sessionType;
    private String posName;
    private int positionType;
    private String positionTypeName;
    private String vAdPosId;
    private String vPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String configSource;
    private String strategyId;
    private int strategyMode;
    private int strategyType;
    private int priority;
    /**
     * status, statusCode, responseCode and errorCode are separate ints that start at 0, and
     * setting one never changes another.
     */
    private int status;
    private int statusCode;
    private int responseCode;
    private int errorCode;
    private String errorMessage;
    private boolean success;
    /**
     * sourceId is written to the payload as source_id and is also read through getLastSourceId.
     */
    private String sourceId;
    private String sourceName;
    private String sourceType;
    /**
     * The JSON fields hold the JSONObject reference as set, so changes made to that object later
     * show in the record.
     */
    private JSONObject sourceExtra;
    private String overrideId;
    private String overrideName;
    /**
     * The three indexes start at -1, so a record whose indexes were never set can be told apart
     * from one whose index is 0.
     */
    private int chainIndex = -1;
    private int bestIndex = -1;
    private int findIndex = -1;
    private boolean loaderAttached;
    private double ecpm;
    private double ecpmReveal;
    /**
     * bidPrice starts at -1 while ecpm starts at 0, so buildPayload writes -1 for a session that
     * never set a bid.
     */
    private double bidPrice = -1;
    private String bidRange;
    private String bidSourceId;
    /**
     * elapsedTime serves both as the cost time and as the fallback in getSessionDuration.
     */
    private long elapsedTime;
    private long requestTime;
    private long successTime;
    /**
     * recordTime is a boxed Long and stays null until set, unlike the other times, which start at
     * 0.
     */
    private Long recordTime;
    private long startTime;
    private long endTime;
    private long showTime;
    private long adLoadTime;
    private int retryCount;
    private int adMode;
    private int adType;
    private String adDetail;
    private String adRequestInfo;
    private JSONObject commonParams;
    private JSONObject payload;

    /**
     * Each accessor pair reads or writes one field directly, with no copy, null check or range
     * check.
     */
    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getRequestId() { return requestId; }
    public void setRequestId(String requestId) { this.requestId = requestId; }
    public String getReqSessionId() { return reqSessionId; }
    public void setReqSessionId(String reqSessionId) { this.reqSessionId = reqSessionId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getSessionToken() { return sessionToken; }
    public void setSessionToken(String sessionToken) { this.sessionToken = sessionToken; }
    public int getSessionType() { return sessionType; }
    public void setSessionType(int sessionType) { this.sessionType = sessionType; }
    public String getPosName() { return posName; }
    public void setPosName(String posName) { this.posName = posName; }
    public int getPositionType() { return positionType; }
    public void setPositionType(int positionType) { this.positionType = positionType; }
    public String getPositionTypeName() { return positionTypeName; }
    public void setPositionTypeName(String positionTypeName) { this.positionTypeName = positionTypeName; }
    public String getVAdPosId() { return vAdPosId; }
    public void setVAdPosId(String vAdPosId) { this.vAdPosId = vAdPosId; }
    public String getVPosName() { return vPosName; }
    public void setVPosName(String vPosName) { this.vPosName = vPosName; }
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public String getStgName() { return stgName; }
    public void setStgName(String stgName) { this.stgName = stgName; }
    public String getCrowdId() { return crowdId; }
    public void setCrowdId(String crowdId) { this.crowdId = crowdId; }
    public String getConfigSource() { return configSource; }
    public void setConfigSource(String configSource) { this.configSource = configSource; }
    public String getStrategyId() { return strategyId; }
    public void setStrategyId(String strategyId) { this.strategyId = strategyId; }
    public int getStrategyMode() { return strategyMode; }
    public void setStrategyMode(int strategyMode) { this.strategyMode = strategyMode; }
    public int getStrategyType() { return strategyType; }
    public void setStrategyType(int strategyType) { this.strategyType = strategyType; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getStatusCode() { return statusCode; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public int getResponseCode() { return responseCode; }
    public void setResponseCode(int responseCode) { this.responseCode = responseCode; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public String getSourceType() { return sourceType; }
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
    public JSONObject getSourceExtra() { return sourceExtra; }
    public void setSourceExtra(JSONObject sourceExtra) { this.sourceExtra = sourceExtra; }
    public String getOverrideId() { return overrideId; }
    public void setOverrideId(String overrideId) { this.overrideId = overrideId; }
    public String getOverrideName() { return overrideName; }
    public void setOverrideName(String overrideName) { this.overrideName = overrideName; }
    public int getChainIndex() { return chainIndex; }
    public void setChainIndex(int chainIndex) { this.chainIndex = chainIndex; }
    public int getBestIndex() { return bestIndex; }
    public void setBestIndex(int bestIndex) { this.bestIndex = bestIndex; }
    public int getFindIndex() { return findIndex; }
    public void setFindIndex(int findIndex) { this.findIndex = findIndex; }
    public boolean isLoaderAttached() { return loaderAttached; }
    public void setLoaderAttached(boolean loaderAttached) { this.loaderAttached = loaderAttached; }
    public double getEcpm() { return ecpm; }
    public void setEcpm(double ecpm) { this.ecpm = ecpm; }
    public double getEcpmReveal() { return ecpmReveal; }
    public void setEcpmReveal(double ecpmReveal) { this.ecpmReveal = ecpmReveal; }
    public double getBidPrice() { return bidPrice; }
    public void setBidPrice(double bidPrice) { this.bidPrice = bidPrice; }
    public String getBidRange() { return bidRange; }
    public void setBidRange(String bidRange) { this.bidRange = bidRange; }
    public String getBidSourceId() { return bidSourceId; }
    public void setBidSourceId(String bidSourceId) { this.bidSourceId = bidSourceId; }
    public long getElapsedTime() { return elapsedTime; }
    public void setElapsedTime(long elapsedTime) { this.elapsedTime = elapsedTime; }
    public long getRequestTime() { return requestTime; }
    public void setRequestTime(long requestTime) { this.requestTime = requestTime; }
    public long getSuccessTime() { return successTime; }
    public void setSuccessTime(long successTime) { this.successTime = successTime; }
    /**
     * May return null, and unboxing that null into a long throws NullPointerException.
     */
    public Long getRecordTime() { return recordTime; }
    public void setRecordTime(Long recordTime) { this.recordTime = recordTime; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public long getShowTime() { return showTime; }
    public void setShowTime(long showTime) { this.showTime = showTime; }
    public long getAdLoadTime() { return adLoadTime; }
    public void setAdLoadTime(long adLoadTime) { this.adLoadTime = adLoadTime; }
    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public int getAdMode() { return adMode; }
    public void setAdMode(int adMode) { this.adMode = adMode; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public String getAdDetail() { return adDetail; }
    public void setAdDetail(String adDetail) { this.adDetail = adDetail; }
    public String getAdRequestInfo() { return adRequestInfo; }
    public void setAdRequestInfo(String adRequestInfo) { this.adRequestInfo = adRequestInfo; }
    public JSONObject getCommonParams() { return commonParams; }
    public void setCommonParams(JSONObject commonParams) { this.commonParams = commonParams; }
    public JSONObject getPayload() { return payload; }
    public void setPayload(JSONObject payload) { this.payload = payload; }

    /**
     * From here on the getters read existing fields under other names: getPlacementId and
     * getAdPosition both give positionId, and getPrimaryId and getPrimaryName give vAdPosId and
     * vPosName.
     */
    public String getPlacementId() { return positionId; }
    public String getPlacementName() { return posName; }
    public String getAdPosition() { return positionId; }
    public String getPrimaryId() { return vAdPosId; }
    public String getPrimaryName() { return vPosName; }
    /**
     * Returns the sourceId field as it is; no list of earlier sources is kept.
     */
    public String getLastSourceId() { return sourceId; }
    public double getAdEcpm() { return ecpm; }
    /**
     * Gives bidPrice, not ecpm, so it is -1 until a bid price is set.
     */
    public double getAdPrice() { return bidPrice; }
    /**
     * getConfigStatus and getResultCode are status and statusCode under other names; no derived
     * getter reads responseCode.
     */
    public int getConfigStatus() { return status; }
    public int getResultCode() { return statusCode; }
    /**
     * Uses successTime when it is above zero, else requestTime. Example: successTime 0 and
     * requestTime 1200 give 1200, while successTime 1500 gives 1500.
     */
    public long getResponseTime() { return successTime > 0 ? successTime : requestTime; }
    public long getCostTime() { return elapsedTime; }
    /**
     * When endTime is after startTime, the difference is used, else the stored elapsedTime.
     * Example: start 1000 and end 1800 give 800, while start 1000 and end 0 fall back to
     * elapsedTime.
     */
    public long getSessionDuration() { return endTime > startTime ? endTime - startTime : elapsedTime; }

    /** Code of the session for a session type. */
    public String getSessionCode(int type) {
        // Joins sessionId and the type with an underscore, and a null sessionId gives the text
        // null. Example: session s1 and type 2 give s1_2.
        return sessionId + "_" + type;
    }

    public boolean isErrorMessageMatch(int code) {
        // Only errorCode is compared with the given code; errorMessage is not read.
        return errorCode == code;
    }

    /** The record as json for the result report. */
    public JSONObject buildPayload() {
        // Builds a new object on each call, so changing the returned JSON does not touch the
        // stored payload field.
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so unset ids such as requestId are
            // left out of the output instead of being written as null.
            json.put("position_id", positionId);
            json.put("request_id", requestId);
            json.put("source_id", sourceId);
            json.put("status", status);
            json.put("success", success);
            // put with a double throws JSONException on NaN or infinite values, and the catch then
            // ends the copy, so the keys after the failing one are missing.
            json.put("ecpm", ecpm);
            json.put("bid_price", bidPrice);
            json.put("find_index", findIndex);
            json.put("chain_index", chainIndex);
            json.put("elapsed", elapsedTime);
        } catch (Exception ignored) {
        }
        // The partly filled object is returned even after an exception, so the result is never
        // null.
        return json;
    }
}
