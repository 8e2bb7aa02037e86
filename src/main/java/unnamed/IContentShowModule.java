package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** A content module that shows video content. */
public interface IContentShowModule {
    void showContent(Activity context, Settings2 settings2, ContentConfig contentConfig);
}
