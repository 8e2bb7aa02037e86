/*
 * Works out the distribution channel as a numeric string, cached in a static field. In debug mode
 * it re-reads a stored override every call; otherwise it returns the cached value, or asks
 * ChannelReader and, if that is empty, scans the installed APK's zip entries for a name with a
 * known prefix and takes the second part after splitting it. Any result that does not parse as an
 * integer is replaced by the default. Two other methods store a channel ID in default shared
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.ConfigStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelResolver {

    private final static String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String apkChannelEntry;

    private static int defaultChannel = ConfigKeys.taskCountCode;
    public static String channel;

    public static String getChannel(Context context) {
        // Debug mode bypasses the cache, so a changed override takes effect on the next call.
        if (AppContextHolder.isDebugEnabled()) {
            channel = ConfigStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = ChannelReader.readChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // The scan runs at most once per process while its result stays set; afterwards
                // apkChannelEntry is at least an empty string, so the split below never sees null.
                if (apkChannelEntry == null) {
                    scanApkForChannel(context);
                }
                String[] split = apkChannelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                // E.g. an entry that splits into three parts uses the second one; an empty entry
                // splits into a single empty part, leaving channel empty so the parse below falls
                // back to the default.
                if (split.length >= 2) {
                    channel = split[1];
                }
            }
        }
        try {
            // Used only as a numeric check; a null, empty or non-numeric channel throws and is
            // replaced by the default.
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultChannel);
        }
        return channel;
    }

    private static synchronized void scanApkForChannel(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            // When several entries match the prefix, the last one in zip order wins.
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Throwing here ends the loop and jumps to the catch, keeping any match
                    // already found.
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (entryName.startsWith(suffix)) {
                    apkChannelEntry = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Guarantees a non-null value even when the APK could not be opened, so getChannel
            // never rescans.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }
    }

    private static int readChannelId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to defaultChannel when nothing has been saved under the key.
        return preferences.getInt(channelPrefKey, defaultChannel);
    }

    public static void saveChannelId(Context context, int channel) {
        // A value of -1 stores the default channel in its place.
        if (channel == -1) {
            putChannelIdPref(context, defaultChannel);
        } else {
            putChannelIdPref(context, channel);
        }
    }

    private static void putChannelIdPref(Context context, int channel) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(channelPrefKey, channel);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        editor.apply();
    }
}
