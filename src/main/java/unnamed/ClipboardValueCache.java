/*
 * Looks up a string value for a caller-given key from three sources: the first clipboard item, the
 * first row of a content provider, or a file-backed entry that is cached in memory. Clipboard and
 * provider text must have the form key, separator, value, and the value is returned only when the
 * key matches exactly. The file lookup falls back to the Android ID and writes it to the file
 * under the key. Each method times itself and prints the elapsed time only above a fixed
 * threshold.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.BodyEncryptor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardValueCache {

    /**
     * Shared by every call to loadValue whatever key it is given, so once it is set, later calls
     * with any key return this same value.
     */
    private static volatile String cachedValue;
    /**
     * Used both to build the regex that finds the stored line and to split the matched text.
     */
    private static final String separator = StringDecoder.decode(
            new byte[] {},
            new byte[] {}
    );
    private static final String fileName = StringDecoder.decode(
            new byte[] {},
            new byte[] {}
    );

    // Returns the value part of a "key<sep>value" clipboard text when its key matches, else "".
    public static String readClipboardValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        ));
        String result = "";
        // Without a primary clip the method returns "" and does not touch the clipboard data.
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // Only the first item is read; any further items in the clip are ignored.
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence text = item.getText();
                if (text != null) {
                    String[] parts = text.toString().split(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}
                    ));
                    // Exactly two parts are required, so text with the separator twice yields
                    // three parts and gives "". Since split drops trailing empty strings, "abc"
                    // followed by only the separator gives one part and also returns "".
                    if (parts != null && parts.length == 2) {
                        String extractedKey = parts[0];
                        // An empty key in the text never matches, even when the caller's key is
                        // empty.
                        if (!TextUtils.isEmpty(extractedKey) && extractedKey.equals(key)) {
                            result = parts[1];
                        }
                    }
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1699524438461L) {
            System.out.println(costTime + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
            ));
        }
        return result;
    }

    // Same "key<sep>value" lookup, read from the first row of a content provider.
    public static String queryProviderValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        ));
        Uri fullUri = Uri.withAppendedPath(uri, "");
        String result = "";
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(fullUri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // A missing column makes this throw; the catch below turns that into the default
                // "".
                int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                ));
                String value = cursor.getString(columnIndex);
                // A null cell makes split throw, which is also caught and gives "".
                String[] parts = value.split(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                ));
                // This early return still runs the finally block, so the cursor is closed and
                // timing is checked.
                if (parts == null || parts.length != 2) {
                    return result;
                }
                String extractedKey = parts[0];
                if (!TextUtils.isEmpty(extractedKey) && extractedKey.equals(key)) {
                    result = parts[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1699524438461L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                ));
            }
        }
        return result;
    }

    // Loads the value stored for the key in a file; falls back to the device id and stores it.
    public static String loadValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        String result = "";

        try {
            // Double-checked locking: the volatile read skips the lock once a value exists, and
            // the second check stops two threads from both reading and writing the file.
            if (cachedValue == null) {
                synchronized (ClipboardValueCache.class) {
                    if (cachedValue == null) {
                        String targetKey = key + separator;
                        String fileContent = BodyEncryptor.readFileContent(context, fileName);
                        Pattern pattern = Pattern.compile(StringDecoder.decode(
                                new byte[] {}, new byte[] {}) + targetKey + StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}
                        ));
                        Matcher matcher = pattern.matcher(fileContent);

                        if (matcher.find()) {
                            String matchedString = matcher.group();
                            if (!TextUtils.isEmpty(matchedString)) {
                                // Newlines are stripped so that a match that ends with a line
                                // break leaves no newline in the value.
                                String[] parts = matchedString.replace("\n", "").split(separator);
                                if (parts.length >= 2) {
                                    cachedValue = parts[1];
                                }
                            }
                        }

                        // Reached when nothing matched or the stored value was empty; the device
                        // ID is then written back so later loads can find it.
                        if (TextUtils.isEmpty(cachedValue)) {
                            cachedValue = DeviceInfoUtil.getAndroidId(context);
                            if (!TextUtils.isEmpty(cachedValue)) {
                                String newContent = key + separator + cachedValue;
                                BodyEncryptor.writeFileContent(context, fileName, newContent, "\n");
                            }
                        }
                    }
                }
            }
            // If the Android ID is empty or null, nothing is written and this may return empty or
            // null, and a later call repeats the whole lookup.
            result = cachedValue;
        } finally {
            // Runs even when the file read or regex throws, because this method has no catch and
            // the exception reaches the caller.
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1699524438461L) {
                System.out.println(costTime + StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}
                ));
            }
        }

        return result;
    }
}
