package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Last bidding outcome per position type, handed to Baidu requests as custom parameters.
public final class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();
    private final Map<Integer, double[]> records = new ConcurrentHashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /** Records a bid of a position type: its ecpm and whether it won. */
    public void record(int positionType, double ecpm, boolean win) {
        records.put(positionType, new double[]{ecpm, win ? 1 : 0, System.currentTimeMillis()});
    }

    /** The last bid of the position type, null when there is none. */
    public ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        double[] r = records.get(positionType);
        if (r == null) return null;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("last_ecpm", String.valueOf(Math.round(r[0] * 100)));
        map.put("last_win", String.valueOf((int) r[1]));
        map.put("last_time", String.valueOf((long) r[2]));
        map.put("bidding", bidding ? "1" : "0");
        return map;
    }
}
