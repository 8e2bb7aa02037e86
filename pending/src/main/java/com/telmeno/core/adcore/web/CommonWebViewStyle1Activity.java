package com.telmeno.core.adcore.web;

// SKELETON
public class CommonWebViewStyle1Activity  {
}
