/*
 * Loads a drama item and then shows it through the third-party SDK service, reporting each result
 * to the listener. requestDramaDetail gets the item from DataCenter and passes it on.
 * createDramaDetail fetches the play config, picks a bottom padding, calls showDramaAd and
 * forwards the widget it produces. The listener is read inside each callback, so clearing it stops
 * delivery. The lifecycle overrides do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.BasePresenter
import unnamed.FileLogger

class CSJDramaPlayPresenter(var listener: DramaDetailListener?) : BasePresenter {
    /**
     * Pixel dimensions are converted to dp once, at construction, and reused for every
     * createDramaDetail call.
     */
    private val paddingSmall = SizeUtils.px2dp(DimenUtils.getDimension(R.dimen.gz_dp_10))
    private val paddingMedium = SizeUtils.px2dp(DimenUtils.getDimension(R.dimen.gz_dp_20))
    private val itemHeight = SizeUtils.px2dp(DimenUtils.getDimension(R.dimen.gz_dp_62))

    fun requestDramaDetail(requestId: String) {
        DataCenter.getInstance().requestDramaDetail(requestId) { dramaItem  ->
            FileLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Records whether the listener is null at the moment the detail arrives.
            FileLogger.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (null == listener).toString())
            listener?.requestDramaDetailResult(dramaItem)
        }


    }

    fun createDramaDetail(context: Context, dramaItem: DramaItem ) {
        DataCenter.getInstance().requestPlayConfig { enabled, type ->
            // Only an enabled config of type 2 uses the larger bottom offset
            val bottomPadding =
                if (enabled && type == 2) {
                    itemHeight
                } else {
                    paddingMedium
                }
            // If the listener is null or returns no drama listener, the elvis return leaves the
            // config callback before showDramaAd is ever called, so nothing is shown.
            ComponentManager.getInstance().getThirdGGSdkService().showDramaAd(
                context,
                dramaItem.gzdpDrama,
                paddingSmall,
                bottomPadding,
                null,
                listener?.requestDramaDetailOnIGZDPDramaListener(dramaItem ) ?: return@requestPlayConfig,
            ) {
                listener?.requestDramaDetailResultDpWidget( it )
            }
        }
    }



    override fun resume() {

    }

    override fun destroy() {

    }

    override fun pause() {

    }
}
