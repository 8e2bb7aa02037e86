package com.telmeno.core.adcore.ad.view;

// SKELETON
public class CircleProgressView2  {
}
