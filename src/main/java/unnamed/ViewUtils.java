/*
 * Static helpers for detaching a view from its parent and switching visibility between VISIBLE and
 * GONE. Each does nothing when the view is null or already in the wanted state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

import java.io.PrintStream;

public class ViewUtils {

    public static void removeFromParent(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Assumes the parent is a ViewGroup; the cast throws ClassCastException when the parent is
        // some other ViewParent.
        if (view != null && view.getParent() != null){
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1699524438214L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1699524438214L) {
            PrintStream printStream2 = System.out;
            printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void show(View view){
        long currentTimeMillis = System.currentTimeMillis();
        // The setVisibility call is skipped when the view is already visible.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438214L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view){
        long currentTimeMillis = System.currentTimeMillis();
        // Uses GONE, so the hidden view also gives up its layout space, unlike INVISIBLE.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1699524438214L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
