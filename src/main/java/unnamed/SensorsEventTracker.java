/*
 * Sends analytics events through SensorsDataAPI for the app moving to the foreground or
 * background, pop-ups and pop-up clicks, drama views and exits, and red packet prices. Each event
 * starts from buildBaseProperties, which sets a numeric state code, the device id and, when
 * cached, the balance. Drama events then add the drama id and last view id through
 * attachDramaInfo. The static ready flag gates price reports: a price reported before
 * onAppForeground is stored and sent once foreground is reached, and reset returns to the
 * not-ready state. A JSONException while building properties is caught, so that event is dropped.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.UserInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventTracker {
    /**
     * Set true by onAppForeground and false by reset; reportRedpacketPrice only sends when it is
     * true.
     */
    private static AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Marks that pendingPrice holds a price waiting for the app to become ready.
     */
    private static AtomicBoolean hasPendingPrice = new AtomicBoolean(false);
    private static double pendingPrice;

    public static void trackPopEvent(String popName, DramaItem dramaItem) {
        try {
            // State code 50 marks a pop-up shown, and trackPopClick uses 51.
            JSONObject jsonObject = buildBaseProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject = attachDramaInfo(jsonObject, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            track(jsonObject);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void trackPopClick(String popName, String popButton, DramaItem dramaItem) {
        try {
            JSONObject jsonObject = buildBaseProperties(51, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject = attachDramaInfo(jsonObject, dramaItem);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            track(jsonObject);
        } catch (JSONException e) {
            // ignore
        }
    }

    public static void onAppForeground() {
        try {
            track(buildBaseProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
        }
        // The flag is set after the foreground event is tracked, so a price held back earlier is
        // sent after that event.
        ready.set(true);
        // compareAndSet clears the flag before the replay, so a stored price is sent only once,
        // and with ready now true it is sent rather than stored again.
        if (hasPendingPrice.compareAndSet(true, false)) {
            reportRedpacketPrice(pendingPrice);
        }
    }

    private static JSONObject buildBaseProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getInstance().getDeviceId());
        // The balance key is added only when both the cached user info and its balance info exist;
        // otherwise the event has no balance field.
        UserInfo userInfo = DataCenter.Companion.getInstance().getCachedDramaInfo();
        if (userInfo != null) {
            UserInfo.BalanceInfo balanceInfo = userInfo.balanceInfo;
            if (balanceInfo != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balanceInfo.balance);
            }
        }
        return jsonObject;
    }

    public static void onAppBackground() {
        try {
            track(buildBaseProperties(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
        }
    }

    private static void track(final JSONObject properties) {
        // Every event goes out under the same event name, so the state code and state name in the
        // properties are what tell them apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (AppContextHolder.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logText = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(properties.toString());
        }
    }

    public static void trackDramaView(DramaItem dramaItem) {
        try {
            track(attachDramaInfo(buildBaseProperties(5, StringDecoder.decode(new byte[]{}, new byte[]{})), dramaItem));
        } catch (JSONException e) {
        }
    }

    public static void reset() {
        ready.set(false);
        hasPendingPrice.set(false);
        // After reset, prices are stored again until the next onAppForeground.
        pendingPrice = 0.0d;
    }

    public static void reportRedpacketPrice(double redpacketPrice) {
        // Until the app is ready the price is kept and reported later
        if (!ready.get()) {
            // A later call before ready overwrites this value: reporting 1.5 and then 2.0 before
            // foreground sends only 2.0.
            pendingPrice = redpacketPrice;
            hasPendingPrice.set(true);
            return;
        }
        try {
            JSONObject jsonObject = buildBaseProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            track(jsonObject);
        } catch (JSONException e) {
        }
    }

    private static JSONObject attachDramaInfo(JSONObject json, DramaItem drama) throws JSONException {
        // A null drama or json leaves the object unchanged, so the event is still sent without
        // drama fields.
        if (!(drama == null || json == null)) {
            // The drama id is stored as a string through String.valueOf.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(drama.getDramaId()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.getLastViewId());
        }
        return json;
    }

    public static void trackDramaExit(DramaItem drama) {
        try {
            JSONObject jsonObject = buildBaseProperties(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            track(attachDramaInfo(jsonObject, drama));
        } catch (JSONException e) {
        }
    }
}
