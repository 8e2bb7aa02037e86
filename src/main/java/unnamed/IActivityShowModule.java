package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** A content module that shows its content in an activity. */
public interface IActivityShowModule {
    void showContent(Activity context, ContentRequest contentRequest, ContentConfig contentConfig);
}
