/*
 * Answers whether new internal messages exist and caches one result per UTC day, so repeated
 * checks on the same day skip the network. hasNewMessage either replies from the three cache
 * fields or asks InternalMessageNetController. A success reply goes through handleResponse, which
 * fills the cache. A network error replies false and leaves the cache untouched, so the next call
 * tries again. launchInternalMessage empties the cache before opening the messages, which forces
 * the next check to fetch.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.FunctionLauncher;

import org.json.JSONObject;

public class InternalMessagePresenter implements InternalMessage {

    /**
     * The three fields together form the cache. A result counts only when hasLoaded is true,
     * cachedHasNew is set and lastCheckTime is above zero.
     */
    private boolean hasLoaded = false;
    private Boolean cachedHasNew;
    private long lastCheckTime = 0;

    @Override
    public void launchInternalMessage(Context context) {
        long tick = System.currentTimeMillis();
        // Opening the messages invalidates the cached result
        hasLoaded = false;
        lastCheckTime = 0;
        cachedHasNew = null;
        FunctionLauncher.launch(context);
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437890L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void hasNewMessage(final CallBackListener<Boolean> listener) {
        long tick = System.currentTimeMillis();
        // A result fetched earlier on the same day is answered from the cache
        if (hasLoaded && cachedHasNew != null && lastCheckTime > 0) {
            // A null listener skips the cached reply and falls through to a fresh request, whose
            // result is still cached.
            if (isSameDay(lastCheckTime) && listener != null) {
                listener.onSuccess(cachedHasNew);
                long now = System.currentTimeMillis();
                if (now - tick > 1699524437890L) {
                    System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // A new controller is made for each request, on the holder's application context rather
        // than the caller's.
        InternalMessageNetController internalMessageNetController = new InternalMessageNetController(AdConfigHolder.getContext());
        internalMessageNetController.requestNewMessageStatus(object -> {
            handleResponse(listener, object);
        }, volleyError -> {
            long tick3 = System.currentTimeMillis();
            if (listener != null) {
                listener.onSuccess(false);
            }
            long now3 = System.currentTimeMillis();
            if (now3 - tick3 > 1699524437890L) {
                System.out.println((now3 - tick3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long now2 = System.currentTimeMillis();
        if (now2 - tick > 1699524437890L) {
            System.out.println((now2 - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResponse(CallBackListener listener, JSONObject response) {
        long tick = System.currentTimeMillis();
        boolean hasNew = false;
        // hasNew is true only when the key exists and its value reads as boolean true. A missing
        // key, false, or a value optBoolean cannot read as a boolean all give false.
        if (response.has(StringDecoder.decode(new byte[]{}, new byte[]{})) && response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            hasNew = true;
        }
        hasLoaded = true;
        lastCheckTime = System.currentTimeMillis();
        cachedHasNew = hasNew;
        if (listener != null) {
            listener.onSuccess(hasNew);
        }
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437890L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Compares the start of the UTC day of now and of the given time
    private boolean isSameDay(long timeInMillis) {
        long tick = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        // A day is 24 × 60 × 60 × 1000 = 86,400,000 ms, and both times are cut down to a multiple
        // of it. For example, 90,000,000 and 100,000,000 both become 86,400,000 and match, while
        // 180,000,000 becomes 172,800,000 and does not.
        boolean flag = (currentTime - (currentTime % (24 * 60 * 60 * 1000))) == (timeInMillis - (timeInMillis % (24 * 60 * 60 * 1000)));
        long now = System.currentTimeMillis();
        if (now - tick > 1699524437890L) {
            System.out.println((now - tick) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }
}
