package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/** Callbacks of the draw (short video feed) widget, plus the page-control types it hands out. */
public interface DrawWidgetHandler {
    void onInit(Map<String, Object> extras);

    View onCreateView(ViewGroup parent);

    void onBindView(View container, List<String> dramaDatas, int offset, int preloadSize, ViewHandler viewHandler, Map<String, Object> extras);

    void onRelease();

    void onExpose(Map<String, Object> extras);

    void onError(int code, Map<String, Object> extras);

    void onClose(Map<String, Object> extras);

    /** Controls the widget's pages. */
    interface Controller {
        void pause();

        void resume();

        void onPagePrev();

        void onPageNext();
    }

    /** Page control the widget calls back into. */
    interface PageCallback extends Controller {
    }

    /** The loaded widget handed to the page that shows it. */
    interface Holder extends Controller {
    }

    /** Handle for a view bound by onBindView. */
    interface ViewHandler {
    }
}
