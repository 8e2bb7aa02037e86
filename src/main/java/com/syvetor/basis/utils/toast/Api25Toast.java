/*
 * Wraps a toast's internal message handler through reflection. The static block runs once when the
 * class loads: it looks up a private field declared on Toast, then a field declared on that
 * field's type, and makes both accessible. hookHandler then reads the Handler held by a toast's
 * inner object and replaces it with a ToastHandler that wraps the original. If the static lookup
 * throws, the exception is swallowed and the fields stay null.
 */
package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * 针对Android7.1.1的Toast
 */

public class Api25Toast extends Toast {
    private static Field toastTnField;
    private static Field handlerField;

    static {
        try {
            toastTnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
            toastTnField.setAccessible(true);

            // The second field is looked up on the declared type of the first, so this step only
            // runs after toastTnField has been found.
            handlerField = toastTnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    public static void hookHandler(Toast toast) {
        try {
            // If the static lookup failed, toastTnField is null here; the resulting exception is
            // caught below and only printed.
            Object tnObject = toastTnField.get(toast);
            Handler original = (Handler) handlerField.get(tnObject);
            handlerField.set(tnObject, new ToastHandler(original));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
