/*
 * Reports short-drama analytics events to the Sensors Data SDK, one public method per numeric
 * event code. Each tracker calls buildEventPayload with its code. That method starts from
 * buildDramaProperties, which reads fields of the drama item, cached user info from DataCenter and
 * a resolved index. It then adds the shared code, state, module, position and keyword fields. The
 * tracker appends its own extra fields, and sendEvent submits everything under one event name. A
 * JSONException anywhere drops that event silently, and several alias methods just forward to
 * other trackers, so their payloads are identical.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.MovieTicketBalanceBean;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.drama.util.BigDecimalUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧数据埋点统一上报
 */
public class DramaAnalytics {

    /** 事件码1 */
    public static void trackDramaEvent1(DramaItem dramaItem, String modelName, int pos) {
        try {
            // The keyword argument is null here, and the Android JSONObject.put removes a mapping
            // when given a null value, so the keyword key is absent from this payload rather than
            // stored as JSON null.
            JSONObject jsonObject = buildEventPayload(1, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, null, dramaItem);
            // Reached only if building the payload succeeded; a JSONException skips the send and
            // nothing is logged.
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码2 */
    public static void trackDramaEvent2(DramaItem dramaItem, String modelName, int pos) {
        try {
            // Same shape as event 1, with code 2 and no keyword field.
            JSONObject jsonObject = buildEventPayload(2, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, null, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码3 */
    public static void trackDramaEvent3(DramaItem dramaItem, String modelName, int pos, String keyword) {
        try {
            // Unlike events 1 and 2, the caller's keyword is passed through, though a null keyword
            // still leaves the key out.
            JSONObject jsonObject = buildEventPayload(3, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码4：观看时长 */
    public static void trackViewTime4(DramaItem dramaItem, String modelName, int pos, String keyword, long viewTime) {
        try {
            JSONObject jsonObject = buildEventPayload(4, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            // put replaces any existing value under the same key, so extra fields added after
            // buildEventPayload win over shared fields of the same name.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewTime);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码5 */
    public static void trackDramaField5(DramaItem dramaItem, String modelName, int pos, String keyword) {
        try {
            JSONObject jsonObject = buildEventPayload(5, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            // dramaItem must be non-null here, because its field is read directly and only
            // JSONException is caught; buildEventPayload itself would accept null.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.cacheIndex);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码6：附带影票余额信息 */
    public static void trackMovieTicketBalance6(DramaItem dramaItem, String modelName, int pos, String keyword, MovieTicketBalanceBean bean) {
        try {
            // A null bean still sends the event, but with only the shared fields.
            JSONObject jsonObject = buildEventPayload(6, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            if (bean != null) {
                // -1 marks a value as unknown, so each of the three bean fields is written only
                // when it differs from -1; a bean with all -1 values sends the same payload as a
                // null bean.
                if (bean.currMovieTicket != -1) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.currMovieTicket);
                }
                if (bean.balanceValue != -1) {
                    // Written as the raw number, whereas buildDramaProperties passes the cached
                    // balance through BigDecimalUtils.formatDecimal first.
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.balanceValue);
                }
                if (bean.watchDuration != -1) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.watchDuration);
                }
            }
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码7：红包类型与金额 */
    public static void trackRedpacket7(DramaItem dramaItem, String modelName, int pos, String keyword, String type, String money) {
        try {
            JSONObject jsonObject = buildEventPayload(7, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            // Both values are Strings; a null money or type leaves that key out instead of
            // failing.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), money);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码8 */
    public static void trackDramaEvent8(DramaItem dramaItem, String modelName, int pos, String keyword) {
        try {
            JSONObject jsonObject = buildEventPayload(8, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码9：广告ECPM */
    public static void trackAdEcpm9(DramaItem dramaItem, String modelName, int pos, String keyword, double ecpmValue) {
        try {
            JSONObject jsonObject = buildEventPayload(9, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            // JSONObject.put with a double throws JSONException for NaN or infinity, so such an
            // ECPM drops the whole event.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmValue);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码50：弹窗名称 */
    public static void trackPopupName50(DramaItem dramaItem, String modelName, int pos, String keyword, String popupName) {
        try {
            // Code 50 is shared with trackPopupEcpm50; receivers can tell the two apart only by
            // the presence of the ECPM field.
            JSONObject jsonObject = buildEventPayload(50, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码51：弹窗名称与按钮 */
    public static void trackPopupButton51(DramaItem dramaItem, String modelName, int pos, String keyword, String popupName, String buttonName) {
        try {
            // Code 51 is also emitted by trackPopupEcpm51 and by three forwarding aliases below,
            // so every one of them shares this payload base.
            JSONObject jsonObject = buildEventPayload(51, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buttonName);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码52：退出状态 */
    public static void trackQuitState52(DramaItem dramaItem, String modelName, int pos, String keyword, String state) {
        try {
            // The state is a free-form String, and a null state omits the key.
            JSONObject jsonObject = buildEventPayload(52, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码53 */
    public static void trackDramaEvent53(DramaItem dramaItem, String modelName, int pos, String keyword) {
        try {
            // Events 53 to 59 below add nothing beyond the shared fields and differ only in their
            // code.
            JSONObject jsonObject = buildEventPayload(53, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码54 */
    public static void trackDramaEvent54(DramaItem dramaItem, String modelName, int pos, String keyword) {
        try {
            JSONObject jsonObject = buildEventPayload(54, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码56 */
    public static void trackDramaEvent56(DramaItem dramaItem, String modelName, int pos, String keyword) {
        try {
            JSONObject jsonObject = buildEventPayload(56, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码57 */
    public static void trackDramaEvent57(DramaItem dramaItem, String modelName, int pos, String keyword) {
        try {
            JSONObject jsonObject = buildEventPayload(57, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码58 */
    public static void trackDramaEvent58(DramaItem dramaItem, String modelName, int pos, String keyword) {
        try {
            JSONObject jsonObject = buildEventPayload(58, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码59 */
    public static void trackDramaEvent59(DramaItem dramaItem, String modelName, int pos, String keyword) {
        try {
            JSONObject jsonObject = buildEventPayload(59, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码51：弹窗名称、按钮与ECPM */
    public static void trackPopupEcpm51(DramaItem dramaItem, String modelName, int pos, String keyword, String popupName, String popupButton, String ecpm) {
        try {
            // Same code 51 as trackPopupButton51, plus an ECPM field that is kept as a String,
            // unlike trackAdEcpm9, which sends a double.
            JSONObject jsonObject = buildEventPayload(51, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupButton);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码50：弹窗名称与ECPM */
    public static void trackPopupEcpm50(DramaItem dramaItem, String modelName, int pos, String keyword, String popupName, String ecpm) {
        try {
            // Code 50 with an added String ECPM; otherwise identical to trackPopupName50.
            JSONObject jsonObject = buildEventPayload(50, StringDecoder.decode(new byte[]{}, new byte[]{}), modelName, pos, keyword, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码51 (the name the play page's callbacks use). */
    public static void UI_POPUP_BUTTON_51(DramaItem dramaItem, String modelName, int pos, String keyword, String popupName, String buttonName) {
        // Forwards unchanged, so any change to trackPopupButton51 also changes what these callers
        // send.
        trackPopupButton51(dramaItem, modelName, pos, keyword, popupName, buttonName);
    }

    /** 事件码51：弹窗名称与按钮 (the name the award dialogs' callbacks use). */
    public static void trackDramaEvent(DramaItem dramaItem, String modelName, int pos, String keyword, String popupName, String buttonName) {
        // Despite its generic name, this always reports code 51 through trackPopupButton51.
        trackPopupButton51(dramaItem, modelName, pos, keyword, popupName, buttonName);
    }

    /** 事件码50 with ECPM (the name the radar callbacks use). */
    public static void UI_POPUP_ECPM_5_0(DramaItem dramaItem, String modelName, int pos, String keyword, String popupName, String ecpm) {
        // Forwards to trackPopupEcpm50 with its arguments in the same order.
        trackPopupEcpm50(dramaItem, modelName, pos, keyword, popupName, ecpm);
    }

    /** 事件码51 with ECPM (the name the radar callbacks use). */
    public static void UI_POPUP_ECPM_5_1(DramaItem dramaItem, String modelName, int pos, String keyword, String popupName, String popupButton, String ecpm) {
        // Forwards to trackPopupEcpm51; the button argument comes before the ECPM.
        trackPopupEcpm51(dramaItem, modelName, pos, keyword, popupName, popupButton, ecpm);
    }

    /** 事件码56：弹窗名称 (outside a module) */
    public static void trackGroup56(DramaItem dramaItem, String popupName) {
        try {
            // The module name and keyword are null, so those keys are left out, but position 0 is
            // still written.
            JSONObject jsonObject = buildEventPayload(56, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 0, null, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popupName);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 事件码54：附带数值 */
    public static void trackGroup54(Integer value) {
        try {
            // No drama item is given, so buildDramaProperties returns an empty object and no item
            // or user-info fields appear. A null Integer resolves to put(String, Object), which
            // removes the key rather than throwing.
            JSONObject jsonObject = buildEventPayload(54, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 0, null, null);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            sendEvent(jsonObject);
        } catch (JSONException e) {
        }
    }

    /** 构建短剧通用属性字段 */
    private static JSONObject buildDramaProperties(DramaItem item) throws JSONException {
        // A new object is created on each call, so callers can add fields without touching other
        // events' payloads.
        JSONObject jsonObject = new JSONObject();
        if (item == null) {
            // Returning early here also skips the DataCenter lookups below, so a null item yields
            // no cached user fields either.
            return jsonObject;
        }
        // The ID is stored as a String, while the other item counters stay numeric.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(item.getDramaId()));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getLastViewId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getEpisodeCount());
        if (item.dramaPoster != null) {
            // The poster ID is written only when a poster object exists.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.dramaPoster.posterId);
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getReceiveFinishAwardNo());

        // Source types 1 and 2 each write a fixed decoded value under one key; any other type
        // writes neither.
        if (item.dramaSourceType == 1) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (item.dramaSourceType == 2) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The user-info fields below depend on this cache; if nothing is cached, every field in
        // the block is skipped, including the finished counts and cache key that come from the
        // item itself.
        UserInfo dramaInfo = DataCenter.Companion.getInstance().getCachedDramaInfo();
        if (dramaInfo != null) {
            int ticket = dramaInfo.currMovieTicket;
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ticket);

            if (dramaInfo.balanceInfo != null) {
                double balance = dramaInfo.balanceInfo.balance;
                // The balance is formatted with BigDecimalUtils.formatDecimal before it is stored,
                // so its JSON type follows whatever that helper returns.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BigDecimalUtils.formatDecimal(balance));
            }

            if (dramaInfo.statisticalData != null) {
                // Watch duration and episode counts are written only when the statistics object is
                // present.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.statisticalData.watchDuration);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.statisticalData.watchSets);
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.userExp);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaInfo.userLevel);
            // These two values are read from the item but still sit inside the user-info check, so
            // they vanish when the cache is empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getFinishedCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getMaxFinishedIndex());
            String cacheKey = item.cacheKey;
            // TextUtils.isEmpty is true for both null and "", so either leaves the key out.
            if (!TextUtils.isEmpty(cacheKey)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheKey);
            }
        }

        // Only positive results are written; 0 or a negative index omits the key.
        int drawId = DataCenter.Companion.getInstance().resolveIndex(item);
        if (drawId > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drawId);
        }

        return jsonObject;
    }

    private static JSONObject buildEventPayload(int activityStateValue, String activityState, String modelName, int pos, String keyword, DramaItem dramaItem) throws JSONException {
        // Item properties are built first and the shared fields are put afterwards, so the five
        // shared fields overwrite any item property with the same key.
        JSONObject jsonObject = buildDramaProperties(dramaItem);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        // The code is stored as an int next to the decoded state string, so trackers that share a
        // code, such as 50 and 51, send the same pair.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), modelName);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pos);
        // A null keyword or module name removes the key rather than storing JSON null.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyword);
        return jsonObject;
    }

    /** 埋点上报 */
    private static void sendEvent(final JSONObject properties) {
        // Every event goes out under this single event name, so receivers tell events apart only
        // by the code and state fields.
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Properties go to the SDK's shared instance; this object should not be changed after the
        // call.
        SensorsDataAPI.sharedInstance()
                .track(eventName, properties);
        // 调试模式下格式化属性内容，结果未被使用
        if (AppContextHolder.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

}
