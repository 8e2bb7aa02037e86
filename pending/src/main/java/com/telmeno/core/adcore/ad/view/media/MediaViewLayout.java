package com.telmeno.core.adcore.ad.view.media;

// SKELETON
public class MediaViewLayout  {
}
