/*
 * Creates a ProgressDialog from the given Context as an AlertDialog that the back key and outside
 * taps cannot cancel; the caller must show and dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class ProgressDialogUtils {

    public static AlertDialog createProgressDialog(Context context) {
        long elapsed = System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1699524438400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }
}
