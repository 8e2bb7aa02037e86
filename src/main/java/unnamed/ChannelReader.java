/*
 * Works out a numeric channel string for the app and caches it in the static channel field.
 * getChannel first asks ChannelUtils. If that yields nothing, it scans the installed APK through
 * readChannelFromApk, splits the matching entry name on a decoded separator and keeps the second
 * piece only when it parses as an int; otherwise the channel is an empty string.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    private static final String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until the APK has been scanned, then either the matching entry name or an empty string,
     * so later calls to getChannel skip the scan.
     */
    private static String channelData;
    public static String channel;

    // 在APK的条目中查找以指定前缀开头的条目名
    private synchronized static void readChannelFromApk(Context context) {
        long start = System.currentTimeMillis();
        long end = 0;
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The loop does not stop at a match, so when several entries match, the last one
                // listed in the zip wins.
                if (entryName.startsWith(key)) {
                    channelData = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This runs whether or not the zip opened, so a read failure still leaves channelData
            // non-null for the split in getChannel.
            if (channelData == null) {
                channelData = "";
            }
            end = System.currentTimeMillis();
            long consumTime = end - start;
            if (consumTime > 1699524438211L) {
                System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String getChannel(Context mContext) {
        long start = System.currentTimeMillis();
        long end = 0;
        // A non-empty cached value is returned at once; an empty one repeats the ChannelUtils
        // lookup and the split, but the APK is not rescanned.
        if (!TextUtils.isEmpty(channel)) {
            end = System.currentTimeMillis();
            long consumTime = end - start;
            if (consumTime > 1699524438211L) {
                System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return channel;
        }
        channel = ChannelUtils.getChannel(mContext);
        if (TextUtils.isEmpty(channel)) {
            if (channelData == null) {
                readChannelFromApk(mContext);
            }
            String[] key = channelData.split(StringDecoder.decode(new byte[]{},new byte[]{}));
            channel = "";
            // Fewer than two pieces, as with an empty channelData, leave the channel empty.
            if(key.length >= 2){
                channel = key[1];
            }
            try{
                // Only a value that fits an int is kept: 42 stays, while abc or 2147483648 throw
                // and reset the channel to an empty string.
                Integer.parseInt(channel);
            } catch (Exception e){
                channel = "";
            }
        }
        end = System.currentTimeMillis();
        long consumTime = end - start;
        if (consumTime > 1699524438211L) {
            System.out.println(consumTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }

}
