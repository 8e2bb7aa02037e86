/*
 * Routes the app's news, draw-video, drama and Ks drama service calls onto the
 * PangleContentADHelper singleton, with DPUpdate holding the personal-recommendation switch and
 * ContentSdk started during content init. The fragment-opening methods share one path: drop null
 * inputs, adjust the channel ids on the caller's FragmentParams, turn those params into a
 * ContentConfig, send a SensorsDataHelper event carrying that config, then have the helper build
 * the widget and hand the Fragment back through the callback. Drama loading methods pass their
 * arguments straight to the helper and return results only through callbacks. Pause, resume and
 * stop act on the helper's Ks loader.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.GZDramaDetailFragment
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DeviceUtils
import com.syvetor.vipgift.StringDecoder
import com.hh.pangle.center.PangleContentADHelper
import com.telmeno.core.contentsdk.base.FeatureConfig
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.content.ContentSdk
import unnamed.AppConstants
import unnamed.BiCallback
import unnamed.Callback2
import unnamed.DetailListener
import unnamed.DrawWidgetHandler
import unnamed.DramaInfo
import unnamed.FragmentAdBinder
import unnamed.FragmentParams
import unnamed.SensorsDataHelper

/**
 * ARouter registers this class under the route path, so one instance serves all five implemented
 * service interfaces.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService :
    IThirdGGSdkService,
    IThirdGGSdkService.NewsService,
    IThirdGGSdkService.DrawService,
    IThirdGGSdkService.DramaKSService,
    IThirdGGSdkService.DramaService {

    companion object {
        /**
         * Passed unchanged to ComponentManager when the ad position is registered.
         */
        private const val AD_POSITION_ID = 1000006
    }

    override fun registerAdPosition() {
        // Registers against whatever host ComponentManager currently reports, so that host must be
        // set before this is called.
        ComponentManager.getInstance().registerPosition(
            ComponentManager.getInstance().getHost(),
            AD_POSITION_ID
        )
    }

    override fun getSdkTag(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun initContentSdk(appContext: Context?) {
        // Nothing is initialized if DeviceUtils refuses or appContext is null, and the caller is
        // not told. The appContext parameter only feeds the Pangle init; ContentSdk takes its
        // context from AppContextHolder and its application from AppContext.
        if (DeviceUtils.getInstance().canInitSdk()) {
            appContext?.let {
                // Pangle content is initialized before ContentSdk inside the same guarded block.
                PangleContentADHelper.getInstance().initPangleContent(it)
                val featureConfig = FeatureConfig.builder()
                    .setContext(AppContextHolder.get())
                    .build()
                ContentSdk.init(AppContext.getApplication(), featureConfig)
            }
        }
    }

    override fun setPersonalRec(enable: Boolean) {
        // Writes the setting that getPersonRec reads back through DPUpdate.
        DPUpdate.setPersonalRec(enable)
    }

    override fun getPersonRec(): Boolean {
        return DPUpdate.getPersonRec()
    }

    override fun loadContentList(context: Context, callback: Callback2<List<DramaInfo>, Unit>) {
        PangleContentADHelper.getInstance().requestAllDramas(context, callback)
    }

    override fun prefetchContent(context: Context?, nextIndex: Long) {
    }

    override fun pauseContent() {
        PangleContentADHelper.getInstance().pauseKsLoader()
    }

    override fun resumeContent() {
        PangleContentADHelper.getInstance().resumeKsLoader()
    }

    override fun stopContent() {
        // Destroys the Ks loader, unlike pauseContent, which only pauses it.
        PangleContentADHelper.getInstance().destroyKsLoader()
    }

    override fun openDefaultFragment(
        context: Context?,
        fragmentParams: FragmentParams?,
        fragmentCreatedCallback: Callback2<Fragment, Unit>?
    ) {
        // Returns without invoking the callback when context or callback is null; a null
        // fragmentParams is allowed and yields a config with null position, channel and session
        // fields.
        if (context == null || fragmentCreatedCallback == null) {
            return
        }
        if (fragmentParams != null) {
            // Overwrites any caller-supplied channel ids with an empty list; this changes the
            // caller's own FragmentParams object.
            fragmentParams.channelIds = ArrayList()
        }
        // Built after the channel ids are reset so the config, the analytics event and the widget
        // all see the same empty list.
        val contentConfig = buildContentConfig(fragmentParams)
        SensorsDataHelper.createEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf())).setContentConfig(contentConfig).send()
        PangleContentADHelper.getInstance().buildNewsTabsWidget(
            context, contentConfig, fragmentCreatedCallback
        )
    }

    override fun openChannelFragment(
        context: Context?,
        defaultChannelId: String?,
        fragmentParams: FragmentParams?,
        fragmentCreatedCallback: Callback2<Fragment, Unit>?
    ) {
        // A channel id is required here, unlike the default fragment.
        if (context == null || defaultChannelId == null || fragmentCreatedCallback == null) {
            return
        }
        if (fragmentParams != null) {
            // Replaces the caller's channel ids with a one-element list, for example a
            // defaultChannelId of "12" gives ["12"].
            val channelList = ArrayList<String>()
            channelList.add(defaultChannelId)
            fragmentParams.channelIds = channelList
        }
        val contentConfig = buildContentConfig(fragmentParams)
        SensorsDataHelper.createEvent(
            StringDecoder.decode(byteArrayOf(),byteArrayOf())).setContentConfig(contentConfig).send()

        // defaultChannelId is also passed directly, so the single tab still receives its channel
        // even when fragmentParams was null and the config's channelIds is null.
        PangleContentADHelper.getInstance()
            .buildNewsOneTabWidget(context, defaultChannelId, contentConfig, fragmentCreatedCallback)
    }

    override fun showContentAd(
        context: Context?,
        showBuckle: Boolean,
        nextIndex: Int,
        drawWidgetHandler: DrawWidgetHandler,
        fragmentCreatedCallback: BiCallback<Fragment, DrawWidgetHandler.Controller, Unit>?
    ) {
        // The callback later receives both the Fragment and a DrawWidgetHandler.Controller; a null
        // context or callback means no widget is built.
        if (context == null || fragmentCreatedCallback == null) {
            return
        }
        PangleContentADHelper.getInstance().buildDrawWidget(
            context, showBuckle, nextIndex, drawWidgetHandler, fragmentCreatedCallback
        )

    }

    override fun loadDramaByIdList(
        context: Context,
        idList: List<Long>,
        callback: Callback2<List<DramaInfo>, Unit>
    ) {
        PangleContentADHelper.getInstance().requestDramas(context, idList, callback)
    }

    override fun loadKsDramaByIdList(
        context: Context,
        requestId: Long,
        idList: List<Long>,
        callback: Callback2<List<KsDramaKey>, Unit>?
    ) {
        // requestId travels with the id list so the callback can be matched to its request; the
        // callback itself may be null.
        PangleContentADHelper.getInstance().queryKsDramas(context, requestId, idList, callback)
    }

    override fun loadDramaPage(
        context: Context,
        pageSize: Int,
        requestCount: Int,
        callback: Callback2<List<DramaInfo>, Unit>
    ) {
        PangleContentADHelper.getInstance()
            .requestAllDramaPage(context, pageSize, requestCount, callback)
    }

    override fun loadDramaRecommend(
        context: Context,

        recommendId: Long, callback: Callback2<DramaInfo, Unit>
    ) {
        // Despite the method name, this goes to the helper's single Ks drama request keyed by
        // recommendId.
        PangleContentADHelper.getInstance().requestKsDrama(context, recommendId, callback)
    }

    override fun loadDramaKsPage(
        context: Context,
        startId: Long,
        index: Long,
        callback: Callback2<KsDramaKey?, Unit>?
    ) {
        // The callback may receive a null KsDramaKey, and the callback itself may be null.
        PangleContentADHelper.getInstance().requestKsDramaRange(context, startId, index, callback)
    }

    override fun loadDramaList(
        context: Context,

        recommendId: Long, callback: Callback2<List<KsDramaKey>, Unit>?
    ) {
        PangleContentADHelper.getInstance().queryKsDramaPage(context, recommendId, callback)
    }

    override fun createKsContentPage(
        context: Context?,
        requestCode: Long,
        widgetType: Int,
        watchType: Int,
        listener: GZKsContentPage.ContentPageListener
    ): GZKsContentPage.ContentPageHolder {
        // Unlike the loaders, this returns the page holder directly from the helper.
        return PangleContentADHelper.getInstance()
            .createKsListPage(context, requestCode, widgetType, watchType, listener)
    }

    override fun createKsContentView(
        ksDramaKey: KsDramaKey?,
        onPageEnterListener: GZKsContentPage.PageEnterListener?,
        videoPlayListener: GZKsContentPage.VideoPlayListener?,
        onInteractListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPageHolder {
       return PangleContentADHelper.getInstance()
            .createKsInteractPage(ksDramaKey, onPageEnterListener,videoPlayListener,onInteractListener)

    }

    override fun bindFragmentAd(
        fragment: Fragment,
        showBuckle: Boolean,
        nextIndex: Int
    ) {
        // The binder is created and bound in a single step.
        FragmentAdBinder.create(fragment, showBuckle, nextIndex).bind()
    }

    override fun getServiceTag(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getVersionCode(): Int {
        // Fixed version code reported to callers.
        return 2020000
    }

    override fun init(context: Context?) {

    }

    override fun loadDramaItems(
        context: Context,
        requestId: Long,
        pageSize: Int,
        next: Int,
        callback: Callback2<List<KsDramaKey>, Unit>
    ) {
        // The helper takes next before pageSize, the reverse of this method's parameter order; for
        // example pageSize 20 and next 2 are passed as (requestId, 2, 20).
        PangleContentADHelper.getInstance()
            .requestKsDramaPage(context, requestId, next, pageSize, callback)
    }

    override fun showDramaAd(
        context: Context,
        ksDramaKey: DramaInfo,
        vipPlayIndex: Int,
        showContentEnterIcon: Int,
        onCloseClick: View.OnClickListener?,
        listener: DetailListener,
        callback: Callback2<GZDramaDetailFragment, Unit>
    ) {
        PangleContentADHelper.getInstance()
            .createDramaDetail(context, ksDramaKey, vipPlayIndex,showContentEnterIcon,onCloseClick,listener,callback)
    }

    /**
     * Maps FragmentParams onto a new ContentConfig; prdId always comes from AppConstants.PRD_ID,
     * while every other field is null when fragmentParams is null.
     */
    private fun buildContentConfig(fragmentParams: FragmentParams?): ContentConfig {
        val adConfig = ContentConfig()
        adConfig.contentPosId = fragmentParams?.posId
        adConfig.contentPosName = fragmentParams?.posName
        adConfig.prdId = AppConstants.PRD_ID
        adConfig.channelIds = fragmentParams?.channelIds
        // The session id goes through a setter rather than direct property assignment.
        adConfig.setSessionId(fragmentParams?.sessionId)
        return adConfig
    }
}
