/*
 * Writes plain text to, and reads text from, the clipboard service obtained from the given
 * Context. Both methods return quietly when that service is unavailable.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public class ClipboardUtils {
    /**
     * Wraps the text in a plain-text ClipData under a decoded label and makes it the primary clip;
     * if the service lookup yields null, nothing is copied and no error is raised.
     */
    public static void copyText(Context context, String text) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the text of the first item of the primary clip, or null when there is no clipboard
     * service, no clip, an empty clip, a null first item or a first item without text.
     */
    public static String readText(Context context) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboard == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1699524438671L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // getPrimaryClip may return null when nothing has been copied, hence the check below.
        ClipData data = clipboard.getPrimaryClip();

        String paste = null;
        if (data != null && data.getItemCount() > 0) {
            ClipData.Item item = data.getItemAt(0);
            if (item != null) {
                // Non-text clips (URIs, intents) carry no text.
                CharSequence itemText = item.getText();
                if (itemText != null) {
                    paste = itemText.toString();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1699524438671L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paste;
    }
}
