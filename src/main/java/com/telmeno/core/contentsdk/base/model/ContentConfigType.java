package com.telmeno.core.contentsdk.base.model;

// Content config types as the server names them.
public enum ContentConfigType {
    INFO("info"), HOT_SEARCH("hot_search");

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
