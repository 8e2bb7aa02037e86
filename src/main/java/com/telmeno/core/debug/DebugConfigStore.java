/*
 * Stores debug-only string overrides in one file, read and written through BodyEncryptor and
 * scoped by the current test name. Each entry is a line of key + testName + entrySeparator
 * followed by the value. getValue finds the line with a regex built around the quoted saved key
 * and returns the text after the separator. setValue either rewrites that line in place or appends
 * a new one. Both methods synchronize on the singleton, so one call's read-modify-write of the
 * file is not interleaved with another call in the same process. Both do nothing, and getValue
 * returns the default, unless debug mode is on and a permission check passes.
 */
package com.telmeno.core.debug;

import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigHolder;
import com.telmeno.core.base.utils.BodyEncryptor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 存取测试相关的配置
 */
public class DebugConfigStore {
    /**
     * Key names shared with callers for use with getValue and setValue.
     */
    public interface DebugKeys {
        public static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String fileKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    private static final String configFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile DebugConfigStore instance;
    public static final String entrySeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    private DebugConfigStore() {
    }

    public static DebugConfigStore getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DebugConfigStore.class) {
                if (instance == null) {
                    instance = new DebugConfigStore();
                }
            }
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1699524438255L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public synchronized String getValue(String key, String defValue) {
        long startTime = System.currentTimeMillis();
        // Returned unchanged when debug mode is off, the permission is missing, no entry matches,
        // or the entry has no value.
        String ret = defValue;
        if (AdConfigHolder.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String testName = AdConfigHolder.getTestName();
            // The test name is part of the key, so key "k" under two different test names gives
            // two separate entries in the same file.
            String savedKey = key + testName + entrySeparator;
            String oldContent = BodyEncryptor.readFromFile(AdConfigHolder.getApplication(), configFileName);
            // Pattern.quote makes characters in the key or test name match literally rather than
            // as regex syntax.
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(savedKey) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Matcher matcher = pattern.matcher(oldContent);
            if (matcher.find()) {
                String s = matcher.group();
                if (!TextUtils.isEmpty(s)) {
                    // Line breaks are removed before splitting, and strings[1] is the text after
                    // the separator. For an entry saved with an empty value, split drops the
                    // trailing empty string, leaving one element, so the default is kept.
                    String[] strings = s.replace("\n", "").split(entrySeparator);
                    if (strings.length > 1) {
                        ret = strings[1];
                    }
                }
            }
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1699524438255L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public synchronized void setValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        if (AdConfigHolder.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String testName = AdConfigHolder.getTestName();
            String savedKey = key + testName + entrySeparator;
            String oldContent = BodyEncryptor.readFromFile(AdConfigHolder.getApplication(), configFileName);
            // An empty file, or one with no line for this key and test name, takes the append
            // branch; otherwise the existing entry is replaced.
            if (!TextUtils.isEmpty(oldContent) && oldContent.contains(savedKey)) {
                // Matcher.quoteReplacement keeps any $ or backslash in the value literal. The
                // replacement ends with a newline so later entries stay on their own lines.
                String newContent = oldContent.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(savedKey) + StringDecoder.decode(new byte[]{}, new byte[]{}), Matcher.quoteReplacement(savedKey + value + "\n"));
                BodyEncryptor.writeToFile(AdConfigHolder.getApplication(), configFileName, newContent);
            } else {
                // Appends the new entry with a newline, using the same key + testName + separator
                // layout that getValue searches for.
                BodyEncryptor.appendToFile(AdConfigHolder.getApplication(), configFileName, savedKey + value, "\n");
            }
        }
        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1699524438255L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
