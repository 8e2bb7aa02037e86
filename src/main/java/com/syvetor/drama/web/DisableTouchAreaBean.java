package com.syvetor.drama.web;

// An area of the floating page (dp) that takes touches; filled by fastjson from the page's message.
public class DisableTouchAreaBean {
    public float x;
    public float y;
    public float w;
    public float h;
}
