package com.telmeno.core.adcore.ad.view;

// SKELETON
public class AdMarqueeView  {
}
