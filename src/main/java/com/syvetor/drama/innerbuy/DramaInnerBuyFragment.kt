/*
 * Runs a paywall screen: a carousel of drama covers on top, a three-column grid of goods,
 * payment-type selectors and a pulsing confirm button. The presenter delivers dramas and goods
 * through carouselDramasCallback and goodsListCallback. Selecting goods runs
 * goodsSelectedCallback, which picks a payment type and updates the price, protocol and
 * description texts. Confirming goes through onConfirmClick to presenter.payForGoods under the
 * isPaying guard with a loading dialog, and orderWithCommodityCallback ends the order. Back
 * navigation may show the stay dialog once before the page closes through onCloseCallback.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ToastHelper
import com.syvetor.basis.utils.UiHelper
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmField

import unnamed.DelayUtils
import unnamed.PrefsCache
import unnamed.VipGiftTracker

/**
 * Fields hold the page state shared by all callbacks: the drama and goods lists read live by both
 * adapters, the current carousel and goods positions, the chosen goods and payment type, and the
 * order guards isPaying, payMode and isPaySuccess.
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), DramaInnerBuyView {

    /**
     * Filled by the router from the "activity_page_entry" extra. It is the first argument of every
     * VipGiftTracker call and is passed to the customer dialog. JvmField exposes a plain field
     * that the generated injector can assign.
     */
    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry = ""

    // 默认选中的剧集位置
    private var dramaDefaultSelectedPosition = 1

    // 剧集dramaItem集合
    private var mDramaItemList: MutableList<DramaItem> = mutableListOf()

    // 剧集轮播适配器
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null

    // ViewPager2 内部的 RecyclerView
    private var viewPagerRecyclerView: RecyclerView? = null

    // 当前选中的剧集位置
    private var dramaCurPosition = 0

    // 商品集合
    private var mGoodsList: MutableList<MemberGoods> = mutableListOf()

    // 商品适配器
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    // 商品选中位置
    private var mGoodsSelectedPosition = -1


    /**
     * Views are looked up lazily against the fragment's view. lazy caches its first result,
     * including null, so these must first be read after onViewCreated.
     */
    private val backView: View? by lazy {
        view?.findViewById<View>(R.id.back_view)
    }
    private val customerServiceView: View? by lazy {
        view?.findViewById<View>(R.id.customer_service_view)
    }

    /**
     * The "one" layouts show a single payment option without an indicator. payWayTwoLl holds both
     * options, and its two select views mark the current choice.
     */
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById<LinearLayout>(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }
    private val protocolTextTv: TextView? by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) }
    private val productDescTv: TextView? by lazy { view?.findViewById<TextView>(R.id.product_desc_tv) }


    // 图片高斯模糊
    private var blurHelper: BlurImageLoader? = null

    //页面已经初始化选中
    private var isInitSelected: Boolean = true

    // 已选中的支付方式
    private var selectedPayType: Int = 0

    // 已选中商品配置
    private var selectedGoodsConfig: MemberGoods? = null

    //防止重复下单
    private val isPaying = AtomicBoolean(false)

    // 剧集循环
    private var dramaLooper: Disposable? = null


    // 手滑动剧集
    private var isDramaDragging: Boolean = false

    //触摸滑动过的时间戳
    private var touchTimeMillis: Long = 0

    // 挽留弹窗
    var stayDialog: DramaInnerBuyStayDialog? = null

    // 是否已弹出过挽留弹窗
    private var isHadShowStayDialog: Boolean = false

    // 是否下单成功
    private var isPaySuccess = false

    // 支付模式1：微信 2：支付宝
    private var payMode = -1

    // 支付成功弹窗
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    // 客服
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog) }


    /**
     * Built on the first showLoading call. context!! throws if the fragment is detached at that
     * moment, and showLoadingWithAni catches that.
     */
    private val loadingV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(
            context!!,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            false,
            false
        )
    }
    /**
     * A Handler with no Looper argument binds to the thread that first creates it. Every call site
     * shown runs on the main thread.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler() }

    /**
     * Text shown in the loading dialog. loadingV2DialogTitle extends it by one dot per tick.
     */
    private var loadingV2DialogTitleNew: String = ""

    // 回到页面后延时检查支付结果
    private var onResumesCheckPayRunnable: Runnable? = null


    /**
     * Layout inflated by the base fragment.
     */
    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    /**
     * The presenter gets this fragment both through its constructor and through its view property,
     * and then reports back through the DramaInnerBuyView callbacks.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        val presenter = DramaInnerBuyPresenter(this)
        presenter.view = this
        return presenter
    }

    /**
     * Wires every click listener before the data requests start, so taps on data that arrives
     * later already have handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the visit in PrefsCache. saveTodayDate runs at the end of this method.
        PrefsCache.recordVisit()

        // 拦截根布局点击，避免穿透
        view.setOnClickListener { }

        // Paints the navigation bar with color_000000 while the host activity exists.
        activity?.apply {
            BarUtils.setNavBarColor(
                this,
                ContextCompat.getColor(
                    this,
                    R.color.color_000000
                )
            )
        }

        val entryMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        // Show tracking waits until the main service reports it is ready.
        ComponentManager.getInstance().getMainService().runWhenReady {

            VipGiftTracker.trackSimpleShow(activityPageEntry)

        }




        // The stay dialog can appear only once per page, only when the version-group check passes,
        // and only before a successful payment. Otherwise the page closes with a false result.
        backView?.setOnClickListener {
            if (UserGroupTestManager.instance.checkVersionGroup()) {
                if (!isHadShowStayDialog && !isPaySuccess) {
                    isHadShowStayDialog = true
                    showStayDialog()
                    return@setOnClickListener
                }
            }
            onCloseCallback(false)
        }

        // Opens the web page route. The listener set on the same view id further down replaces
        // this one.
        customerServiceView?.setOnClickListener {
            UiHelper.openPage(
                DramaRouterPath.webPath,
                null
            )
        }

        // The single-option layouts only record the type, because there is no indicator to update.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_TWO
        }
        // The two-option layout also swaps the indicator backgrounds. checkPayTypeViewShow calls
        // performClick on these views to apply a default choice.
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_ONE
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_ONE
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }

        // Tracks the click first, even when no goods are selected. Goods with memberType 1 for a
        // user in the user-id group go through the customer dialog instead of paying directly.
        confirmTv?.setOnClickListener {
            // vip_gift打点
            VipGiftTracker.trackGoodClick(activityPageEntry, selectedGoodsConfig)

            selectedGoodsConfig?.let {
                if (it.memberType == 1) {
                    if (UserGroupTestManager.instance.isUserIdInGroup) {
                        dramaCustomer1Dialog?.show(
                            selectedGoodsConfig,
                            activityPageEntry
                        )
                        return@setOnClickListener
                    }
                }
                // Passes the current selectedPayType. That is 0 until checkPayTypeViewShow has
                // chosen a type, and onConfirmClick then leaves payMode unchanged.
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }


        //点击跳转助手客服
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            // Registered on the same view id as customerServiceView, so this listener replaces the
            // earlier one. A tap opens the drama page at the decoded route.
            DramaRouterPath.openDramaPage(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        // One blur loader is shared by the carousel holders (loadBlurredInto) and the page
        // background (showCached). onDestroy clears its cache.
        blurHelper = BlurImageLoader(
            8.0f,
            0.8f
        )

        // Both requests answer asynchronously through carouselDramasCallback and
        // goodsListCallback.
        presenter.requestCarouselDramas()
        presenter.loadGoodsList()
        startConfirmBtnAnimator()

        // The lambda reads selectedPayType and selectedGoodsConfig when the dialog confirms, not
        // at attach time. It therefore pays for the goods selected at that moment.
        activity?.let {
            dramaCustomer1Dialog?.attachActivity(
                it
            ) {
                onConfirmClick(
                    selectedPayType,
                    selectedGoodsConfig
                )
            }
        }

        PrefsCache.saveTodayDate()
    }

    /**
     * Polling runs only for payMode 1. Any pending check is cancelled first, so repeated resumes
     * never stack runnables. After 2000 ms the membership refresh starts, but only if the order is
     * still open.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.apply {
                DelayUtils.cancel(
                    this
                )
            }
            if (isPaying.get()) {

                onResumesCheckPayRunnable = Runnable {
                    // Checked again because orderWithCommodityCallback may clear the flag during
                    // the two-second delay.
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                }
                DelayUtils.postDelayed(
                    onResumesCheckPayRunnable!!,
                    2000L
                )
            }
        }
    }


    /**
     * An empty list leaves the current carousel untouched. centerPosition becomes the first
     * selected page, and autoplay starts only after the main service is ready.
     */
    override fun carouselDramasCallback(
        dramaItemList: List<DramaItem>,
        centerPosition: Int
    ) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(
                dramaItemList
            )
            setUpViewPager()
            ComponentManager.getInstance()
                .getMainService().runWhenReady { startDramaLoop() }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }


    /**
     * An empty list keeps the previous goods. After filling the grid, a posted task clicks the
     * holder at position 0 once layout has created it. That click runs the same path as a user
     * tap: highlight, goodsSelectedCallback and mGoodsSelectedPosition. If the holder does not
     * exist yet, nothing is selected.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(
                goodsList
            )
            setUpGoodsRecyclerView()

            goodsRecyclerView?.post {
                val holder = goodsRecyclerView!!.findViewHolderForAdapterPosition(
                    0
                )
                if (holder is InnerBuyGoodsHolder) {
                    holder.itemView.performClick()
                }
            }
        }
    }

    /**
     * Every result cancels the resume check and the loading dialog. On success, isPaySuccess
     * blocks further stay dialogs, the stay dialog closes, and the success dialog is shown, whose
     * close reports true. A failure with an empty value shows a default toast, otherwise the
     * server text. isPaying is cleared in all three cases so a new order can start, and tipMsg
     * goes to the supplier tracking.
     */
    override fun orderWithCommodityCallback(
        success: Boolean,
        value: String?
    ) {
        onResumesCheckPayRunnable?.apply {
            DelayUtils.cancel(
                this
            )
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        hideLoading()
        val tipMsg: String
        if (success) {
            //下单成功
            isPaySuccess = true
            // 支付成功关闭挽留弹窗
            hideStayDialog()
            //显示支付成功弹窗
            showPaySuccessDialog()
            tipMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (TextUtils.isEmpty(value)) {
            //下单失败
            ToastHelper.show(
                context, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            tipMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            ToastHelper.show(
                context, value
            )
            tipMsg = value ?: ""
        }

        isPaying.set(false)
        VipGiftTracker.trackGoodSupplier(activityPageEntry, selectedGoodsConfig, tipMsg)
    }


    /**
     * Inner class because binding uses the fragment's blurHelper.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val playCountTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }

        private val coverBgV: View? by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }

        /**
         * A null item changes nothing, so a recycled view keeps its previous content. The value of
         * title() is used as the cover image URL, and heatNum is formatted as the play count.
         */
        fun onBind(
            dramaInfo: DramaItem?
        ) {
            dramaInfo?.let { it ->
                val coverImgUrl = it.title()
                if (!TextUtils.isEmpty(coverImgUrl)) {
                    coverRiv?.let { coverView ->
                        blurHelper?.loadBlurredInto(
                            itemView.context,
                            coverView,
                            coverImgUrl!!
                        )
                    }
                }
                playCountTv?.text = BigDecimalUtils.formatCount(it.heatNum)
            }
        }

        /**
         * Called from onPageSelected to mark the centered page. Hiding uses INVISIBLE, which keeps
         * the layout space.
         */
        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

    }

    /**
     * Nested without a reference to the fragment. It reports countdown text to the fragment only
     * through expireTimeCallback.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set by the adapter only for position 0 under the version-group check. It receives the
         * countdown text on each tick.
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        private var mBean: MemberGoods? = null
        private val goodsTagTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_tag_tv) }

        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl) }

        private val goodsNameTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_name_tv) }

        private val goodsPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_price_tv) }

        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_origin_price_tv) }

        /**
         * Both colors are parsed once per holder, when it is constructed.
         */
        private val originPriceSelectedColor: Int =
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        private val originPriceUnSelectedColor: Int =
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))


        /**
         * Shows the hot icon when the icon field equals the decoded marker, and hides the tag when
         * tips is empty. The name prefers showCommodityName. The price prefers firstPrice: with
         * firstPrice "" and unitPrice "9.9" it shows "9.9". The original-price line is filled
         * later, on attach.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(bean: MemberGoods) {
            mBean = bean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(
                        R.drawable.drama_inner_buy_hot
                    ),
                    null,
                    null,
                    null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }

            goodsNameTv?.text = if (TextUtils.isEmpty(bean.showCommodityName)) bean.commodityName else bean.showCommodityName

            val goodsPrice = if (TextUtils.isEmpty(bean.firstPrice)) bean.unitPrice else bean.firstPrice
            goodsPriceTv?.text = goodsPrice ?: ""

        }

        /**
         * The group check picks the countdown source: the shared PrefsCache expiry for the group,
         * otherwise the item's own expireTime.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.instance.checkVersionGroup()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        /**
         * Disposing on detach stops timers for holders scrolled off or recycled.
         */
        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Selection changes only the background and the original-price text color. The caller
         * deselects the previous item.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(
                    R.drawable.drama_inner_buy_goods_selected_bg
                )
                goodsOriginPriceTv?.setTextColor(
                    originPriceSelectedColor
                )
            } else {
                itemBgCl?.setBackgroundResource(
                    R.drawable.drama_inner_buy_goods_unselected_bg
                )
                goodsOriginPriceTv?.setTextColor(
                    originPriceUnSelectedColor
                )
            }
        }

        /**
         * Disposed on detach, or by the subscriber itself when the countdown reaches zero.
         */
        private var timberDisposable: Disposable? = null

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            timberDisposable = Observable.interval(
                1,
                TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val remainTime = expireTime - System.currentTimeMillis()
                    if (remainTime > 0) {
                        //倒计时没结束
                        val remainDays = remainTime / (1 * 24 * 60 * 60 * 1000)
                        val remainHours = remainTime / (1 * 60 * 60 * 1000) - remainDays * 24
                        val remainMinutes = remainTime / (1 * 60 * 1000) - remainDays * 24 * 60 - remainHours * 60
                        val remainSeconds = remainTime / 1000 - remainDays * 24 * 60 * 60 - remainHours * 60 * 60 - remainMinutes * 60

                        val hours = if (remainHours < 10) "0$remainHours" else remainHours.toString()
                        val minutes = if (remainMinutes < 10) "0$remainMinutes" else remainMinutes.toString()
                        val seconds = if (remainSeconds < 10) "0$remainSeconds" else remainSeconds.toString()
                        val tailStr = "$hours:$minutes:$seconds"
                        // Zero clears every paint flag, which removes the strike-through that the
                        // original-price display sets.
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = tailStr


                        // Only the group path forwards the text, which updates the stay dialog's
                        // expireTime.
                        if (UserGroupTestManager.instance.checkVersionGroup()) {
                            expireTimeCallback?.invoke(tailStr)
                        }
                    } else {
                        //倒计时结束了
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        if (UserGroupTestManager.instance.checkVersionGroup()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }

                        // The subscriber disposes its own subscription, so the finished text stays
                        // on screen.
                        timberDisposable?.dispose()

                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Only memberType 1 items count down, and they use the shared PrefsCache expiry. When 10
         * minutes (600,000 ms) or less remain, including an already-passed stamp, the expiry is
         * extended and re-read before the timer starts. Other items stop any timer and show the
         * original price struck through. If mBean is null, isEmpty(null) is true and takes the
         * first branch, so mBean!! is only reached with a non-empty originalPrice.
         */
        private fun checkExpireTimber2() {
            val mBean = mBean
            if (mBean != null && mBean.memberType == 1) {
                var expireTimeStamp = PrefsCache.getExpireTime()
                if (expireTimeStamp - System.currentTimeMillis() <= 10 * 60 * 1000) {

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    //倒计时快结束了 重新设置
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    PrefsCache.extendExpireTime()
                    expireTimeStamp = PrefsCache.getExpireTime()
                }
                startTimber(expireTimeStamp)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            }

        }

        /**
         * Uses the item's own expireTime. A null bean gives 0, which counts as expired and shows
         * the original-price text instead of a countdown.
         */
        private fun checkExpireTimber() {
            val mBean = mBean
            val expireTimeStamp: Long = mBean?.expireTime ?: 0

            if (expireTimeStamp <= System.currentTimeMillis()) {
                //设置过期文字
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            } else {
                //开启倒计时逻辑
                startTimber(expireTimeStamp)
            }
        }

    }


    /**
     * The ViewPager2's internal RecyclerView is its child at index 0. An 85dp side padding with
     * clipToPadding false lets neighbouring covers show beside the centered page.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            val recyclerView = getChildAt(0) as RecyclerView

            viewPagerRecyclerView = recyclerView

            val padding = DimenUtils.getDimenPx(R.dimen.gz_dp_85)
            recyclerView.apply {
                setPadding(
                    padding,
                    0,
                    padding, 0
                )
                clipToPadding = false
            }

            setPageTransformer(InnerBuyViewPagerTransformer())
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {

                // A drag start records its timestamp for the autoplay pause in startDramaLoop.
                // Once idle with at least six pages, the edges jump silently. With pageSize 10,
                // position 0 jumps to 6, 1 to 7, 8 to 2 and 9 to 3. Each jump fires
                // onPageSelected, which updates dramaCurPosition.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }

                    val pageSize = viewPagerAdapter?.itemCount ?: 0
                    if (state == ViewPager2.SCROLL_STATE_IDLE && (pageSize >= 6)) {
                        //所有数据总长度小于6，没必要做无限轮播了
                        if (dramaCurPosition == 0) {
                            //到达了头部
                            setCurrentItem(
                                pageSize - 4,
                                false
                            )
                        } else {
                            if (dramaCurPosition == 1) {
                                setCurrentItem(
                                    pageSize - 3,
                                    false
                                )
                            } else {
                                if (dramaCurPosition == pageSize - 2) {
                                    setCurrentItem(
                                        2,
                                        false
                                    )

                                } else {
                                    if (dramaCurPosition == pageSize - 1) {
                                        setCurrentItem(
                                            3,
                                            false
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Moves the cover highlight from the previous page to the new one. On the first
                // selection the new holder does not exist yet, so the lookup is posted until after
                // layout. Then it fills the name from lastViewId, the description from
                // dramaName(), and the background from the cached blur of title().
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val preDramaPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.apply {
                        val preHolder = findViewHolderForAdapterPosition(
                            preDramaPosition
                        )
                        if (preHolder is InnerBuyDramaHolder) {
                            preHolder.hideCoverBg()
                        }

                        if (isInitSelected) {
                            //由于初始选中时holder没来得及创建 手动延迟等holder视图显示后，再显示封面背景
                            post {
                                val holder = this.findViewHolderForAdapterPosition(
                                    dramaCurPosition
                                )
                                if (holder is InnerBuyDramaHolder) {
                                    holder.showCoverBg()
                                }
                            }

                        } else {
                            val holder = findViewHolderForAdapterPosition(
                                dramaCurPosition
                            )
                            if (holder is InnerBuyDramaHolder) {
                                holder.showCoverBg()
                            }
                        }

                    }

                    if (dramaCurPosition < mDramaItemList.size) {
                        val dramaInfo = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = dramaInfo.lastViewId ?: ""
                        dramaDescTv?.text = dramaInfo.dramaName() ?: ""

                        dramaCoverBgIv?.let {
                            val bgImg = dramaInfo.title()
                            if (!TextUtils.isEmpty(bgImg)) {
                                blurHelper?.showCached(
                                    it,
                                    bgImg!!
                                )
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }
            })
            // Reads mDramaItemList live, so clearing and refilling the list changes what binds.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun getItemCount(): Int {
                    val size = mDramaItemList.size
                    return size
                }

                override fun onBindViewHolder(
                    holder: InnerBuyDramaHolder,
                    position: Int
                ) {
                    val singleBean = if (position < mDramaItemList.size) mDramaItemList[position] else null
                    holder.onBind(
                        singleBean
                    )
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.gz_drama_inner_buy_drama_holder,
                            parent,
                            false
                        )
                    return InnerBuyDramaHolder(
                        view
                    )
                }
            }
            // Set after the adapter, so this fires the first onPageSelected while isInitSelected
            // is still true.
            adapter = viewPagerAdapter
            setCurrentItem(
                dramaDefaultSelectedPosition,
                false
            )
        }
    }

    /**
     * Three fixed columns with vertical scrolling disabled, so the grid shows all goods at their
     * laid-out height. 12dp spacing is used both ways.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

            addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenUtils.getDimenPx(R.dimen.gz_dp_12),
                    DimenUtils.getDimenPx(R.dimen.gz_dp_12)
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onBindViewHolder(
                    holder: InnerBuyGoodsHolder,
                    position: Int
                ) {
                    // The listener captures the bind-time position for the goods lookup and stores
                    // bindingAdapterPosition. Tapping item 2 while item 0 is selected highlights
                    // 2, reports it, un-highlights 0 and stores 2. Tapping the selected item again
                    // only repeats the callback.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(
                            true
                        )
                        goodsSelectedCallback(
                            mGoodsList[position]
                        )
                        val selectedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                this@DramaInnerBuyFragment.mGoodsSelectedPosition
                        if (this@DramaInnerBuyFragment.mGoodsSelectedPosition >= 0 && this@DramaInnerBuyFragment.mGoodsSelectedPosition != position) {
                            val preHolder = this@apply.findViewHolderForAdapterPosition(
                                mGoodsSelectedPosition
                            )
                            if (preHolder is InnerBuyGoodsHolder) {
                                preHolder.setSelected(
                                    false
                                )
                            }
                        }
                        this@DramaInnerBuyFragment.mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(
                        mGoodsList[position]
                    )

                    // Only the first item's countdown feeds the stay dialog's expireTime, and only
                    // under the version-group check.
                    if (UserGroupTestManager.instance.checkVersionGroup() && position == 0) {
                        holder.expireTimeCallback = { expireTime ->
                            stayDialog?.expireTime = expireTime
                        }
                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.gz_drama_inner_buy_goods_holder,
                            parent,
                            false
                        )
                    return InnerBuyGoodsHolder(
                        view
                    )
                }

                // Attach and detach drive the holder's countdown timer.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            adapter = goodsAdapter
        }

    }

    /**
     * When goods support both types, the two-option layout shows. A non-zero defaultPayType is
     * resolved. If that gives PAY_TYPE_ONE, isWxAvailable is false and payTypes contains
     * PAY_TYPE_TWO, the choice becomes PAY_TYPE_TWO. Any value other than the two types falls back
     * to PAY_TYPE_ONE, and a click applies the indicators. With defaultPayType 0, the previous
     * selectedPayType carries over. When only one type is supported, only its layout shows and is
     * clicked. When neither is, no view changes.
     */
    private fun checkPayTypeViewShow(goods: MemberGoods) {
        if (goods.supportsPayTypeTwo() && goods.supportsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE

            selectedGoodsConfig?.let {
                if (it.defaultPayType != 0) {
                    //如果商品配置的默认支付方式 不等于0，那么选中商品配置的支付方式
                    selectedPayType = it.resolvePayType()
                    if (selectedPayType == MemberGoods.PAY_TYPE_ONE) {
                        //如果默认是微信 但是当前微信不可用，那么判断支付宝是否支持，支持支付宝，否则选择微信
                        if (!AppContext.isWxAvailable(
                                context
                            )
                        ) {
                            if (it.payTypes.contains(
                                    MemberGoods.PAY_TYPE_TWO
                                )
                            ) {
                                selectedPayType = MemberGoods.PAY_TYPE_TWO
                            }
                        }
                    }
                }
            }

            if (selectedPayType != MemberGoods.PAY_TYPE_TWO && selectedPayType != MemberGoods.PAY_TYPE_ONE) {
                //如果计算出的 selectedPayType 不是微信和支付宝 那么选中微信
                selectedPayType = MemberGoods.PAY_TYPE_ONE
            }
            if (selectedPayType == MemberGoods.PAY_TYPE_ONE) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else {
            if (goods.supportsPayTypeTwo()) {
                payWayOneAlipayCl?.visibility = View.VISIBLE
                payWayOneAlipayCl?.performClick()

                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.GONE
            } else if (goods.supportsPayTypeOne()) {
                payWayOneAlipayCl?.visibility = View.GONE

                payWayOneWechatCl?.visibility = View.VISIBLE
                payWayOneWechatCl?.performClick()

                payWayTwoLl?.visibility = View.GONE
            }
        }
    }

    //商品选择回调
    fun goodsSelectedCallback(goods: MemberGoods) {
        // Stored before checkPayTypeViewShow because that method reads defaultPayType and payTypes
        // from selectedGoodsConfig.
        selectedGoodsConfig = goods

        checkPayTypeViewShow(
            goods
        )

        // Same fallback as the holder: firstPrice unless it is empty, then unitPrice, then "".
        val priceStr = (if (TextUtils.isEmpty(goods.firstPrice)) goods.unitPrice else goods.firstPrice) ?: ""

        confirmTv?.apply {
            text = "$priceStr" + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        }

        // 协议文案
        if (goods.memberType == 1) {
            // For memberType 1, a user in the user-id group pays through the customer dialog, so
            // the protocol line is hidden.
            if (UserGroupTestManager.instance.isUserIdInGroup) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }

            protocolTextTv?.text = DramaStringUtil.buildAgreementText()
            // LinkMovementMethod makes the spans in the built text clickable. A transparent
            // highlight removes the press tint.
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        } else {
            protocolTextTv?.visibility = View.VISIBLE

            protocolTextTv?.text = DramaStringUtil.buildPrivacyText()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        }

        if (!TextUtils.isEmpty(
                goods.subDesc
            )
        ) {
            productDescTv?.text = goods.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }


        // Goods-show tracking waits for the main service, like the other deferred events.
        ComponentManager.getInstance()
            .getMainService().runWhenReady { VipGiftTracker.trackGoodShow(activityPageEntry, goods) }

    }

    private fun showLoading() {
        showLoadingWithAni()
    }

    /**
     * Any exception from building or showing the dialog is swallowed, so an order already sent to
     * the presenter continues without a loading dialog.
     */
    private fun showLoadingWithAni() {
        try {

            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Reposts itself every 300 ms, adding one dot until the text contains the decoded marker and
     * then resetting it. Each tick calls show() again. Only removeCallbacksAndMessages in
     * hideLoading or onDestroy stops the cycle.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed(
            {
                if (loadingV2DialogTitleNew.contains(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                ) {
                    loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    loadingV2DialogTitleNew = loadingV2DialogTitleNew + "."
                }
                loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
                loadingV2Dialog.show()


                loadingV2DialogTitle()
            },
            300
        )
    }


    /**
     * Removes the pending tick before dismissing, so the dialog is not shown again.
     */
    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(
            null
        )
        loadingV2Dialog.dismiss()
    }


    //商品下单
    private fun onConfirmClick(payWay: Int, innerBuyGoods: MemberGoods?) {
        // A new order attempt cancels any pending resume check from the previous order.
        onResumesCheckPayRunnable?.apply {
            DelayUtils.cancel(
                this
            )
        }
        // PAY_TYPE_ONE needs isWxAvailable. Without it a toast shows and no order is made.
        if (payWay == MemberGoods.PAY_TYPE_ONE && !AppContext.isWxAvailable(
                context
            )
        ) {
            ToastHelper.show(
                context,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        val curActivity = activity ?: return

        if (innerBuyGoods != null) {
            // A payWay of neither type leaves payMode at its earlier value, so -1 stops the order
            // only if no payment mode was ever set.
            if (payWay == MemberGoods.PAY_TYPE_TWO) {
                payMode = 2

            } else if (payWay == MemberGoods.PAY_TYPE_ONE) {
                payMode = 1
            }

            if (payMode == -1) {
                return
            }

            // Only the first caller flips the flag, so one order is open at a time.
            // orderWithCommodityCallback clears it.
            if (isPaying.compareAndSet(
                    false,
                    true
                )
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val commodityId = innerBuyGoods.commodityId
                presenter.payForGoods(
                    curActivity,
                    commodityId,
                    payMode
                )
                showLoading()
            }

        }

    }

    // 关闭挽留弹窗
    private fun hideStayDialog() {
        // Dismisses the stay dialog if one was ever created.
        stayDialog?.dismiss()
    }

    /**
     * Created once, while the activity exists. Closing it reports a successful purchase.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog!!.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }

    // 挽留弹窗
    private fun showStayDialog() {
        // Built once and reused, so the default goods and price are fixed at first display. The
        // default is the first memberType 1 goods, else the first in the list. Paying from this
        // dialog always uses PAY_TYPE_TWO. Leaving closes the page with false, while close and
        // show only track.
        if (stayDialog == null) {

            val curActivity = activity ?: return
            stayDialog = DramaInnerBuyStayDialog(
                curActivity
            )
            // 默认取 memberType 为 1 的商品，没有则取第一个
            var defaultGoodsConfig: MemberGoods? = null
            for (mGood in mGoodsList) {
                if (mGood.memberType == 1) {
                    defaultGoodsConfig = mGood
                    break
                }
            }
            if (defaultGoodsConfig == null && mGoodsList.isNotEmpty()) {
                defaultGoodsConfig = mGoodsList[0]
            }
            defaultGoodsConfig?.let {
                val goodsPrice = if (TextUtils.isEmpty(it.firstPrice)) it.unitPrice else it.firstPrice
                stayDialog?.openNowPrice = (
                    goodsPrice ?: ""
                )
            }

            //支付回调
            stayDialog?.onPayCallback = Runnable {
                // 埋点
                VipGiftTracker.trackPopClick(
                    activityPageEntry,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )

                defaultGoodsConfig?.let {
                    onConfirmClick(
                        MemberGoods.PAY_TYPE_TWO,
                        it
                    )
                }


            }
            stayDialog?.onLeaveCallback = Runnable {
                // 埋点
                VipGiftTracker.trackPopClick(
                    activityPageEntry,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )

                onCloseCallback(false)
            }

            stayDialog?.onCloseCallback = Runnable {
                // vip_gift打点
                VipGiftTracker.trackPopClick(
                    activityPageEntry,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            stayDialog?.onShowCallback = Runnable {
                // vip_gift打点
                VipGiftTracker.trackPopShow(
                    activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }

        }

        stayDialog?.show()
    }


    /**
     * Reports the result to mInnerBuyCallback, when set, after tracking the close.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        // 埋点
        VipGiftTracker.trackSimpleEvent(activityPageEntry)
        mInnerBuyCallback?.onInnerBuyResult(
            this,
            isPaySuccess
        )
    }

    /**
     * Pulses the button between 100% and 105% around its center. Each half takes 300 ms, reversing
     * forever, so a full pulse lasts 600 ms.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.apply {
            if (animation == null) {
                animation = ScaleAnimation(
                    1.0f, 1.05f, 1.0f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                animation.duration = 300
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = Animation.INFINITE
            }
            if (animation.hasStarted()) {
                animation.cancel()
            }
            animation.start()
        }
    }

    /**
     * Stops autoplay, pending loading ticks and the button animation, and drops the blur cache.
     * Goods timers stop separately through holder detach.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingV2DialogHandler.removeCallbacksAndMessages(
            null
        )
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * Always consumes back. An open customer dialog is hidden first. Then the stay dialog shows
     * once under the same rules as backView. Otherwise the page closes with false.
     */
    override fun onBackPressed(): Boolean {
        dramaCustomer1Dialog?.apply {
            if (hide()) {
                return true

            }
        }

        if (UserGroupTestManager.instance.checkVersionGroup()) {
            if (!isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                return true
            }
        }
        onCloseCallback(false)
        return true
    }


    /**
     * Close notification carrying the fragment and whether payment succeeded.
     */
    interface InnerBuyCallback {
        fun onInnerBuyClosed(fragment: Fragment, isPaySuccess: Boolean)
    }

    /**
     * Every 3 s, advances one page if the user never dragged, or if 3000 ms or more passed since
     * the last drag started. A drag at 10 s skips the 12 s tick and advances at 15 s. It stops at
     * the last page, and the idle edge jumps keep the carousel turning. Disposing first avoids
     * parallel loops.
     */
    private fun startDramaLoop() {

        dramaLooper?.dispose()
        dramaLooper = Observable.interval(
            3000L,
            3000L,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 检查上次手滑动过了多久了
                if (!isDramaDragging && (touchTimeMillis <= 0)) {
                    // 从未滑动过 开启滑动
                    val nextPosition = dramaCurPosition + 1
                    if (nextPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(
                            nextPosition,
                            true
                        )
                    }
                } else if (!isDramaDragging && ((System.currentTimeMillis() - touchTimeMillis) >= 3000L)) {
                    val nextPosition = dramaCurPosition + 1
                    if (nextPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(
                            nextPosition,
                            true
                        )
                    }
                } else {
                    val skipMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                }
            }
    }


}
