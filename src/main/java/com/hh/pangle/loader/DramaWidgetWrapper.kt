/*
 * Exposes an SDK IDPWidget through the app's DramaWidget interface by forwarding each call to the
 * wrapped widget. The wrapper keeps no state of its own, so the widget's lifecycle, including
 * destroy, is controlled by whoever holds the wrapper.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.IDPWidget
import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget

class DramaWidgetWrapper(private val widget: IDPWidget) : DramaWidget {

    override fun canBackPress(): Boolean {
        return widget.canBackPress()
    }

    override fun backRefresh() {
        widget.backRefresh()
    }

    override fun refresh() {
        widget.refresh()
    }

    override fun destroy() {
        widget.destroy()
    }

    override fun getCurrentDramaIndex(): Int {
        return widget.currentDramaIndex
    }

    override fun setCurrentDramaIndex(index: Int) {
        widget.currentDramaIndex = index
    }

    // the index argument is not passed on to the widget
    override fun seekTo(index: Int, position: Long) {
        // Only the position is forwarded, so the seek applies to whichever drama the widget
        // currently shows.
        widget.seekTo(position)
    }

    override fun getFragment(): Fragment {
        return widget.fragment
    }

    override fun scrollToTop() {
        widget.scrollToTop()
    }
}
