/*
 * Supplies key names and, in load, tries to read a key value from a class looked up by name at
 * runtime. When that class is absent, load passes the primary key name to handleFailure and
 * returns. Otherwise it calls a no-argument method on the class through reflection and stores the
 * returned string under the primary key name. It then passes the fallback key name to logKey,
 * whether or not a key was stored.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectiveLoader extends KeyProvider {

    ReflectiveLoader(KeyProvider next) {
        super(next);
    }

    @Override
    String getPrimaryKey() {
        long a = System.currentTimeMillis();
        String res = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long b = System.currentTimeMillis();
        // The elapsed milliseconds are printed only when the gap between the two clock reads
        // exceeds the fixed threshold; the decoded name is returned either way.
        if (b - a > 1699524438256L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    @Override
    String getDefaultKey() {
        long a = System.currentTimeMillis();
        String res = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long b = System.currentTimeMillis();
        if (b - a > 1699524438256L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }

    @Override
    public void load(Context context) {
        long a = System.currentTimeMillis();
        Class cls = null;
        // A missing class is the failure path: handleFailure gets the primary key name and load
        // returns without reaching logKey.
        try {
            cls = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } catch (ClassNotFoundException e) {
            handleFailure(getPrimaryKey());
            long b = System.currentTimeMillis();
            if (b - a > 1699524438256L) {
                System.out.println(b - a + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // Read the key from a static method of the optional class
        try {
            Method realName = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Invoke receives the Class object as its receiver, which reflection ignores for a
            // static method; storeKey runs only if both the lookup and the call succeed.
            String k = (String) realName.invoke(cls);
            storeKey(getPrimaryKey(), k);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        // Lookup and invocation errors are swallowed above, so this line runs whenever the class
        // exists, even if nothing was stored.
        logKey(getFallbackKey());
        long b = System.currentTimeMillis();
        if (b - a > 1699524438256L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    String getFallbackKey() {
        long a = System.currentTimeMillis();
        String res = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long b = System.currentTimeMillis();
        if (b - a > 1699524438256L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return res;
    }
}
