/*
 * Builds DP SDK news Fragments, either the multi-tab view or a single channel, and reports
 * analytics events tagged with a ContentConfig through SensorsDataHelper. Each load call passes
 * new listener wrappers to the SDK params, creates the Fragment and flushes one event before
 * returning it. NewsListenerWrapper forwards news callbacks to a delegate and adds events on item
 * clicks and on the first refresh finish. AdListenerWrapper forwards ad callbacks and reports ad
 * shows. Both wrappers hold the caller's ContentConfig object, so a sourceId written during an ad
 * show is seen by later events that use that object.
 */
package com.hh.pangle.loader

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.syvetor.basis.utils.AppContext
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.contentsdk.base.model.ContentConfig

import unnamed.ActivityTimeTracker
import unnamed.SensorsDataHelper

class NewsTabLoader {

    /**
     * Here only the news listener is wrapped; the plain NewsTabAdListener means ad shows in the
     * tab view produce no AdListenerWrapper event.
     */
    fun loadNewsTabs(config: ContentConfig): Fragment {
        val params = DPWidgetNewsParams.obtain()
            .listener(NewsListenerWrapper(config, NewsTabListener()))
            .adListener(NewsTabAdListener())
        val fragment: Fragment = DPSdk.factory().createNewsTabs(params).fragment
        // The event is flushed only after the Fragment is created, so a createNewsTabs call that
        // throws reports nothing.
        SensorsDataHelper.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContentConfig(config).flush()
        return fragment
    }

    /**
     * channel becomes the SDK channel category, and both listeners share config, so ad shows in
     * this channel are reported with it.
     */
    fun loadNewsChannel(channel: String, config: ContentConfig): Fragment {
        val params = DPWidgetNewsParams.obtain()
            .channelCategory(channel)
            .showRefreshAnim(true)
            .listener(NewsListenerWrapper(config, NewsChannelListener()))
            .adListener(AdListenerWrapper(config, NewsChannelAdListener()))
        val fragment: Fragment = DPSdk.factory().createNewsOneTab(params).fragment
        SensorsDataHelper.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContentConfig(config).flush()
        return fragment
    }

    /**
     * Each override calls the base IDPAdListener implementation first and then the delegate,
     * except onDPAdRequest, which calls only the base implementation and builds a local message.
     */
    class AdListenerWrapper(var config: ContentConfig, var delegate: IDPAdListener) : IDPAdListener() {

        override fun onDPAdClicked(p0: MutableMap<String, Any>?) {
            super.onDPAdClicked(p0)
            delegate.onDPAdClicked(p0)
        }

        override fun onDPAdFillFail(p0: MutableMap<String, Any>?) {
            super.onDPAdFillFail(p0)
            delegate.onDPAdFillFail(p0)
            // A null map skips building the message; otherwise the map is appended to a decoded
            // prefix.
            p0?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
            }
        }

        override fun onDPAdPlayComplete(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayComplete(p0)
            delegate.onDPAdPlayComplete(p0)
        }

        override fun onDPAdPlayContinue(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayContinue(p0)
            delegate.onDPAdPlayContinue(p0)
        }

        override fun onDPAdPlayPause(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayPause(p0)
            delegate.onDPAdPlayPause(p0)
        }

        override fun onDPAdPlayStart(p0: MutableMap<String, Any>?) {
            super.onDPAdPlayStart(p0)
            delegate.onDPAdPlayStart(p0)
        }

        override fun onDPAdRequest(p0: MutableMap<String, Any>?) {
            super.onDPAdRequest(p0)
            p0?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
            }
        }

        override fun onDPAdRequestFail(code: Int, msg: String?, p0: MutableMap<String, Any>?) {
            super.onDPAdRequestFail(code, msg, p0)
            delegate.onDPAdRequestFail(code, msg, p0)
            p0?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // msg may be null, and string concatenation then renders it as "null".
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + p0 + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            }
        }

        override fun onDPAdRequestSuccess(p0: MutableMap<String, Any>?) {
            super.onDPAdRequestSuccess(p0)
            delegate.onDPAdRequestSuccess(p0)
            p0?.let {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
            }
        }

        override fun onDPAdShow(p0: MutableMap<String, Any>?) {
            super.onDPAdShow(p0)
            delegate.onDPAdShow(p0)
            // The event is created before the map is read but flushed afterwards, so it carries
            // any sourceId taken from this show.
            val event = SensorsDataHelper.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // cfg refers to the same ContentConfig object as config, so setting sourceId changes
            // the object held by the caller and, in loadNewsChannel, by the news wrapper built
            // with it.
            val cfg = config
            p0?.let {
                val source = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                // Only a String value replaces sourceId; a missing key or a value of another type
                // leaves the earlier sourceId in place.
                if (source != null && source is String) {
                    cfg.sourceId = source
                }
            }
            event.withContentConfig(cfg).flush()
        }

    }

    /**
     * 转发新闻回调，并上报首次刷新完成和条目点击事件
     */
    class NewsListenerWrapper(var config: ContentConfig, var delegate: IDPNewsListener) : IDPNewsListener() {
        // 第一次刷新完成才上报
        private var refreshPending = true

        /**
         * Sharing is handled here and not passed to the delegate. Two map entries are cast to
         * String? and given to AppContext.share; a non-String value throws ClassCastException,
         * which is swallowed. The method returns true in every case, a null map included.
         */
        override fun onDPNewsClickShare(p0: MutableMap<String, Any>?): Boolean {
            p0?.apply {
                try {
                    val value = this[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    AppContext.share(this[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as String?, value as String?)
                } catch (e: Exception) {
                }
            }
            return true
        }

        override fun onDPNewsDetailEnter(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailEnter(p0)
        }

        override fun onDPNewsDetailExit(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailExit(p0)
        }

        override fun onDPNewsDetailExitOnce(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsDetailExitOnce(p0)
        }

        override fun onDPNewsDetailLoad() {
            delegate.onDPNewsDetailLoad()
        }

        override fun onDPNewsFavor(p0: MutableMap<String, Any>?, p1: IDPNativeData?) {
            delegate.onDPNewsFavor(p0, p1)
        }

        /**
         * The delegate's list is returned as is, null included.
         */
        override fun onDPNewsFilter(p0: MutableList<MutableMap<String, Any>>?): MutableList<Long>? {
            return delegate.onDPNewsFilter(p0)
        }

        override fun onDPNewsItemClick(p0: MutableMap<String, Any>?) {
            // The event is flushed and ActivityTimeTracker gets the config before the delegate
            // runs, so the delegate's handling always comes after the report.
            SensorsDataHelper.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContentConfig(config).flush()
            ActivityTimeTracker.setContentConfig(config)
            delegate.onDPNewsItemClick(p0)
        }

        override fun onDPNewsLike(p0: MutableMap<String, Any>?, p1: IDPNativeData?) {
            delegate.onDPNewsLike(p0, p1)
        }

        override fun onDPNewsOtherA(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherA(p0)
        }

        override fun onDPNewsOtherB(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherB(p0)
        }

        override fun onDPNewsOtherC(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherC(p0)
        }

        override fun onDPNewsOtherD(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherD(p0)
        }

        override fun onDPNewsOtherE(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsOtherE(p0)
        }

        override fun onDPNewsScrollTop(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsScrollTop(p0)
        }

        override fun onDPNewsVideoDetailOrientation(p0: MutableMap<String, Any>?) {
            delegate.onDPNewsVideoDetailOrientation(p0)
        }

        override fun onDPRefreshFinish() {
            // refreshPending belongs to one wrapper instance, and each load call builds a new
            // wrapper, so each Fragment reports only its first refresh; later refreshes only reach
            // the delegate.
            if (refreshPending) {
                refreshPending = false
                SensorsDataHelper.createEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContentConfig(config).flush()
            }
            delegate.onDPRefreshFinish()
        }

        override fun onDPRefreshStart() {
            delegate.onDPRefreshStart()
        }

        override fun onDPRelatedNewsClick(p0: MutableMap<String, Any>?) {
            delegate.onDPRelatedNewsClick(p0)
        }

        override fun onDPStickView(p0: Context, p1: ViewGroup?): View? {
            return delegate.onDPStickView(p0, p1)
        }

        override fun onDPVideoContinue(p0: MutableMap<String, Any>?) {
            delegate.onDPVideoContinue(p0)
        }

        override fun onDPVideoOver(p0: MutableMap<String, Any>?) {
            delegate.onDPVideoOver(p0)
        }

        override fun onDPVideoPause(p0: MutableMap<String, Any>?) {
            delegate.onDPVideoPause(p0)
        }

        override fun onDPVideoPlay(p0: MutableMap<String, Any>?) {
            delegate.onDPVideoPlay(p0)
        }
    }


}
