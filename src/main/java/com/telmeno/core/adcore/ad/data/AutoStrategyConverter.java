/*
 * Converts a protobuf auto-strategy response into an AutoStrategyConfig object tree, and renders a
 * short text summary of such a config. convert walks both the V1 and V2 strategy lists of the
 * response and turns each strategy into an AutoStrategyConfigTables. Each strategy's tables are
 * mapped by convertTables, which hands each table's detail list to convertDetails to build
 * EcpmInterval entries. The V1 loop and convertStrategy apply the same field mapping. Every method
 * is static and keeps no state, so calls may come in any order.
 */
package com.telmeno.core.adcore.ad.data;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyConverter {

    /**
     * Returns null, not an empty list, when the proto list is null or empty, so callers reading
     * AutoStrategyConfigItem lists must handle null. Otherwise the result holds one item per
     * table, in proto order.
     */
    private static ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> tableList) {
        long startTime = System.currentTimeMillis();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> items = null;
        if (tableList != null && tableList.size()>0) {
            items = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyTable table: tableList) {
                AutoStrategyConfig.AutoStrategyConfigItem item = new AutoStrategyConfig.AutoStrategyConfigItem();
                item.setAbscissa(table.getAbscissa());
                // Both bid prices are narrowed by the (int) cast, so a value outside int range is
                // not kept unchanged.
                item.setBidPriceHigh((int) table.getBidPriceHigh());
                item.setBidPriceLow((int) table.getBidPriceLow());
                // Details are converted here for each table, so each item gets its own interval
                // list, which is null when the table has no details.
                item.setAutoStrategyDetails(convertDetails(table.getAutoStrategyDetailsList()));
                item.setAdPlatforms(table.getAdPlatformsList());
                items.add(item);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * Follows the same null-for-empty rule as convertTables: a null or empty detail list yields
     * null. Each detail becomes one EcpmInterval in proto order. Ordinate and probability are
     * copied as they are, while the two ecpm gap bounds go through an (int) cast.
     */
    private static ArrayList<AutoStrategyConfig.EcpmInterval> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> detailList) {
        long startTime = System.currentTimeMillis();
        ArrayList<AutoStrategyConfig.EcpmInterval> intervals = null;
        if (detailList != null && detailList.size()>0) {
            intervals = new ArrayList<>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail detail: detailList) {
                AutoStrategyConfig.EcpmInterval eInterval = new AutoStrategyConfig.EcpmInterval();
                eInterval.setEcpmGapHigh((int) detail.getEcpmGapHigh());
                eInterval.setEcpmGapLow((int) detail.getEcpmGapLow());
                eInterval.setOrdinate(detail.getOrdinate());
                eInterval.setProbability(detail.getProbability());
                intervals.add(eInterval);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intervals;
    }

    /**
     * Builds a new config on every call, and response must not be null because it is dereferenced
     * at once. Unlike the helpers, a non-null but empty strategy list still sets an empty list on
     * the config, so an empty section reads as size 0, not null. For example, a response with two
     * V1 strategies and none in V2 yields two V1 tables and an empty V2 list.
     */
    public static AutoStrategyConfig convert(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long startTime = System.currentTimeMillis();
        AutoStrategyConfig autoStrategyConfig = new AutoStrategyConfig();

        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategyList = response.getAutoStrategiesList();
        if (autoStrategyList != null) {

            ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> tables = new ArrayList<>();
            // The list is attached before it is filled, so the loop's adds land directly in the
            // config.
            autoStrategyConfig.setAutoStrategies(tables);

            for (AdAutoStrategyProto.AdAutoStrategy strategy : autoStrategyList) {

                AutoStrategyConfig.AutoStrategyConfigTables table = new AutoStrategyConfig.AutoStrategyConfigTables();
                table.setAutoStrategyId(strategy.getAutoStrategyId());
                table.setAdPositionType(strategy.getAdPositionType());
                table.setAdAutoStrategyTables(convertTables(strategy.getAdAutoStrategyTablesList()));
                tables.add(table);
            }
        }
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategyV2List = response.getAutoV2StrategiesList();
        if (autoStrategyV2List != null) {

            ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> tables = new ArrayList<>();
            autoStrategyConfig.setAutoV2Strategies(tables);

            for (AdAutoStrategyProto.AdAutoStrategy strategy : autoStrategyV2List) {
                // V2 entries go through convertStrategy, which repeats the V1 loop's mapping field
                // for field.
                tables.add(convertStrategy(strategy));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoStrategyConfig;
    }
    /**
     * Converts a single strategy on its own. The tables list it sets is null when the strategy has
     * no tables, following convertTables.
     */
    public static AutoStrategyConfig.AutoStrategyConfigTables convertStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        long startTime = System.currentTimeMillis();
        AutoStrategyConfig.AutoStrategyConfigTables table = new AutoStrategyConfig.AutoStrategyConfigTables();
        table.setAutoStrategyId(strategy.getAutoStrategyId());
        table.setAdPositionType(strategy.getAdPositionType());
        table.setAdAutoStrategyTables(convertTables(strategy.getAdAutoStrategyTablesList()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return table;
    }
    /**
     * config must be non-null. A null V1 or V2 list counts as zero. The text is built as a prefix,
     * a separator and the total count. Only when that total is above zero does it go on to an
     * opening piece, each listed strategy id followed by a separator, and a closing piece.
     */
    public static String describeConfig(AutoStrategyConfig config) {
        long startTime = System.currentTimeMillis();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> v1Strategies = config.getAutoStrategies();
        ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> v2Strategies = config.getAutoV2Strategies();

        int v1Count = v1Strategies != null ? v1Strategies.size() : 0;
        int v2Count = v2Strategies != null ? v2Strategies.size() : 0;

        StringBuilder sb = new StringBuilder();
        List<AutoStrategyConfig.AutoStrategyConfigTables> list = new ArrayList<>();
        String preText = "";
        if (v1Count>0) {
            preText = StringDecoder.decode(new byte[]{}, new byte[]{});
            list.addAll(v1Strategies);
        }
        // The total counts both versions no matter which lists were copied into list, so the
        // number printed can exceed the number of ids listed after it.
        int totalCount = v1Count+v2Count;
        // only list the V2 strategies when there are no V1 strategies
        if (TextUtils.isEmpty(preText)) {
            preText = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (v2Strategies != null) {
                list.addAll(v2Strategies);
            }
        }
        sb.append(preText).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(totalCount).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (totalCount>0) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AutoStrategyConfig.AutoStrategyConfigTables table : list) {
                sb.append(table.getAutoStrategyId()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524437989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
