/*
 * Maps string keys to Views through WeakReferences, so the cache itself does not keep views alive.
 * putView and getView work on the map until clearAll clears every reference and sets the map to
 * null. After that, getView returns null and putView is ignored, so a cleared instance cannot be
 * refilled.
 */
package com.telmeno.core.adcore.ad.cache;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewCache{
    /**
     * This field becomes null after clearAll on a non-empty map, and every method checks for that
     * before use.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public void clearAll()
    {
        long t = System.currentTimeMillis();
        // An empty map is left in place, so clearAll on an empty cache keeps it usable; only a
        // non-empty cache is nulled out.
        if (views != null && !views.isEmpty()) {
            Iterator iterator = views.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, WeakReference<? extends View>> entry = (Map.Entry<String, WeakReference<? extends View>>) iterator.next();
                WeakReference<? extends View> keyReference = entry.getValue();
                if (keyReference != null) {
                    keyReference.clear();
                }
            }
            views.clear();
            views = null;
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437970L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getView(String key) {
        long t = System.currentTimeMillis();
        if (views == null) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1699524437970L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        WeakReference<? extends View> reference = views.get(key);
        View v = null;
        if(reference != null){
            // A view that has been garbage-collected yields null here, the same as a missing key.
            v = reference.get();
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437970L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    public <T extends View> void putView(String key, T v) {
        long t = System.currentTimeMillis();
        if (views == null) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1699524437970L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference<? extends View> reference = views.get(key);
        // The view is rewrapped only when the key is absent, its view was collected, or a
        // different view is given. Putting the same live view again keeps the existing reference.
        // Passing null stores a reference to null, so a later getView returns null.
        if (reference == null || reference.get() == null || reference.get() != v) {
            WeakReference<T> viewRef = new WeakReference<T>(v);
            views.put(key, viewRef);
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1699524437970L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
