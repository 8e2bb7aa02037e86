/*
 * Adds request, ready, shown, closed and free-form event callbacks per ContentAdType to the SDK
 * LoadListener, plus getContentTag so the implementer can label itself.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;
import com.telmeno.core.contentsdk.base.LoadListener;

/** Callbacks of a content-SDK ad request. */
public interface ContentAdCallback extends LoadListener {
    void onContentEvent(ContentAdType contentAdType, String s);

    void onContentReady();

    void onContentRequested(ContentAdType contentAdType);

    void onContentShown(ContentAdType contentAdType);

    void onContentClosed(ContentAdType contentAdType);

    String getContentTag();

    void onLoaded();

    void onLoadedError(String s);
}

