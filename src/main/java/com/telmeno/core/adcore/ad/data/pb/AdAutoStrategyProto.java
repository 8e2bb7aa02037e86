/*
 * Declares the schema of an ad auto strategy response and gives read-only typed views of it. The
 * proto3 file is built once from the spec strings in FILE. Each nested class wraps one
 * DynamicMessage of that file and reads fields by name through the PbMessage helpers. Data goes
 * down from the response to two lists of AdAutoStrategy, then to each strategy's
 * AdAutoStrategyTable list, then to each table's AdAutoStrategyDetail list and platform strings.
 */
package com.telmeno.core.adcore.ad.data.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ProtocolStringList;

import java.util.List;

// Automatic ecpm strategies of the ad positions.
public final class AdAutoStrategyProto {
    /**
     * Built during class initialization, so a spec error makes PbMessage.file throw
     * IllegalStateException and the class cannot load. Message-typed fields such as AdAutoStrategy
     * are resolved by name within this one file, so each referenced type must be declared here, in
     * any order. The field names written here are the exact strings the getters below pass to str,
     * i32, i64, dbl, list and strings.
     */
    private static final Descriptors.FileDescriptor FILE = PbMessage.file("ad_auto_strategy.proto", "adcore",
            "AdAutoStrategyResponse: *auto_strategies 1 AdAutoStrategy; *auto_v2_strategies 2 AdAutoStrategy",
            "AdAutoStrategy: auto_strategy_id 1 string; ad_position_type 2 int32; *ad_auto_strategy_tables 3 AdAutoStrategyTable",
            "AdAutoStrategyTable: abscissa 1 int32; bid_price_high 2 int64; bid_price_low 3 int64; *auto_strategy_details 4 AdAutoStrategyDetail; *ad_platforms 5 string",
            "AdAutoStrategyDetail: ecpm_gap_high 1 int64; ecpm_gap_low 2 int64; ordinate 3 int32; probability 4 double");

    private AdAutoStrategyProto() {
    }

    /**
     * Looks up a message type of FILE by its short name. The nested classes call it from their
     * static fields and builders, and that first call forces this class to initialize, so FILE is
     * built before any lookup.
     */
    static Descriptors.Descriptor type(String name) {
        return FILE.findMessageTypeByName(name);
    }

    public static final class AdAutoStrategyResponse extends PbMessage<AdAutoStrategyResponse, PbMessage.Plain<AdAutoStrategyResponse>> {
        /**
         * Shared empty instance: every list read from it is empty, since it wraps the default
         * DynamicMessage of the type.
         */
        private static final AdAutoStrategyResponse DEFAULT = new AdAutoStrategyResponse(DynamicMessage.getDefaultInstance(type("AdAutoStrategyResponse")));

        AdAutoStrategyResponse(DynamicMessage m) {
            super(m);
        }

        public static AdAutoStrategyResponse getDefaultInstance() {
            return DEFAULT;
        }

        @Override
        protected Plain<AdAutoStrategyResponse> newBuilder0() {
            // Each call gives a fresh builder for this descriptor; the constructor reference is
            // how built or parsed DynamicMessages come back as AdAutoStrategyResponse.
            return new Plain<>(type("AdAutoStrategyResponse"), AdAutoStrategyResponse::new);
        }

        @Override
        protected AdAutoStrategyResponse wrap(DynamicMessage m) {
            return new AdAutoStrategyResponse(m);
        }

        public List<AdAutoStrategy> getAutoStrategiesList() {
            // Wraps each element anew on every call and returns a new ArrayList, so adding to or
            // removing from it does not change the message.
            return list("auto_strategies", AdAutoStrategy::new);
        }

        public List<AdAutoStrategy> getAutoV2StrategiesList() {
            return list("auto_v2_strategies", AdAutoStrategy::new);
        }
    }

    public static final class AdAutoStrategy extends PbMessage<AdAutoStrategy, PbMessage.Plain<AdAutoStrategy>> {
        AdAutoStrategy(DynamicMessage m) {
            super(m);
        }

        @Override
        protected Plain<AdAutoStrategy> newBuilder0() {
            return new Plain<>(type("AdAutoStrategy"), AdAutoStrategy::new);
        }

        @Override
        protected AdAutoStrategy wrap(DynamicMessage m) {
            return new AdAutoStrategy(m);
        }

        public String getAutoStrategyId() {
            return str("auto_strategy_id");
        }

        public int getAdPositionType() {
            // Proto3 scalar: an unset field reads as 0, as with the other int and long getters
            // here.
            return i32("ad_position_type");
        }

        public List<AdAutoStrategyTable> getAdAutoStrategyTablesList() {
            return list("ad_auto_strategy_tables", AdAutoStrategyTable::new);
        }
    }

    public static final class AdAutoStrategyTable extends PbMessage<AdAutoStrategyTable, PbMessage.Plain<AdAutoStrategyTable>> {
        AdAutoStrategyTable(DynamicMessage m) {
            super(m);
        }

        @Override
        protected Plain<AdAutoStrategyTable> newBuilder0() {
            return new Plain<>(type("AdAutoStrategyTable"), AdAutoStrategyTable::new);
        }

        @Override
        protected AdAutoStrategyTable wrap(DynamicMessage m) {
            return new AdAutoStrategyTable(m);
        }

        public int getAbscissa() {
            return i32("abscissa");
        }

        public long getBidPriceHigh() {
            return i64("bid_price_high");
        }

        public long getBidPriceLow() {
            return i64("bid_price_low");
        }

        public List<AdAutoStrategyDetail> getAutoStrategyDetailsList() {
            return list("auto_strategy_details", AdAutoStrategyDetail::new);
        }

        public ProtocolStringList getAdPlatformsList() {
            // Builds a new string list from the repeated field on each call.
            return strings("ad_platforms");
        }
    }

    public static final class AdAutoStrategyDetail extends PbMessage<AdAutoStrategyDetail, PbMessage.Plain<AdAutoStrategyDetail>> {
        AdAutoStrategyDetail(DynamicMessage m) {
            super(m);
        }

        @Override
        protected Plain<AdAutoStrategyDetail> newBuilder0() {
            return new Plain<>(type("AdAutoStrategyDetail"), AdAutoStrategyDetail::new);
        }

        @Override
        protected AdAutoStrategyDetail wrap(DynamicMessage m) {
            return new AdAutoStrategyDetail(m);
        }

        public long getEcpmGapHigh() {
            return i64("ecpm_gap_high");
        }

        public long getEcpmGapLow() {
            return i64("ecpm_gap_low");
        }

        public int getOrdinate() {
            return i32("ordinate");
        }

        public double getProbability() {
            // An unset probability reads as 0.0.
            return dbl("probability");
        }
    }
}
