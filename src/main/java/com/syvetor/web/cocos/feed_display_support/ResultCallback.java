package com.syvetor.web.cocos.feed_display_support;

/** Answers a page's call with a JSON string. */
public interface ResultCallback {
    void call(String result);
}
