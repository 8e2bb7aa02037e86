package com.telmeno.core.base.common.ad;

// Where an ad page was entered from: entrance (scene) and source (position).
public class SceneAdPath {
    private final String entrance;
    private final String source;

    public SceneAdPath(String entrance, String source) {
        this.entrance = entrance;
        this.source = source;
    }

    public String getEntrance() { return entrance; }
    public String getSource() { return source; }
}
