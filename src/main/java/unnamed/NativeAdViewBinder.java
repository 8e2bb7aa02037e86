/*
 * Base for native ad renderers that need no view preparation: it passes the view and optional
 * listener to the parent and makes prepareView do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.adcore.core.IAdListener;

public abstract class NativeAdViewBinder<T> extends BaseNativeAdRender<T> {

    public NativeAdViewBinder(T view, @Nullable IAdListener adListener) {
        super(view, adListener);
    }

    @Override
    public void prepareView(@NonNull ViewGroup contentView, @NonNull View childView) {
        // nothing to prepare
    }
}
