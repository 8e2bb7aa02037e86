package com.telmeno.core.adcore.web;

// SKELETON
public class CommonWebViewActivity  {
}
