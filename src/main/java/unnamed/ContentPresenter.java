package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** Shows video content in an activity. */
public interface ContentPresenter {
    void show(Activity activity, Settings2 settings, ContentConfig contentConfig);

    /** Same as show (the name the content loader calls). */
    default void showContent(Activity activity, Settings2 settings, ContentConfig contentConfig) {
        show(activity, settings, contentConfig);
    }
}
