package com.telmeno.core.adcore.ad.utils;

// SKELETON
public class li1llI1ll  {
}
