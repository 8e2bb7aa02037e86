package com.telmeno.core.adcore.ad.statistics.bean;

// SKELETON
public class StatisticsEventBean extends StatisticsBean {
}
