/*
 * Declares the content SDK service: news and draw-video fragments, and drama loading from two
 * sources. One source delivers DramaInfo items and shows a drama via showDramaAd, with a
 * GZDramaDetailFragment passed to its callback. The other, the Kuaishou one, delivers KsDramaKey
 * items and builds pages through createKsContentPage and createKsContentView. The loaders return
 * nothing; their results arrive through callbacks. The two create methods return a
 * ContentPageHolder directly, and the caller adds its fragment.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaKey
import unnamed.BiCallback
import unnamed.Callback2
import unnamed.DetailListener
import unnamed.DramaInfo
import unnamed.DrawWidgetHandler
import unnamed.FragmentParams

/** The content SDKs (news, draw videos, dramas of two SDKs), registered by the start. */
@JvmSuppressWildcards
interface IThirdGGSdkService {
    /**
     * Four empty nested marker interfaces, with no members declared here.
     */
    interface NewsService
    interface DrawService
    interface DramaKSService
    interface DramaService

    fun init(context: Context?)
    fun initContentSdk(appContext: Context?)
    fun registerAdPosition()
    fun getSdkTag(): String
    fun getServiceTag(): String
    fun getVersionCode(): Int
    fun setPersonalRec(enable: Boolean)
    fun getPersonRec(): Boolean

    fun openDefaultFragment(context: Context?, fragmentParams: FragmentParams?, fragmentCreatedCallback: Callback2<Fragment, Unit>?)
    fun openChannelFragment(context: Context?, defaultChannelId: String?, fragmentParams: FragmentParams?, fragmentCreatedCallback: Callback2<Fragment, Unit>?)
    /**
     * The fragment is non-null here, unlike the nullable contexts of the open methods.
     */
    fun bindFragmentAd(fragment: Fragment, showBuckle: Boolean, nextIndex: Int)
    fun showContentAd(context: Context?, showBuckle: Boolean, nextIndex: Int, drawWidgetHandler: DrawWidgetHandler,
                      fragmentCreatedCallback: BiCallback<Fragment, DrawWidgetHandler.Controller, Unit>?)

    fun loadContentList(context: Context, callback: Callback2<List<DramaInfo>, Unit>)
    fun prefetchContent(context: Context?, nextIndex: Long)
    fun pauseContent()
    fun resumeContent()
    fun stopContent()
    fun loadDramaByIdList(context: Context, idList: List<Long>, callback: Callback2<List<DramaInfo>, Unit>)
    fun loadDramaPage(context: Context, pageSize: Int, requestCount: Int, callback: Callback2<List<DramaInfo>, Unit>)
    fun loadDramaRecommend(context: Context, recommendId: Long, callback: Callback2<DramaInfo, Unit>)
    /**
     * The callback is non-null; it receives the detail widget to show.
     */
    fun showDramaAd(context: Context, ksDramaKey: DramaInfo, vipPlayIndex: Int, showContentEnterIcon: Int, onCloseClick: View.OnClickListener?,
                    listener: DetailListener, callback: Callback2<GZDramaDetailFragment, Unit>)

    fun loadKsDramaByIdList(context: Context, requestId: Long, idList: List<Long>, callback: Callback2<List<KsDramaKey>, Unit>?)
    /**
     * The callback gets a KsDramaKey?, so a page may yield no drama.
     */
    fun loadDramaKsPage(context: Context, startId: Long, index: Long, callback: Callback2<KsDramaKey?, Unit>?)
    fun loadDramaList(context: Context, recommendId: Long, callback: Callback2<List<KsDramaKey>, Unit>?)
    /**
     * Unlike the other Kuaishou loaders, its callback is non-null.
     */
    fun loadDramaItems(context: Context, requestId: Long, pageSize: Int, next: Int, callback: Callback2<List<KsDramaKey>, Unit>)
    /**
     * The listener reports catalogue clicks (onTubeClick with a KsDramaKey).
     */
    fun createKsContentPage(context: Context?, requestCode: Long, widgetType: Int, watchType: Int,
                            listener: GZKsContentPage.ContentPageListener): GZKsContentPage.ContentPageHolder
    fun createKsContentView(ksDramaKey: KsDramaKey?, onPageEnterListener: GZKsContentPage.PageEnterListener?,
                            videoPlayListener: GZKsContentPage.VideoPlayListener?,
                            onInteractListener: GZKsContentPage.InteractListener?): GZKsContentPage.ContentPageHolder
}
