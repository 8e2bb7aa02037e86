/*
 * Carries the ids that configure one scene placement: two ad ids, a general id, a place id, a
 * scene id and a platform name. The fields are public and the class is Serializable, so callers
 * may set them directly. Each getter returns its field unchanged, with no validation or default,
 * so an unset field yields null.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

public class SceneConfig implements Serializable {

    public String adId;
    public String adInsertId;
    public String id;
    public String placeId;
    /**
     * Plain string with no check against the ContentPlatform constants; any value, including null,
     * is kept as given.
     */
    public String platformName;
    public String sceneId;


    /**
     * Copies the field into a local before returning, so the result is the value read at the start
     * of the call.
     */
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String value = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444176L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    public String getAdInsertId() {
        long startTime = System.currentTimeMillis();
        String value = adInsertId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444176L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    public String getId() {
        long startTime = System.currentTimeMillis();
        String value = id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444176L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    public String getPlaceId() {
        long startTime = System.currentTimeMillis();
        String value = placeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444176L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String value = platformName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444176L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String value = sceneId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524444176L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }
}
