/*
 * create captures the fragment and both options, and bind then writes them under the two public
 * keys, which readers of the arguments must use.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** Hands the draw-feed ad options (refresh switch and start index) to a content fragment through its arguments. */
public final class FragmentAdBinder {
    public static final String KEY_SHOW_BUCKLE = "showBuckle";
    public static final String KEY_NEXT_INDEX = "nextIndex";

    private final Fragment fragment;
    private final boolean showBuckle;
    private final int nextIndex;

    private FragmentAdBinder(Fragment fragment, boolean showBuckle, int nextIndex) {
        this.fragment = fragment;
        this.showBuckle = showBuckle;
        this.nextIndex = nextIndex;
    }

    public static FragmentAdBinder create(Fragment fragment, boolean showBuckle, int nextIndex) {
        return new FragmentAdBinder(fragment, showBuckle, nextIndex);
    }

    public void bind() {
        // Reuses the existing arguments Bundle so its other entries survive; the puts below change
        // it in place.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putBoolean(KEY_SHOW_BUCKLE, showBuckle);
        args.putInt(KEY_NEXT_INDEX, nextIndex);
        // setArguments throws once the fragment's state is saved, so it is skipped then; a reused
        // Bundle already holds the values, while a new one is not attached.
        if (!fragment.isStateSaved()) {
            fragment.setArguments(args);
        }
    }
}
