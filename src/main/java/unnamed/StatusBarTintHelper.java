/*
 * Colors the status bar in one of two ways. On Lollipop and newer, setStatusBarColor sets the
 * window's own color. Otherwise, and for the tint methods, a plain View with the height of the
 * system status_bar_height dimen is added once at the top of the decor view and colored. That view
 * starts hidden, so setStatusBarTintEnabled(true) is needed before any tint shows.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/** Tints the status bar: a colored view of status-bar height on top of the decor view, or the window's status bar color. */
public class StatusBarTintHelper {
    private final Window window;
    private View tintView;

    public StatusBarTintHelper(Activity activity) {
        this.window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        tintView().setBackgroundColor(color);
    }

    public void setTintColor(int color) {
        setStatusBarTintColor(color);
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        } else {
            setStatusBarTintColor(color);
        }
    }

    /** Dark status bar icons when light is true (API 23+). */
    public void setLightStatusBar(boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is set or cleared; other system UI flags on the decor
            // view stay as they were.
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    private View tintView() {
        // Created on first use; later calls reuse the same view instead of adding another one to
        // the decor.
        if (tintView == null) {
            ViewGroup decor = (ViewGroup) window.getDecorView();
            Resources res = decor.getResources();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            // If the dimen is not found, the id is 0 and the view gets zero height, so the tint
            // has no visible area.
            int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
            tintView = new View(decor.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            tintView.setVisibility(View.GONE);
            decor.addView(tintView, params);
        }
        return tintView;
    }
}
