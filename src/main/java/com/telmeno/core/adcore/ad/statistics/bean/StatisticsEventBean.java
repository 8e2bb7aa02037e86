package com.telmeno.core.adcore.ad.statistics.bean;

// Statistics bean of a generic ad event (reported by AdStatisticsReporter.reportAdBean).
public class StatisticsEventBean extends StatisticsBean {
}
