package unnamed;

import android.view.View;

/** EventBus event: a drama item view is laid out; the new-user guide is anchored to it. */
public class DramaMainRefreshHandler {
    public final View itemView;
    public final int offset;

    public DramaMainRefreshHandler(View itemView, int offset) {
        this.itemView = itemView;
        this.offset = offset;
    }
}
