package com.telmeno.core.adcore.ad.statistics.bean;

// Base of the statistics beans; their @JSONField fields are what gets reported.
public class StatisticsBean {
}
