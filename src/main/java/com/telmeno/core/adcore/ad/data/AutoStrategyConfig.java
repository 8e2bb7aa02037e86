/*
 * Plain holder of automatic ecpm strategies in three levels: tables for each position type, price
 * bands for each table and ecpm-gap probabilities for each band. Fields are filled through setters
 * and stay null or zero until set.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

// Automatic ecpm strategies of the ad positions (converted from AdAutoStrategyProto).
public class AutoStrategyConfig {

    /**
     * Two separate lists of the same table type; either one is null until set.
     */
    private ArrayList<AutoStrategyConfigTables> autoStrategies;
    private ArrayList<AutoStrategyConfigTables> autoV2Strategies;

    public ArrayList<AutoStrategyConfigTables> getAutoStrategies() { return autoStrategies; }
    /**
     * The setters keep the list passed in, not a copy, so later changes to that list show here.
     */
    public void setAutoStrategies(ArrayList<AutoStrategyConfigTables> autoStrategies) { this.autoStrategies = autoStrategies; }
    public ArrayList<AutoStrategyConfigTables> getAutoV2Strategies() { return autoV2Strategies; }
    public void setAutoV2Strategies(ArrayList<AutoStrategyConfigTables> autoV2Strategies) { this.autoV2Strategies = autoV2Strategies; }

    // Strategy of one position type.
    public static class AutoStrategyConfigTables {
        private String autoStrategyId;
        /**
         * The position type this strategy applies to, as an int code.
         */
        private int adPositionType;
        /**
         * The price bands of this table, in the order they were set.
         */
        private ArrayList<AutoStrategyConfigItem> adAutoStrategyTables;

        public String getAutoStrategyId() { return autoStrategyId; }
        public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }
        public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
        public void setAdAutoStrategyTables(ArrayList<AutoStrategyConfigItem> adAutoStrategyTables) { this.adAutoStrategyTables = adAutoStrategyTables; }
    }

    // One price band of a strategy.
    public static class AutoStrategyConfigItem {
        /**
         * Band limits and details are stored as given; no order between bidPriceLow and
         * bidPriceHigh is enforced here.
         */
        private int abscissa;
        private int bidPriceHigh;
        private int bidPriceLow;
        private ArrayList<EcpmInterval> autoStrategyDetails;
        /**
         * Ad platforms of the band as strings; null until set.
         */
        private List<String> adPlatforms;

        public void setAbscissa(int abscissa) { this.abscissa = abscissa; }
        public void setBidPriceHigh(int bidPriceHigh) { this.bidPriceHigh = bidPriceHigh; }
        public void setBidPriceLow(int bidPriceLow) { this.bidPriceLow = bidPriceLow; }
        public void setAutoStrategyDetails(ArrayList<EcpmInterval> autoStrategyDetails) { this.autoStrategyDetails = autoStrategyDetails; }
        public void setAdPlatforms(List<String> adPlatforms) { this.adPlatforms = adPlatforms; }
    }

    // Probability of an ecpm gap.
    public static class EcpmInterval {
        /**
         * Gap limits are ints and the probability is a double; all are stored without checks.
         */
        private int ecpmGapHigh;
        private int ecpmGapLow;
        private int ordinate;
        private double probability;

        public void setEcpmGapHigh(int ecpmGapHigh) { this.ecpmGapHigh = ecpmGapHigh; }
        public void setEcpmGapLow(int ecpmGapLow) { this.ecpmGapLow = ecpmGapLow; }
        public void setOrdinate(int ordinate) { this.ordinate = ordinate; }
        public void setProbability(double probability) { this.probability = probability; }
    }
}
