package com.telmeno.core.statistics.third_party;

// StatisticsUploader under another name.
public final class ThirdPartyStatistics extends StatisticsUploader {
    private ThirdPartyStatistics() {
    }
}
