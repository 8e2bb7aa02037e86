/*
 * Describes one ad request. The position id is fixed at construction, a random request id is made
 * per instance, and session, event, scene and product ids are optional extras. AdWorker reads the
 * ad id and the product id, and uses the ad id when the product id is null.
 */
package com.telmeno.core.base.common.ad;

import java.util.UUID;

// One ad request: the ad position id and the ids its statistics carry.
public class SceneAdRequest {
    private final String adId;
    /**
     * Made fresh for each instance, so two requests for one position still have different request
     * ids.
     */
    private final String requestId = UUID.randomUUID().toString();
    private String sessionId;
    private String eid;
    private String sceneType;
    private String sceneName;
    private String adProductId;

    public SceneAdRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() { return adId; }
    public String getRequestId() { return requestId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getEid() { return eid; }
    public void setEid(String eid) { this.eid = eid; }
    public String getSceneType() { return sceneType; }
    public void setSceneType(String sceneType) { this.sceneType = sceneType; }
    public String getSceneName() { return sceneName; }
    public void setSceneName(String sceneName) { this.sceneName = sceneName; }
    public String getAdProductId() { return adProductId; }
    public void setAdProductId(String adProductId) { this.adProductId = adProductId; }
}
