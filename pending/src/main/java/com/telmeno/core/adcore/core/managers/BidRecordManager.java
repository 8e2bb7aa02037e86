package com.telmeno.core.adcore.core.managers;

// SKELETON
public class BidRecordManager  {
}
