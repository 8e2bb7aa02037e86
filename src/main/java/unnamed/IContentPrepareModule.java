package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** A content module that prepares (preloads) an info item. */
public interface IContentPrepareModule {
    void prepareContent(Context context, InfoItem infoItem, ContentConfig contentConfig);
}
