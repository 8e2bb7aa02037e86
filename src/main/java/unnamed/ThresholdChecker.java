/*
 * Decides whether a price string is high enough, trying two rules against a cached config. First,
 * the earliest history period whose start/end range contains config.currentTime supplies an ecpm
 * floor, and a price at or above it passes. Otherwise the last recentTimes entries of
 * config.recentValues are averaged and scaled, and the price must meet that result. A null config,
 * or neither rule passing, gives false. The calls made under isDebug have no effect on the result.
 */
package unnamed;

import com.syvetor.basis.componentprovider.config.CachedConfigStore;
import com.syvetor.basis.componentprovider.config.ThresholdConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ThresholdChecker {
    private static final String decodedTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isEligible(List<VideoPlayStats> historyList, RecentStats recentData, String currentPrice) {
        if (AppContextHolder.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (historyList != null) {
                historyList.toString();
            }

            if (recentData != null) {
                recentData.toString();
            }
        }

        // With no cached config, both rules are skipped and the method returns false.
        ThresholdConfig config = CachedConfigStore.loadConfig();
        if (config != null) {
            String configInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString();

            if (historyList != null) {
                long checkTime = config.currentTime;
                Iterator<VideoPlayStats> iterator = historyList.iterator();

                while (iterator.hasNext()) {
                    VideoPlayStats match = iterator.next();
                    // Both ends are inclusive: a period running from 100 to 200 matches a
                    // currentTime of 100 or 200.
                    if (match.startVideoTimes <= checkTime && checkTime <= match.endVideoTimes) {
                        if (AppContextHolder.isDebug()) {
                            String matchInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + match.toString();
                        }

                        try {
                            // A null or malformed price or ecpm throws here. The exception is
                            // caught and the loop breaks, so the recent-average rule is still
                            // tried.
                            BigDecimal priceVal = new BigDecimal(currentPrice);
                            BigDecimal thresholdVal = new BigDecimal(match.ecpm);
                            // compareTo ignores scale, so a price of "1.50" against an ecpm of
                            // "1.5" counts as equal and passes.
                            if (priceVal.compareTo(thresholdVal) >= 0) {
                                if (AppContextHolder.isDebug()) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }

                                return true;
                            }
                        } catch (Exception ignored) {
                        }
                        // only the first period containing the current time is checked
                        break;
                    }
                }
            }

            if (AppContextHolder.isDebug()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            if (recentData != null) {
                String joinedPrices = config.recentValues;
                if (joinedPrices != null) {
                    List<String> priceList = Arrays.asList(joinedPrices.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    int requiredCount = recentData.recentTimes;
                    if (AppContextHolder.isDebug()) {
                        String countInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + priceList.size();
                    }

                    // With fewer stored prices than recentTimes requires, the average rule is
                    // skipped entirely.
                    if (priceList.size() >= requiredCount) {
                        if (AppContextHolder.isDebug()) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        int currentCount = priceList.size();
                        if (currentCount > requiredCount) {
                            // Keeps only the newest entries: with 5 values and 3 required,
                            // subList(2, 5) keeps the last three.
                            priceList = priceList.subList(currentCount - requiredCount, priceList.size());
                        }

                        BigDecimal priceSum = new BigDecimal(0);

                        for (String priceStr : priceList) {
                            priceSum = priceSum.add(new BigDecimal(priceStr));
                        }

                        try {
                            // The quotient keeps the sum's scale: "3.0", "3.5" and "3.5" sum to
                            // 10.0, and 10.0 divided by 3 gives 3.3. Integer entries "1", "2" and
                            // "2" give 5 divided by 3, which rounds HALF_UP to 2.
                            BigDecimal average = priceSum.divide(new BigDecimal(priceList.size()), RoundingMode.HALF_UP);
                            // If beyondPercent or the decoded factor fails to parse, the exception
                            // is caught and the method falls through to return false.
                            BigDecimal multiplier = new BigDecimal(recentData.beyondPercent).multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            BigDecimal dynamicThreshold = average.multiply(multiplier);
                            if (AppContextHolder.isDebug()) {
                                String thresholdInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + dynamicThreshold.toString();
                            }

                            BigDecimal currentVal = new BigDecimal(currentPrice);
                            // A price exactly equal to the computed threshold passes.
                            if (currentVal.compareTo(dynamicThreshold) >= 0) {
                                if (AppContextHolder.isDebug()) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }

                                return true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }

        if (AppContextHolder.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Reached when the config is missing, no rule applies, or every applicable rule failed or
        // threw.
        return false;
    }
}
