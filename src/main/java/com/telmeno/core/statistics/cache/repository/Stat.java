package com.telmeno.core.statistics.cache.repository;

// A stored statistics event waiting for upload.
public class Stat {
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    /** Handed to an upload. */
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + "#" + sessionId;
    }
}
