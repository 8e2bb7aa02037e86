/*
 * Drives the drama playback screen: it picks one of four ad loaders, shows the ad, and turns ad
 * events into DataCenter requests and view updates. Each ad flow sets a listener on the chosen
 * loader and then calls requestAd. Which loader is chosen depends on counters stored in
 * PrefsCache. Results return to the view through nullable calls, so once destroy or setView(null)
 * clears the view, later callbacks skip their view updates. The four loaders are built once, with
 * whatever activity the view had at construction.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.cache.bean.CacheConfig
import com.syvetor.basis.componentprovider.config.AdEventListener
import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.main.ReceiveAwardMainServiceCallback
import com.syvetor.drama.model.BalanceInfo
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.BasePresenter
import unnamed.Callback2
import unnamed.FloatWindowOpenEvent
import unnamed.PrefsCache
import unnamed.ViewSupplier

/**
 * The view is nullable and replaceable. Every callback reads it at the moment the callback fires.
 */
class DramaPlayPresenter(private var view: DramaPlayView?) : BasePresenter {

    //特权广告
    private var vipAd : AdLoader2? = null

    //普通广告
    private var normalAd : AdLoader2? = null

    //免费解锁，红包广告
    private var freeAd : AdLoader2? = null

    //电影票
    private var ticketAd : AdLoader2? = null

    /**
     * Holds the last VIP tip id that was preloaded, so the same tip ad is not loaded twice in a
     * row. It starts empty.
     */
    private var lastVipTip = ""

    private var lastNormalTip = ""

    /**
     * Example: a counter of 2 returns vipAd, while 3 or more falls back to normalAd.
     */
    private fun selectVipAd() : AdLoader2? {
        val vipSuperTimes = PrefsCache.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (vipSuperTimes >= 3) normalAd else vipAd
    }

    /**
     * Example: a counter of 0 returns freeAd, while 1 or more returns ticketAd.
     */
    private fun selectNormalAd() : AdLoader2? {
        val vipNormalTimes = PrefsCache.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (vipNormalTimes >= 1) ticketAd else freeAd
    }

    /**
     * Each loader keeps the activity captured here. A later setView does not update these loaders.
     */
    init {
        vipAd = AdLoader2(CacheConfig().apply {
            this.activity = view?.activity
            adId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        })

        normalAd = AdLoader2(CacheConfig().apply {
            this.activity = view?.activity
            adId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        })

        freeAd = AdLoader2(CacheConfig().apply {
            this.activity = view?.activity
            adId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        })

        ticketAd = AdLoader2(CacheConfig().apply {
            this.activity = view?.activity
            adId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        })
    }

    /**
     * 看红包广告
     */
    fun watchRedEnvelopeAd(dramaId : Int, currentEpisode : Int, onLoaded : ViewSupplier<Unit>, onResult : Callback2<in String?, Unit>) {
        // The listener is set before requestAd so that this request's events reach it. It replaces
        // any listener left on the same shared loader by an earlier call.
        selectNormalAd()?.apply {
            setAdListener(object : AdEventListener() {

                override fun onAdRewarded() {
                    super.onAdRewarded()
                    showNormalTipOnce()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // onLoaded runs before the ad is shown, so the caller can react, for example
                    // by hiding a loading state.
                    onLoaded.invoke()
                    showAdWithTip(view?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Once the ad closes, the drama is fetched with 1 as the third argument.
                    // RedEnvelopeClosedCallback receives both the presenter and onResult to
                    // deliver the outcome.
                    DataCenter.getInstance().fetchDramaData(dramaId, currentEpisode, 1, RedEnvelopeClosedCallback(this@DramaPlayPresenter, onResult))
                }

                override fun onAdFailed(p0: String?) {
                    super.onAdFailed(p0)
                    // onResult(null) is only invoked while a view is attached. After destroy, a
                    // failure produces no callback.
                    view?.apply {
                        onResult.invoke(null)
                    }
                }
            })
            requestAd()
        }
    }

    /** Plays the red-envelope ad for this progress red packet; the credited reward refreshes the balance views. */
    fun receiveRedEnvelope(bean: ProgressRedpackBean) {
        // A missing progress defaults the episode to 0. The result callback ignores its value and
        // only posts FloatWindowOpenEvent.
        watchRedEnvelopeAd(bean.dramaId, bean.progress?.current ?: 0, ViewSupplier { }, Callback2 { EventBus.getDefault().post(FloatWindowOpenEvent()) })
    }

    /** Plays the red-envelope ad for the radar rebate. */
    fun receiveRedEnvelope(balanceInfo: BalanceInfo) {
        // The redpack id is passed in the drama id slot, with -1 as the episode.
        watchRedEnvelopeAd(balanceInfo.redpackId, -1, ViewSupplier { }, Callback2 { EventBus.getDefault().post(FloatWindowOpenEvent()) })
    }

    fun receiveAward(dramaItem : DramaItem, episodeIndex : Int) {
        // On success the result is tagged with its DramaItem before the view sees it, and then the
        // withdraw-guide check runs. Failures are ignored.
        DataCenter.getInstance().loadDramas(dramaItem, { t ->
            t.dramaItem = dramaItem
            view?.receiveAward1Success(episodeIndex, t)
            UserUtil.checkWithdrawGuideTestGroup(ReceiveAwardMainServiceCallback(t))
        }, {

        })
    }

    override fun destroy() {
        // Pending ad and DataCenter callbacks become no-ops for the view. The loaders still hold
        // their activity.
        view = null
    }

    fun requestUserMovieTicket(episode: DramaItem.Episode?, balance : MovieTicketBalanceBean?) {
        DataCenter.getInstance().getUserMode(RequestUserMovieTicketCallback(episode, this, balance))
    }

    fun getAdStatusText() : String? {
        var text :String? = null
        val adLoader = selectNormalAd()
        // Returns the ad value as text only when the selected loader has ad info. Otherwise it
        // returns null.
        if (adLoader != null && adLoader.adData.adInfo != null) {
            text = adLoader.adData.adValue.toString()
        }
        return text
    }

    fun unlockWithVipAd(dramaItem: DramaItem, unlockEpisodeIndex : Int, episode: DramaItem.Episode, onResult : Callback2<in Boolean, Unit>) {
        selectVipAd()?.apply {
            setAdListener(object : AdEventListener() {

                override fun onAdRewarded() {
                    super.onAdRewarded()
                    showVipTipOnce()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // true is reported as soon as the ad loads, before it is shown. false is
                    // reported on failure, together with an error passed to the view.
                    onResult.invoke(true)
                    showAdWithTip(view?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdFailed(errorInfo: String?) {
                    super.onAdFailed(errorInfo)
                    onResult.invoke(false)
                    view?.apply {
                        addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), unlockEpisodeIndex, episode)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // The episode's own index is what gets unlocked. unlockEpisodeIndex is passed
                    // as the current position.
                    val index = episode.episodeIndex
                    addMovieTicket(dramaItem, unlockEpisodeIndex, index)
                }
            })
            requestAd()
        }
    }

    fun addMovieTicketByOver(dramaItem: DramaItem, dramaId : Long, index: Int, unlockType: String, refer : String, episodes : Int) {
        // The fixed value 3 is passed as the fourth argument, and the failure callback is empty.
        DataCenter.getInstance().requestDramaStatus(dramaItem, dramaId, index, 3, unlockType, refer, episodes, AddMovieTicketByOverCallback(dramaItem, this, index), {

        })
    }

    fun showNormalTipOnce() {
        // The selected ad's tip is used as an ad id for a one-off preload. It is skipped when it
        // matches the previous tip, and the tip is recorded only after the load is started.
        selectNormalAd()?.adParams?.tip?.let {
            if (lastNormalTip == it) {
                return
            }
            AdLoader2(CacheConfig().apply {
                this.activity = view?.activity
                this.adId = it
            }).loadIfConnected()
            lastNormalTip = it
        }
    }


    /**
     * RunWithAdListener receives the loader itself, so the callback can act on it.
     */
    fun runWithAd(callback : Callback2<in AdLoader2?, Unit>) {
        selectNormalAd()?.apply {
            setAdListener(RunWithAdListener(callback, this))
            requestAd()
        }
    }

    fun setView(view: DramaPlayView?) {
        this.view = view
    }

    fun getView() : DramaPlayView? {
        return view
    }

    fun queryEarnProgressRedEnvelope() {
        // Home data is only requested when the lottery/withdraw check returns false. A progress
        // redpack takes priority over balance info, and if neither exists nothing is shown.
        DataCenter.getInstance().isLotteryAndLevelWithdraw { result ->
            if (!result) {
                DataCenter.getInstance().requestHomeData { homeData ->
                    homeData?.apply {
                        if (progressRedpackBean != null) {
                            view?.applyProgressRedpackBean(progressRedpackBean)
                        } else if (balanceInfo != null) {
                            view?.applyRadarRedpackBean(balanceInfo)
                        }
                    }
                }
            }
	    }
    }

    fun addMovieTicket(dramaItem: DramaItem, current: Int, unLockCurrent: Int) {
        // A null episode list is treated as 0 episodes.
        val count = dramaItem.episodes?.size ?: 0
        DataCenter.getInstance().requestDramaEpisodes(dramaItem, unLockCurrent, count, {
            it.dramaItem = dramaItem
            // Both branches look up the episode by unLockCurrent, and current is passed through to
            // the view unchanged.
            val episode = dramaItem.getEpisode(unLockCurrent)
            view?.addMovieTicketSuccess(it, current, episode)
        }, { error ->
            val episode = dramaItem.getEpisode(unLockCurrent)
            view?.addMovieTicketError(error, current, episode)
        })
    }

    fun showVipTipOnce() {
        // Works like showNormalTipOnce, but uses the VIP selection and its own lastVipTip.
        selectVipAd()?.adParams?.tip?.let {
            if (lastVipTip == it) {
                return
            }
            AdLoader2(CacheConfig().apply {
                this.activity = view?.activity
                this.adId = it
            }).loadIfConnected()
            lastVipTip = it
        }
    }

    override fun pause() {}

    override fun resume() {}
}
