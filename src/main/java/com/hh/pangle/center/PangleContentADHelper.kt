/*
 * Gates every content-SDK feature behind a single DPSdk initialisation, held in a lazily built
 * singleton. Most public builders and requests pass a success block and a retry block to
 * runWhenReady. runWhenReady runs the success block at once when dpSdkReady is set, starts initSdk
 * when the startup service has started, and otherwise queues initialisation for after startup and
 * runs the retry block. Each retry block calls the same public method again after 200 ms on the UI
 * thread, so a request keeps looping until the SDK reports success. The Ks-prefixed methods skip
 * this gate and call DramaKSLoader directly, and the pause, resume and destroy methods act only on
 * that loader.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DeviceUtils
import com.syvetor.vipgift.StringDecoder
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.hh.pangle.loader.DrawWidgetLoader
import com.hh.pangle.loader.NewsTabLoader
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform
import kotlin.LazyThreadSafetyMode
import unnamed.ActivityTimeTracker
import unnamed.DelayUtils
import unnamed.DetailListener
import unnamed.DramaInfo
import unnamed.DrawWidgetHandler

/**
 * content 相关业务分离
 */
class PangleContentADHelper private constructor() {
    /**
     * True only after DPSdk.start has reported success. runWhenReady checks it first, so once it
     * is set, later calls skip initialisation entirely. A failed start writes false again.
     */
    private var dpSdkReady: Boolean = false
    /**
     * Marks an initialisation in progress, not a finished one. It is set before DPSdk.init and
     * cleared when the start callback fires or when an exception is caught.
     */
    private var init: Boolean = false
    private val newsTabLoader = NewsTabLoader()
    private val drawWidgetLoader = DrawWidgetLoader()
    private val dramaLoader = DramaLoader()
    private val dramaKsLoader = DramaKSLoader()
    /**
     * Stops ActivityTimeTracker from being registered more than once. The constructor is private
     * and the companion holds the only instance, so this means once per process.
     */
    private var isFirst = true


    /**
     * 内容联盟-初始化，首次初始化时注册 Activity 生命周期监听
     */
    // region contentAllianceInit
    private fun initSdk(
        context: Context,
        ii: (() -> Unit)?,
        ii1: (() -> Unit)?
    ){
        // A call that arrives while another start is pending gets the failure callback straight
        // away. Callers coming through runWhenReady then fall into their 200 ms retry and find
        // dpSdkReady set on a later pass, instead of waiting here.
        if (init){
            ii1?.invoke()
            return
        }
        try {
            // Set before any SDK call so that a re-entry during setup is turned away by the check
            // above.
            init = true
            val config = DPSdkConfig.Builder()
                .debug(AppContextHolder.isDebug())
            StringDecoder.decode(byteArrayOf(-44, -87, -120, -47, -87, -84, 103, -34, -108, -107, -43, -118, -69, -48, -93, -118, 107, 125, 115), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The app id depends on the device check and a config switch: special device with the
            // switch on, special device with it off, and an ordinary device each take their own
            // branch. The first and last branches pass identical byte arrays, so they resolve to
            // the same id.
            val appId = if (DeviceUtils.getInstance().isSpecialDevice()) {
                if (ComponentManager.getInstance().getConfigService().isSwitchOn(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                ){
                    StringDecoder.decode(byteArrayOf(85, 66, 109, 69, 81, 88, 103, 74, 93, 77, 69, 91, 92, 81, 106, 3, 22, 83, 75, 86, 95), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(85, 66, 109, 69, 81, 88, 103, 74, 93, 77, 69, 91, 92, 81, 27, 89, 75, 86, 86), byteArrayOf())
                }
            } else {
                StringDecoder.decode(byteArrayOf(85, 66, 109, 69, 81, 88, 103, 74, 93, 77, 69, 91, 92, 81, 106, 3, 22, 83, 75, 86, 95), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(-44, -87, -120, -47, -87, -84, 103, -34, -108, -107, -43, -118, -69, -48, -93, -118, 107, 125, 115), byteArrayOf())
            val key: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appId
            // The application context is passed, so the SDK never holds on to the caller's
            // Activity.
            DPSdk.init(context.applicationContext, appId, config.build())
            // The start result arrives asynchronously: ii runs on success and ii1 on failure.
            // Either may be null when the call comes from initPangleContent.
            DPSdk.start { isSuccess, msg ->
                dpSdkReady = isSuccess
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (dpSdkReady) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ii?.invoke()
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ii1?.invoke()
                }
                // Cleared after either outcome, so the next caller can try a failed start again.
                init = false
            }
            // Reached only when init and start did not throw. If they did throw, isFirst stays
            // true and registration is attempted again on the next try.
            if (isFirst){
                isFirst = false
                AppContext.getApplication().registerActivityLifecycleCallbacks(
                    ActivityTimeTracker()
                )
            }
        } catch (e: Exception){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            // Resetting the flag lets a later call retry after a thrown error, and ii1 tells the
            // current caller to schedule its retry.
            init = false
            ii1?.invoke()
        }
    }

    /**
     * Defers initSdk until the startup service reports that the app has started. No callbacks are
     * passed, so only dpSdkReady records the result.
     */
    fun initPangleContent(context: Context){
        ComponentManager.getInstance().getStartupService().doOnStarted(context){
            initSdk(context, null, null)
        }
    }

    // endregion

    /**
     * 检测初始化
     */
    private fun runWhenReady(
        context: Context,
        ii: () -> Unit,
        ii1: () -> Unit,
    ){
        // There are three outcomes. If the SDK is ready, ii runs now. If startup is done but the
        // SDK is not ready, initSdk runs and its callback later picks ii or ii1. If startup is not
        // done, initialisation is queued and ii1 runs at once, so the caller's retry polls until
        // startup finishes and the SDK is up.
        if (dpSdkReady){
            ii.invoke()
            return
        }
        if (ComponentManager.getInstance().getStartupService().isStarted()){
            initSdk(context, ii, ii1)
        } else{
            initPangleContent(context)
            ii1.invoke()
        }
    }

    /**
     * 构建 Draw 组件
     */
    fun buildDrawWidget(
        context: Context,
        enableRefresh: Boolean = true,
        progressBarStyle: Int,
        handler: DrawWidgetHandler,
        callBack: (Fragment, DrawWidgetHandler.Holder) -> Unit
    ){
        // The callback gets the wrapper rather than the raw holder. When the loader produced no
        // fragment it gets an empty Fragment instead, so callers always receive a non-null
        // Fragment.
        runWhenReady(context, {
            val holder = drawWidgetLoader
                .loadDraw(
                    enableRefresh,
                    progressBarStyle, handler
                )
            val holderWrapper = DrawWidgetHolderWrapper(holder)
            val emptyFragment = Fragment()
            callBack.invoke(holder.fragment ?: emptyFragment, holderWrapper)
        }, {
            // Retries the whole call with the same arguments after 200 ms. This repeats for as
            // long as readiness fails, with no limit on the count.
            DelayUtils.runOnUiThreadDelayed({
                buildDrawWidget(
                    context,
                    enableRefresh,
                    progressBarStyle, handler, callBack
                )
            }, 200L)
        })
    }

    /**
     * Unlike the DramaLoader calls, this method and the other Ks methods do not go through
     * runWhenReady, so they run even while dpSdkReady is false.
     */
    fun createKsInteractPage(
        dramaKey: KsDramaKey?,
        pageListener: GZKsContentPage.PageEnterListener?,
        videoListener: GZKsContentPage.VideoPlayListener?,
        listener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.KsContentPage2 {
        return dramaKsLoader.createContentPage(dramaKey, pageListener, videoListener, listener)
    }

    fun createKsListPage(
        context: Context?,
        id: Long,
        page: Int,
        size: Int,
        listener: GZKsContentPage.TubeInteractListener
    ): GZKsContentPage.KsContentPage2 {
        return dramaKsLoader.createTubePage(context, id, page, size, listener)
    }

    fun queryKsDramaPage(
        context: Context,
        id: Long,
        callBack: ((List<KsDramaKey>) -> Unit)?
    ){
        dramaKsLoader.requestAllDramas(context, id, callBack)
    }

    fun queryKsDramas(
        context: Context,
        id: Long,
        dramaKey: List<Long>,
        callBack: ((List<KsDramaKey>) -> Unit)?,
    ){
        dramaKsLoader.requestTubesByIds(context, id, dramaKey, callBack)
    }

    fun requestKsDramaPage(
        context: Context,
        id: Long,
        page: Int,
        size: Int,
        callBack: ((List<KsDramaKey>) -> Unit)?
    ){
        dramaKsLoader.requestTubes(context, id, page, size, callBack)
    }

    fun requestKsDrama(
        context: Context,
        dramaKey: Long,
        callBack: (DramaInfo) -> Unit,
    ){
        runWhenReady(context, {
            // A null drama result is dropped: callBack is not invoked for that attempt and no
            // retry is scheduled.
            dramaLoader.requestSingleDrama(dramaKey) { it?.let(callBack) }
        }, {
            DelayUtils.runOnUiThreadDelayed({
                requestKsDrama(context, dramaKey, callBack)
            }, 200L)
        })
    }

    fun requestAllDramaPage(
        context: Context,
        page: Int,
        size: Int,
        callBack: (List<DramaInfo>) -> Unit,
    ){
        runWhenReady(context, {
            // page and size are captured by the retry closure, so every retry asks for exactly the
            // same page.
            dramaLoader.requestAllDrama2(page, size) { callBack(it) }
        }, {
            DelayUtils.runOnUiThreadDelayed({
                requestAllDramaPage(context, page, size, callBack)
            }, 200L)
        })
    }

    fun requestAllDramas(
        context: Context,
        callBack: (List<DramaInfo>) -> Unit,
    ){
        runWhenReady(context, {
            dramaLoader.requestAllDramaFromStart { callBack(it) }
        }, {
            DelayUtils.runOnUiThreadDelayed({
                requestAllDramas(context, callBack)
            }, 200L)
        })
    }

    fun createKsContentWidget(
        context: Context,
        id: Long,
        dramaKey: KsDramaKey?,
        pageListener: GZKsContentPage.PageEnterListener?,
        videoListener: GZKsContentPage.VideoPlayListener?,
        listener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.KsContentPage2 {
        return dramaKsLoader.createCachedContentPage(context, id, dramaKey, pageListener, videoListener, listener)
    }

    fun requestKsDramaRange(
        context: Context,
        from: Long,
        to: Long,
        callBack: ((KsDramaKey?) -> Unit)?
    ){
        dramaKsLoader.requestKSDrama(context, from, to, callBack)
    }

    fun requestDramas(
        context: Context,
        dramaKey: List<Long>,
        callBack: (List<DramaInfo>) -> Unit,
    ){
        runWhenReady(context, {
            dramaLoader.requestDramaIds(dramaKey) { callBack(it) }
        }, {
            DelayUtils.runOnUiThreadDelayed({
                requestDramas(context, dramaKey, callBack)
            }, 200L)
        })
    }

    fun createDramaDetail(
        context: Context,
        dramaInfo: DramaInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener?,
        igzdpDramaListener: DetailListener,
        callBack: (DramaDetailPage) -> Unit,
    ){
        runWhenReady(context, {
            // apply hands the created page to callBack on the same thread that ran the ready
            // block.
            dramaLoader.createDramaDetailWidget(dramaInfo, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener).apply {
                callBack.invoke(this)
            }
        }, {
            DelayUtils.runOnUiThreadDelayed({
                createDramaDetail(context, dramaInfo, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener, callBack)
            }, 200L)
        })
    }

    /**
     * 新闻 tab
     */
    fun buildNewsTabsWidget(
        context: Context,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        // The caller's ContentConfig is overwritten in place before readiness is checked. Every
        // retry sets the same platform, type and style again, and the caller sees these values
        // afterwards.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        runWhenReady(context, {
            callBack.invoke(newsTabLoader.loadNewsTabs(contentConfig))
        }, {
            DelayUtils.runOnUiThreadDelayed({
                buildNewsTabsWidget(
                    context,
                    contentConfig, callBack
                )
            }, 200L)
        })
    }

    /**
     * 新闻-单tab
     */
    fun buildNewsOneTabWidget(
        context: Context,
        category: String,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        // Same in-place overwrite as buildNewsTabsWidget. Only the loader call differs, since it
        // loads a single category channel.
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        runWhenReady(context, {
            callBack.invoke(newsTabLoader.loadNewsChannel(category, contentConfig))
        }, {
            DelayUtils.runOnUiThreadDelayed({
                buildNewsOneTabWidget(
                    context, category,
                    contentConfig, callBack
                )
            }, 200L)
        })
    }

    fun pauseKsLoader(){
        dramaKsLoader.pausePlayer()
    }

    fun resumeKsLoader(){
        dramaKsLoader.resumePlayer()
    }

    /**
     * destroy的时候调用这个方法
     * */
    fun destroyKsLoader(){
        // Pauses playback and then drops listeners. pauseKsLoader alone keeps the listeners
        // attached, so this method is the one that detaches callers at destroy time.
        dramaKsLoader.pausePlayer()
        dramaKsLoader.clearListeners()
    }

    companion object{
        /**
         * SYNCHRONIZED ensures that concurrent first accesses build only one instance. The
         * helper's own fields are plain vars with no locking.
         */
        val instance: PangleContentADHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PangleContentADHelper()
        }
        /**
         * The instance property already compiles to a JVM getter named getInstance, so this
         * function is renamed to getInstanceAlias on the JVM to avoid a signature clash. From
         * Kotlin, both forms return the same object.
         */
        @JvmName("getInstanceAlias") fun getInstance() = instance
    }
}
