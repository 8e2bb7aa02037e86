/* Stand-in for the Pangle content SDK (com.bytedance.sdk.dp), not served by any registry: widgets and drama lists.
   The catalogue holds CATALOGUE dramas (ids 1..CATALOGUE); list requests answer on the main looper. */
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDPWidgetFactory {
    public static int CATALOGUE = 30;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Page `page` (from 1) of `count` dramas; empty past the end of the catalogue. */
    public void requestAllDrama(int page, int count, boolean desc, DramaCallback callback) {
        List<DPDrama> list = new ArrayList<>();
        long from = (long) Math.max(0, page - 1) * Math.max(0, count);
        for (long id = from + 1; id <= Math.min(CATALOGUE, from + count); id++) list.add(DPDrama.of(id));
        answer(list, callback);
    }

    public void requestDrama(List<Long> ids, DramaCallback callback) {
        List<DPDrama> list = new ArrayList<>();
        if (ids != null) for (Long id : ids) if (id != null) list.add(DPDrama.of(id));
        answer(list, callback);
    }

    private static void answer(List<DPDrama> list, DramaCallback callback) {
        Map<String, Object> info = new HashMap<>();
        info.put("count", list.size());
        MAIN.post(() -> callback.onSuccess(list, info));
    }

    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams p) {
        IDPWidget w = new IDPWidget();
        w.drama = DPDrama.of(p.id);
        w.index = p.index;
        w.dramaListener = p.config == null ? null : p.config.listener;
        return w;
    }

    public IDPWidget createDraw(DPWidgetDrawParams p) {
        IDPWidget w = new IDPWidget();
        w.drawListener = p.listener;
        w.index = 0;
        return w;
    }

    public IDPWidget createNewsTabs(DPWidgetNewsParams p) { IDPWidget w = new IDPWidget(); w.newsListener = p.listener; return w; }
    public IDPWidget createNewsOneTab(DPWidgetNewsParams p) { return createNewsTabs(p); }

    public interface DramaCallback {
        void onSuccess(List<DPDrama> list, Map<String, Object> info);
        void onError(int code, String msg);
    }
}
