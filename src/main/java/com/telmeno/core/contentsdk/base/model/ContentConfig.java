/*
 * Holds the configuration of one content placement: ids, platform, type, style, channel list and
 * ad codes. Five ad-code fields are mapped to differently named JSON keys for fastjson, and the
 * class is Serializable. getChannelId reduces channelIds to a single int with a default, and
 * getSessionId creates a session id on first use and keeps it until setSessionId replaces it.
 */
package com.telmeno.core.contentsdk.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;
import java.util.List;

import unnamed.StatsReporter;

public class ContentConfig implements Serializable {

    public String audienceId;
    public String prdId;

    public String stgId;
    public String sourceId;
    public String platform;
    public String contentPosId;
    public String adPosId;
    public String contentPosName;
    public String type;
    public String style;
    public List<String> channelIds;

    public String promoteId;

    /**
     * Each annotated field is read from and written to JSON under the key in its annotation, not
     * under the field name; for example the key baseBannerAdvertisingId fills csjAdCodeBannerId.
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;


    /**
     * Cached session id; while it is null or empty, the next getSessionId call generates a new
     * one.
     */
    private String mSessionId;
    /**
     * Returns the first entry of channelIds as an int, or 1090 when the list is null or empty,
     * when that entry is null or empty, or when it does not parse; later entries are never read.
     * For example ["12", "7"] gives 12 and ["abc"] gives 1090.
     */
    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        int retCode = 1090;
        if (channelIds !=null && !channelIds.isEmpty()) {
            String id = channelIds.get(0);
            if (TextUtils.isEmpty(id)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1699524444174L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return retCode;
            }
            try {
                // Integer.parseInt accepts a leading sign but not spaces, so " 12" also fails and
                // retCode stays 1090.
                retCode = Integer.parseInt(id);
            }catch (Exception e) {
                // not a number: keep the default channel id
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return retCode;
    }

    /**
     * Generates the id once and stores it, so repeated calls return the same value; an empty id
     * stored through setSessionId is treated like null and replaced.
     */
    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = StatsReporter.createUniqueId();
        }
        String sessionId = mSessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return sessionId;
    }

    /**
     * Replaces the cached id; passing null or an empty string makes the next getSessionId call
     * generate a fresh one.
     */
    public void setSessionId(String mSessionId) {
        long startTime = System.currentTimeMillis();
        this.mSessionId = mSessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
