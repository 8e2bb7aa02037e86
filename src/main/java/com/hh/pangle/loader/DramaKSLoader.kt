/*
 * Wraps the KsAdSDK short-drama (tube) API: it lists dramas page by page or by id through a cached
 * tube page, and builds playable tube and content pages whose SDK callbacks are turned into the
 * app's GZKsContentPage listener types. Listing calls go through getOrCreateTubePage, which builds
 * its own scene and zero-episode parameters once. createTubePage fills the scene and tubeParam
 * fields that createContentPage later reads. Page and video listeners live in shared fields that
 * every content page's callbacks read when they fire, so the latest create call or clearListeners
 * decides where events go for all pages.
 */
package com.hh.pangle.loader

import android.content.Context
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.InteractListener
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.PageEnterListener
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.TubeInteractListener
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.VideoPlayListener
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.basis.net.NetConfig
import com.syvetor.vipgift.StringDecoder
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

class DramaKSLoader {

    /**
     * Cached by getOrCreateTubePage on first use and then shared by requestTubes,
     * requestTubesByIds and createCachedContentPage; it is never reset, so the posId of the first
     * successful call wins.
     */
    private var tubePage: KsTubePage? = null
    /**
     * Filled once by createTubePage and read by createContentPage; stays null until createTubePage
     * has run.
     */
    private var scene: KsScene? = null

    /**
     * Shared by every content page this loader creates: the SDK callbacks read these fields when
     * they fire, so each createContentPage or createCachedContentPage call redirects events of
     * earlier pages too.
     */
    private var pageListener: PageEnterListener? = null
    private var videoListener: VideoPlayListener? = null
    private var interactListener: InteractListener? = null

    /**
     * Built once by createTubePage from its first caller's episode counts; later calls with other
     * counts keep the first values.
     */
    private var tubeParam: KSTubeParam? = null


    /**
     * 分页请求所有短剧
     */
    private fun requestAllKSDrama(
        context: Context,
        posID: Long,
        page: Int,
        allGZdpDramas: MutableList<KsDramaKey>,
        callBack: ((List<KsDramaKey>) -> Unit)?
    ) {
        // Page size is fixed at 30. Paging stops at the first empty page, and since requestTubes
        // reports errors as an empty list, a failed request also ends paging and hands back what
        // was gathered so far. Example: pages of 30, 30, 5 and then 0 items give one callback with
        // 65 keys after four requests.
        requestTubes(context, posID, page, 30) { pageItems ->
            if (pageItems.isEmpty()) {
                // 此页为空，说明已加载所有数据
                // 解码出的文本未被使用
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                // The accumulator passed down through every recursive call is the list handed to
                // the callback, so the caller receives that same mutable instance.
                callBack?.invoke(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(pageItems)
                // 请求下一页
                requestAllKSDrama(context, posID, page + 1, allGZdpDramas, callBack)
            }
        }
    }

    // 获取或创建 tubePage 实例
    private fun getOrCreateTubePage(context: Context, posId: Long): KsTubePage? {
        // The check only covers tubePage, so the scene and param built here are separate from the
        // scene and tubeParam fields, and their episode counts are 0.
        if (tubePage == null) {
            // 创建 Scene
            val scene = KsScene.Builder(posId).build()
            // 创建 TubeParam
            val param = KSTubeParam.obtain()
                .setFreeEpisodeCount(0)
                .setUnlockEpisodeCount(0)
                .setShowTitleBar(false)
                .setUserId(NetConfig.getUserId(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)

            // If the SDK hands back null, tubePage stays null, the next call tries again, and
            // callers skip their request through the safe call.
            tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, param)
        }
        return tubePage
    }

    fun requestAllDramas(context: Context, posId: Long, callBack: ((List<KsDramaKey>) -> Unit)?) {
        // Starts paging at page 1 with a fresh accumulator; see requestAllKSDrama for when the
        // callback fires.
        requestAllKSDrama(context, posId, 1, mutableListOf(), callBack)
    }

    fun resumePlayer(){
        // Static SDK call: it acts on the SDK's current player, not on a page object created here.
        KsAdSDK.resumeCurrentPlayer()
    }

    fun pausePlayer(){
        KsAdSDK.pauseCurrentPlayer()
    }

    fun createContentPage(
        key: KsDramaKey?,
        pageListener: PageEnterListener? ,
        videoListener: VideoPlayListener?,
        interactListener: InteractListener?
    ): GZKsContentPage.KsContentPage2 {
        // Overwrites the shared listeners, so pages created earlier start reporting to these ones
        // as well.
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        // Loads a new tube page on every call from the scene and tubeParam fields that
        // createTubePage sets, then opens the content page for the key's channelData; a null key
        // passes null channelData.
        val ksPage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)?.loadTubeContentPage(key?.channelData)
        ksPage?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem?) {
                // Each callback converts the SDK item with toDramaItem, which yields null when the
                // item or its tubeData is null, and forwards it to whatever listener is stored at
                // that moment.
                this@DramaKSLoader.pageListener?.onEnter(item.toDramaItem())
            }

            override fun onPageLeave(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.onLeave(item.toDramaItem())
            }

            override fun onPagePause(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.onPause(item.toDramaItem())
            }

            override fun onPageResume(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.onResume(item.toDramaItem())
            }
        })

        ksPage?.setVideoListener(object : KsContentPage.VideoListener {

            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPlayCompleted(item.toDramaItem())
            }

            override fun onVideoPlayError(
                item: KsContentPage.ContentItem?,
                what: Int,
                extra: Int
            ) {
                // what and extra are passed through unchanged from the SDK.
                this@DramaKSLoader.videoListener?.onPlayError(item.toDramaItem(),what,extra)
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPlayPaused(item.toDramaItem())
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPlayResumed(item.toDramaItem())
            }

            override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPlayStart(item.toDramaItem())
            }
        })
        // The wrapper is returned even when ksPage is null.
        return ContentPageWrapper(ksPage)
    }

    /**
     * 新建短剧页面
     * @param context       上下文
     * @param freeEpisodeCount       免费集数
     * @param unlockEpisodeCount       单次解锁集数
     * @param listener  当前短剧页面渲染的监听者
     * @return 包装了 kspage 的页面对象
     */
    fun createTubePage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: TubeInteractListener
    ): GZKsContentPage.KsContentPage2 {
        // Only the first call's freeEpisodeCount, unlockEpisodeCount and user id are kept; calling
        // with 3 and 2, then with 5 and 1, keeps 3 and 2.
        if (tubeParam == null) {
            this.tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount) //免费集数
                .setUnlockEpisodeCount(unlockEpisodeCount) //单次解锁集数
                .setShowTitleBar(false)// 不显示短剧内标题栏
                .setUserId(NetConfig.getUserId(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }

        // Likewise the first posId wins for the scene.
        if(scene == null)
            scene = KsScene.Builder(posId).build()

        // A fresh tube page is loaded on every call, unlike the cached one used for listing.
        val ksPage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)

        // The loader itself is handed to the interaction listener wrapper along with the caller's
        // listener.
        ksPage?.setPageInteractListener(TubePageInteractListener(listener, this))
        return TubePageWrapper(ksPage)
    }

    /**
     * 清空android侧的监听者
     */
    fun clearListeners() {
        // After this, callbacks of pages already created find null fields and forward nothing.
        pageListener = null
        videoListener = null
        interactListener = null
    }

    fun requestKSDrama(context: Context, posId: Long, tubeId: Long,callBack: ((KsDramaKey?) -> Unit)?){
        // Wraps the single id in a list to reuse requestTubesByIds.
        val ids = listOf(tubeId)
        requestTubesByIds(context, posId, ids) { dramas ->
            if(dramas.isNotEmpty()){
                // Only the first result is used; an empty result, including the error path, gives
                // null. When the SDK's tubeList is null, requestTubesByIds invokes no callback, so
                // this one is not called either.
                callBack?.invoke(dramas[0])
            } else {
                callBack?.invoke(null)
            }
        }
    }

    fun createCachedContentPage(
        context: Context,
        posId: Long,
        key: KsDramaKey?,
        pageListener: PageEnterListener?,
        videoListener: VideoPlayListener?,
        interactListener: InteractListener?
    ): GZKsContentPage.KsContentPage2 {
        // 获取或创建缓存的 tubePage 实例
        val page = getOrCreateTubePage(context, posId)

        // Same shared-listener overwrite as in createContentPage.
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        // Uses the tube page cached by getOrCreateTubePage rather than the scene and tubeParam
        // fields, so this works without createTubePage having run; if that page could not be
        // loaded, ksPage is null.
        val ksPage = page?.loadTubeContentPage(key?.channelData)
        // These callbacks match the ones in createContentPage one for one.
        ksPage?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.onEnter(item.toDramaItem())
            }

            override fun onPageLeave(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.onLeave(item.toDramaItem())
            }

            override fun onPagePause(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.onPause(item.toDramaItem())
            }

            override fun onPageResume(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.pageListener?.onResume(item.toDramaItem())
            }
        })
        ksPage?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPlayCompleted(item.toDramaItem())
            }

            override fun onVideoPlayError(item: KsContentPage.ContentItem?, what: Int, extra: Int) {
                this@DramaKSLoader.videoListener?.onPlayError(item.toDramaItem(), what, extra)
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPlayPaused(item.toDramaItem())
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPlayResumed(item.toDramaItem())
            }

            override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                this@DramaKSLoader.videoListener?.onPlayStart(item.toDramaItem())
            }
        })
        return ContentPageWrapper(ksPage)
    }

    /**
     * Fetches one page of dramas through the cached tube page; if the tube page cannot be created,
     * nothing is requested and the callback never fires.
     */
    fun requestTubes(context: Context, posId: Long, page: Int, pageSize: Int, callBack: ((List<KsDramaKey>) -> Unit)?) {
        val ksTubePage = getOrCreateTubePage(context, posId)
        ksTubePage?.requestTube(page, pageSize, object : KSTubeLoadListener {
            override fun onError(code: Int, msg: String) {
                // 解码出的文本未被使用
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                // Errors are reported as an empty list, the same signal requestAllKSDrama treats
                // as the end of data.
                callBack?.invoke(mutableListOf())
            }

            override fun onSuccess(tubeResult: KSTubeResult) {
                // 解码出的文本未被使用
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult

                // Null entries are dropped, so a page of 30 with 2 nulls yields 28 keys; a null
                // tubeList yields an empty list.
                val dramaListResult = tubeResult.tubeList?.mapNotNull { it.toChannelItem() }
                if(dramaListResult != null){
                    callBack?.invoke(dramaListResult)
                    return
                } else {
                    callBack?.invoke(mutableListOf())
                }
            }
        })
    }


    /**
     * Looks up dramas by tube id through the cached tube page; with no tube page nothing is
     * requested and the callback never fires.
     */
    fun requestTubesByIds(context: Context, posId: Long,ids: List<Long>, callBack: ((List<KsDramaKey>) -> Unit)?){
        val page = getOrCreateTubePage(context, posId)
        page?.requestTube(ids, object : KSTubeLoadListener {
            override fun onError(code: Int, msg: String) {
                // 解码出的文本未被使用
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                // Errors yield an empty list.
                callBack?.invoke(mutableListOf())
            }

            override fun onSuccess(tubeResult: KSTubeResult){
                // 解码出的文本未被使用
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult

                val resultList = tubeResult.tubeList?.mapNotNull {
                    it.toChannelItem()
                }

                // When tubeList is null, no callback is made.
                resultList?.let {
                    callBack?.invoke(resultList)
                }
            }
        })
    }

    companion object {
        /**
         * Returns null when the item or its tubeData is null; otherwise copies the item's id,
         * position and duration plus the tube fields, and repeats tube id, name, cover and episode
         * total in the KsDramaInfo.
         */
        fun KsContentPage.ContentItem?.toDramaItem(): KsContentItem? {
            val item = this ?: return null
            val tube = item.tubeData ?: return null
            return KsContentItem().apply {
                id = item.id
                position = item.position
                videoDuration = item.videoDuration
                this.tube = KsContentItem.TubeInfo().also {
                    it.authorId = tube.authorId
                    it.authorName = tube.authorName
                    it.tubeId = tube.tubeId
                    it.tubeName = tube.tubeName
                    it.episodeNumber = tube.episodeNumber
                    it.totalEpisodeCount = tube.totalEpisodeCount
                    it.playCount = tube.playCount
                    it.coverUrl = tube.coverUrl
                    it.isFinished = tube.isFinished
                    it.isLocked = tube.isLocked
                    it.freeEpisodeCount = tube.freeEpisodeCount
                    it.unlockEpisodeCount = tube.unlockEpisodeCount
                }
                data = KsContentItem.KsDramaInfo().also {
                    it.dramaId = tube.tubeId
                    it.title = tube.tubeName
                    it.coverUrl = tube.coverUrl
                    it.totalEpisodes = tube.totalEpisodeCount
                }
                rawItem = item // ⚠️ 强引用，注意泄漏
            }
        }

        /**
         * Null in gives null out; every other field is copied as is, and the SDK object is kept as
         * channelData so createContentPage and createCachedContentPage can pass it back to
         * loadTubeContentPage.
         */
        fun KSTubeChannelData?.toChannelItem(): KsDramaKey? {
            val item = this ?: return null
            return KsDramaKey().apply {
                authorId = item.authorId
                authorName = item.authorName
                tubeId = item.tubeId
                tubeName = item.tubeName
                totalEpisodeCount = item.totalEpisodeCount
                playCount = item.playCount
                coverUrl = item.coverUrl
                isFinished = item.isFinished
                freeEpisodeCount = item.freeEpisodeCount
                unlockEpisodeCount = item.unlockEpisodeCount
                channelData = item // ⚠️ 强引用，注意泄漏
            }
        }
    }

}
