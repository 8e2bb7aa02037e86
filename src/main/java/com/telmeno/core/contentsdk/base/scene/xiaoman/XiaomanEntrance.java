/*
 * Sets out the contract for an entrance that loads one or several materials and reports the result
 * through listener callbacks, and that records click and show statistics either for the entrance
 * as a whole or for one Material. FunctionXiaomanEntrance is an implementation in which no method
 * does any work. None of its load methods calls the listener it is given, so a caller waiting on
 * onSuccess or onError gets no reply. @Keep on the types keeps their names for code that reaches
 * them by name.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

@Keep
public interface XiaomanEntrance {
    /**
     * The result arrives through the listener, not as a return value.
     */
    void loadMaterial(MaterialListener callback);

    /**
     * The list variant delivers all loaded materials in one onSuccess call.
     */
    void loadMaterials(MaterialsListener callback);

    // stats
    void statClick();

    /**
     * The no-argument stat methods record for the entrance itself, and the overloads below record
     * for one Material.
     */
    void statShow();

    void statClick(Material material);

    void statShow(Material material);

    /**
     * Loads nothing and records nothing, so it can stand in wherever an entrance is required.
     */
    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {
        /**
         * The callback is dropped without being called.
         */
        @Override
        public void loadMaterial(MaterialListener callback) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(MaterialsListener callback) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Neither the material nor the click is recorded.
         */
        @Override
        public void statClick(Material material) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow(Material material) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * onSuccess is promised a non-null Material, and onError passes the error code as a String,
     * not a number.
     */
    @Keep
    interface MaterialListener {
        void onSuccess(@NonNull Material material);

        void onError(String code, String msg);
    }

    /**
     * Same shape as MaterialListener, but onSuccess gets the whole list, promised non-null.
     */
    @Keep
    interface MaterialsListener {
        void onSuccess(@NonNull List<Material> materials);
        void onError(String code , String msg);
    }
}
