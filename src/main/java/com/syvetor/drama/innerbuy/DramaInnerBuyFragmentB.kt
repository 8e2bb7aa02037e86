/*
 * Runs a purchase page: a looping carousel of dramas whose centered page drives a blurred
 * background and two title lines, a three-column grid of member goods, three fixed user comments,
 * pay-type rows, a protocol checkbox and a pulsing confirm button. Data arrives through presenter
 * callbacks. carouselDramasCallback fills the carousel and starts a three-second auto-advance
 * loop, and goodsListCallback fills the grid and clicks its first item, which runs
 * goodsSelectedCallback to set selectedGoodsConfig, the pay type and the protocol views. Every pay
 * button ends in onConfirmClick, which lets one order through at a time via isPaying.
 * orderWithCommodityCallback clears that flag and shows a success dialog or, for some user groups,
 * a retention dialog. Leaving the page goes through onCloseCallback to mInnerBuyCallback.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.config.AdEventListener
import com.syvetor.basis.componentprovider.cache.bean.CacheConfig
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.DensityUtils
import com.syvetor.basis.utils.ToastHelper
import com.syvetor.basis.utils.UiHelper
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.a.AdLoader2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.TextViewHelper
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmField
import unnamed.DelayUtils
import unnamed.PrefsCache
import unnamed.VipGiftTracker

@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(),
    DramaInnerBuyView {
    /**
     * Read only when an order fails: together with isPushTokenInGroup2 it decides whether the
     * retention dialog with the ad option is offered.
     */
    @Autowired(name = "isNewUser")
    @JvmField
    var isNewUser: Boolean = false
    /**
     * Created on the first failed order that qualifies for retention, then reused. A successful
     * order dismisses it without animation if it is still showing.
     */
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null

    /**
     * Makes the stay dialog appear at most once per fragment instance. The first qualifying back
     * press shows it, and the next one closes the page.
     */
    private var isHadShowStayDialog = false


    companion object {
        /**
         * Used twice: as the period of the carousel timer and as the quiet time after a drag
         * starts before auto-advance may move the page again.
         */
        const val AUTO_PLAY_INTERVAL_MS = 3000L
    }

    /**
     * All view lookups are lazy on the fragment's view. They must not be read before
     * onViewCreated, because lazy stores its first result and a null found then would stay null.
     */
    private val backView by lazy {
        view?.findViewById<View>(R.id.back_view)
    }
    private val customerServiceView by lazy {
        view?.findViewById<View>(R.id.customer_service_view)
    }
    private val dramaCoverBgIv by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) }
    private val viewPager by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val dramaNameTv by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) }
    private val dramaDescTv by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) }
    private val userCommentRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.user_comment_rv) }
    private val goodsRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl by lazy {
        view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl)
    }
    private val payWayOneWechatCl by lazy {
        view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl)
    }
    private val payWayTwoLl by lazy {
        view?.findViewById<LinearLayout>(R.id.pay_way_two_ll)
    }
    private val payWayTwoAlipayCl by lazy {
        view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl)
    }
    private val payWayTwoWechatCl by lazy {
        view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl)
    }
    private val payWayTwoAlipaySelectV by lazy {
        view?.findViewById<View>(R.id.pay_way_two_alipay_select_v)
    }
    private val payWayTwoWechatSelectV by lazy {
        view?.findViewById<View>(R.id.pay_way_two_wechat_select_v)
    }
    private val confirmTv by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }
    private val protocolTextTv by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) }
    private val productDescTv by lazy {
        view?.findViewById<TextView>(R.id.product_desc_tv)
    }
    private val productDescTv2 by lazy {
        view?.findViewById<TextView>(R.id.product_desc_tv_2)
    }
    private val vProtocolSelect by lazy { view?.findViewById<View>(R.id.v_protocol_select) }
    /**
     * This is a view inside the layout, not a window. Its hide() result tells onBackPressed
     * whether the back press was used up closing it.
     */
    private val dramaCustomer1Dialog by lazy { view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog) }

    /**
     * Backs the carousel adapter. carouselDramasCallback replaces its contents, and onPageSelected
     * indexes it with dramaCurPosition.
     */
    private var mDramaItemList: MutableList<DramaItem> = mutableListOf()
    /**
     * True until the first onPageSelected finishes. On that first selection the page holders may
     * not be laid out yet, so showing the cover background is posted instead of done at once.
     */
    private var isInitSelected = true
    /**
     * Starts at 1 and is replaced by the centerPosition the presenter sends. setUpViewPager jumps
     * to it without animation.
     */
    private var dramaDefaultSelectedPosition = 1
    /**
     * Filled with three fixed entries by setUpUserCommentRecyclerView and read by the comment
     * adapter.
     */
    private var mCommentList: MutableList<InnerBuyCommentBean> = mutableListOf()
    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    /**
     * Checks in order: close the in-layout customer dialog if it is open; otherwise, for users in
     * the version group who have neither seen the stay dialog nor paid, show it once; otherwise
     * close the page. It returns true on every path, so the host never handles back itself and the
     * page leaves only through onCloseCallback.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog != null && dramaCustomer1Dialog!!.hide()) {
            return true
        }

        val isInGroup = UserGroupTestManager.instance.checkVersionGroup()
        if (isInGroup && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
        } else {
            onCloseCallback(false)
        }

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsCache.recordVisit()

        // An empty listener makes the root clickable, so taps on blank areas are consumed here
        // instead of reaching views behind the fragment.
        view.setOnClickListener { }

        activity?.let {
            // Sets the navigation bar to the page's black background colour.
            BarUtils.setNavBarColor(
                it, ContextCompat.getColor(it, R.color.color_000000)
            )
        }


        val type = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        // The show event goes through the main service's runWhenReady instead of being sent
        // directly.
        ComponentManager.getInstance().getMainService().runWhenReady {
            VipGiftTracker.trackSimpleShow(activityPageEntry)
        }

        // The protocol starts unchecked on every view creation, and the drawable is set to match,
        // so the flag and the checkbox image agree from the start.
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        // Toggles the flag and the image together. A click is tracked only when the box becomes
        // checked, not when it is cleared.
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = isAgreeProtocol.not()
            vProtocolSelect?.setBackgroundResource(
                if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select
                else R.drawable.drama_inner_buy_protocol_unselect
            )
            if (isAgreeProtocol){
                VipGiftTracker.trackSimpleClick(activityPageEntry)
            }
        }

        // Uses the same gate as onBackPressed, so the back arrow and the system back behave alike;
        // keep the two in step when changing either.
        backView?.setOnClickListener {
            val isInGroup = UserGroupTestManager.instance.checkVersionGroup()
            if (isInGroup && isHadShowStayDialog.not() && isPaySuccess.not()) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
        }
        customerServiceView?.setOnClickListener {
            UiHelper.openRoute(DramaRouterPath.webPath, null)
        }
        // The single-option rows only record the pay type because they have no indicator. The
        // two-option rows below also swap their indicators so the highlighted row matches
        // selectedPayType. PAY_TYPE_TWO later maps to payMode 2 and PAY_TYPE_ONE to payMode 1.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_TWO
        }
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
        // Nothing happens while no goods is selected. Goods with memberType other than 1 pay at
        // once, with no protocol check. For memberType 1: when the group manager is inactive, pay
        // at once; when it is active and the push token is in the group, require the protocol or
        // ask for it in the tip dialog; when it is active but not in that group, open the customer
        // dialog, whose callback (attached below) places the order.
        confirmTv?.setOnClickListener {
            VipGiftTracker.trackGoodClick(activityPageEntry, selectedGoodsConfig)

            val goods = selectedGoodsConfig
            if (goods != null) {
                if (goods.memberType == 1) {
                    if (UserGroupTestManager.instance.isActive) {
                        if (UserGroupTestManager.instance.isPushTokenInGroup) {
                            if (isAgreeProtocol) {
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            }else{
                                // The tip dialog is built once, but both runnables are reassigned
                                // on every click so they act on the selection current at that
                                // click.
                                if (dramaPlayTipDialog == null) {
                                    activity?.let { act ->
                                        dramaPlayTipDialog = DramaPlayTipDialog(act)
                                    }
                                }
                                dramaPlayTipDialog?.cancelRunnable = Runnable {
                                    VipGiftTracker.trackPopClick(
                                        activityPageEntry,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                }
                                // Agreeing in the dialog checks the protocol box for the user and
                                // then places the order, so a second confirm press is not needed.
                                dramaPlayTipDialog?.agreeRunnable = Runnable {
                                    VipGiftTracker.trackPopClick(
                                        activityPageEntry,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    isAgreeProtocol = true
                                    vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                                }
                                VipGiftTracker.trackPopShow(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                dramaPlayTipDialog?.show()
                            }
                        } else {
                            dramaCustomer1Dialog?.show(selectedGoodsConfig, activityPageEntry)
                        }
                    } else {
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }
                } else {
                    onConfirmClick(selectedPayType, goods)
                }
            }
        }

        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.openDramaPage(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        // Built before the carousel is requested. Holders and onPageSelected use it through a safe
        // call, so without it no cover images would load.
        blurHelper = BlurImageLoader(8f, 0.8f)

        // Both requests answer through carouselDramasCallback and goodsListCallback; nothing here
        // waits for them.
        presenter.requestCarouselDramas()

        presenter.loadGoodsList()

        startConfirmBtnAnimator()

        activity?.apply {
            // Gives the customer dialog a callback that pays with whatever pay type and goods are
            // selected when it fires, not when it was attached.
            dramaCustomer1Dialog?.attachActivity(this) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }

        // The comment list is built locally, so it is shown without any presenter data.
        setUpUserCommentRecyclerView()

        PrefsCache.saveTodayDate()
    }

    /**
     * An empty list changes nothing, so an earlier carousel and its loop stay as they are. On a
     * non-empty list the data is replaced, the pager is rebuilt, and the loop is restarted through
     * runWhenReady. startDramaLoop disposes any earlier timer first.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()

            ComponentManager.getInstance().getMainService().runWhenReady {
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * An empty list leaves the grid untouched. Selecting the first item is posted so that it runs
     * after the RecyclerView has laid out and created the holder for position 0. performClick then
     * goes through the listener set in onBindViewHolder, which marks the item and calls
     * goodsSelectedCallback. If that holder does not exist yet, nothing gets selected.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            // 选中第一个
            goodsRecyclerView?.post {
                val firstPositionViewHolder = goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (firstPositionViewHolder is InnerBuyGoodsHolder) {
                    firstPositionViewHolder.itemView.performClick()
                }
            }
        }
    }

    /**
     * Called from a grid item click. It stores the goods, sets up pay rows, writes the price on
     * the confirm button, and arranges the description and protocol views to match the branch the
     * confirm click will take. The price is firstPrice when it is non-empty, otherwise unitPrice;
     * for example, firstPrice "" and unitPrice "30" give "30" followed by the decoded suffix.
     */
    fun goodsSelectedCallback(selectedGoodsConfig: MemberGoods) {
        this.selectedGoodsConfig = selectedGoodsConfig

        // Must follow the assignment above, because checkPayTypeViewShow reads the stored
        // selectedGoodsConfig, not only its argument.
        checkPayTypeViewShow(selectedGoodsConfig)

        val price = if (TextUtils.isEmpty(selectedGoodsConfig.firstPrice)) {
            selectedGoodsConfig.unitPrice
        } else {
            selectedGoodsConfig.firstPrice
        }
        confirmTv?.text =
            "${price ?: ""}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"

        // The three branches match the confirm click. Only when the group manager is active and
        // the push token is not in the group is the checkbox hidden, since that path uses the
        // customer dialog instead of the protocol. That branch shows subDesc in productDescTv; the
        // others show it in productDescTv2, which is INVISIBLE rather than GONE when empty so the
        // layout keeps its space.
        if (selectedGoodsConfig.memberType == 1) {
            if (UserGroupTestManager.instance.isActive) {
                if (UserGroupTestManager.instance.isPushTokenInGroup) {
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                        productDescTv2?.text = selectedGoodsConfig.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {
                    protocolTextTv?.visibility = View.GONE
                    vProtocolSelect?.visibility = View.GONE
                    if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                        productDescTv?.text = selectedGoodsConfig.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {
                        productDescTv?.visibility = View.GONE
                    }
                    productDescTv2?.visibility = View.INVISIBLE
                }
            } else {
                protocolTextTv?.visibility = View.VISIBLE
                vProtocolSelect?.visibility = View.VISIBLE
                productDescTv?.visibility = View.GONE
                if (!TextUtils.isEmpty(selectedGoodsConfig.subDesc)) {
                    productDescTv2?.text = selectedGoodsConfig.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }

            // LinkMovementMethod lets the clickable parts of the built text receive taps, and the
            // transparent highlight stops a coloured box from appearing over a link while it is
            // pressed.
            protocolTextTv?.text = DramaStringUtil.buildAgreementText()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT

        } else {
            // Other goods types show privacy text with no checkbox, matching the confirm path that
            // places their order without checking isAgreeProtocol.
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE

            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE
            protocolTextTv?.text = DramaStringUtil.buildPrivacyText()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        }

        // The goods show event goes through runWhenReady, like the page show event.
        ComponentManager.getInstance().getMainService().runWhenReady {
            VipGiftTracker.trackGoodShow(activityPageEntry, selectedGoodsConfig)
        }
    }

    /**
     * 支付方式
     */
    private fun checkPayTypeViewShow(goods: MemberGoods) {
        // When both pay types are supported, the two-option row is shown. A nonzero defaultPayType
        // is resolved into the selection, and PAY_TYPE_ONE switches to PAY_TYPE_TWO when
        // isWechatInstalled is false and the goods lists PAY_TYPE_TWO. When defaultPayType is 0,
        // the earlier selection carries over between goods. Any value that is neither constant,
        // such as the initial field value if it matches neither, becomes PAY_TYPE_ONE. The
        // matching row is then clicked so the indicators and selectedPayType agree.
        if (goods.supportsPayTypeTwo() && goods.supportsPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                selectedPayType = selectedGoodsConfig!!.resolvePayType()
                if (selectedPayType == MemberGoods.PAY_TYPE_ONE
                    && !AppContext.isWechatInstalled(context)
                    && selectedGoodsConfig!!.payTypes.contains(MemberGoods.PAY_TYPE_TWO)
                ) {
                    selectedPayType = MemberGoods.PAY_TYPE_TWO
                }
            }
            if (selectedPayType != MemberGoods.PAY_TYPE_TWO && selectedPayType != MemberGoods.PAY_TYPE_ONE) {
                selectedPayType = MemberGoods.PAY_TYPE_ONE
            }
            if (selectedPayType == MemberGoods.PAY_TYPE_ONE) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (goods.supportsPayTypeTwo()) {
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

    /**
     * Cancels any pending resume check first. PAY_TYPE_ONE with isWechatInstalled false only shows
     * a toast, leaving isPaying and payMode alone. Any other pay type leaves payMode as it was, so
     * while payMode is still -1 no order is placed. With a known mode, compareAndSet lets exactly
     * one call through until orderWithCommodityCallback sets isPaying back to false; extra taps
     * while paying do nothing. A null activity or goods also does nothing.
     */
    private fun onConfirmClick(payType: Int, goods: MemberGoods?) {
        onResumesCheckPayRunnable?.let { DelayUtils.removeCallbacks(it) }
        if (payType == MemberGoods.PAY_TYPE_ONE && !AppContext.isWechatInstalled(context)) {
            ToastHelper.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val act = activity
        if (act != null && goods != null) {
            if (payType == MemberGoods.PAY_TYPE_TWO) {
                payMode = 2
            } else if (payType == MemberGoods.PAY_TYPE_ONE) {
                payMode = 1
            }
            // 防止重复下单
            if (payMode != -1 && isPaying.compareAndSet(false, true)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                presenter.payForGoods(act, goods.commodityId, payMode)
                showPayLoading()
            }
        }
    }

    /**
     * Declared inner so it can reach the fragment's blurHelper for loading covers.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv by lazy {
            itemView.findViewById<TextView>(R.id.play_count_tv)
        }
        private val coverRiv by lazy {
            itemView.findViewById<RoundImageView>(R.id.cover_riv)
        }
        private val coverBgV by lazy {
            itemView.findViewById<View>(R.id.cover_bg_v)
        }

        /**
         * A null item leaves the views as they were. The value returned by title() is used as the
         * image source for the blurred cover, and heatNum is formatted as the play count.
         */
        fun onBind(i1l: DramaItem?) {
            if (i1l != null) {
                val coverImgUrl = i1l.title()
                if (!TextUtils.isEmpty(coverImgUrl)) {
                    coverRiv?.let {
                        blurHelper?.loadBlurredInto(itemView.context, it, coverImgUrl!!)
                    }
                }
                playCountTv?.text = BigDecimalUtils.formatCount(i1l.heatNum)
            }

        }

        /**
         * Marks the centered page. onPageSelected shows it on the new page and hides it on the old
         * one; INVISIBLE keeps the item's layout unchanged.
         */
        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }
    }

    /**
     * The timer waits 3000 ms before its first tick and then ticks every 3000 ms on the main
     * thread. A tick is skipped while dragging, and also within 3000 ms of the last drag start.
     * Example: a drag starts at 10000 ms; the tick at 12000 sees 2000 < 3000 and skips; the tick
     * at 15000 sees 5000 and advances. It moves only to dramaCurPosition + 1 and only inside the
     * item count; wrapping is left to the idle jump in onPageScrollStateChanged.
     */
    private fun startDramaLoop() {
        if (dramaLooper != null) {
            dramaLooper!!.dispose()
        }
        dramaLooper =
            Observable.interval(AUTO_PLAY_INTERVAL_MS, AUTO_PLAY_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe {
                    // 拖动中或刚触摸过时不自动翻页
                    if (!isDramaDragging && (touchTimeMillis <= 0 || System.currentTimeMillis() - touchTimeMillis >= AUTO_PLAY_INTERVAL_MS)) {
                        val nextIndex = dramaCurPosition + 1
                        if (nextIndex < (viewPagerAdapter?.itemCount ?: 0)) {
                            viewPager?.setCurrentItem(nextIndex, true)
                        }
                        return@subscribe
                    }
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$isDramaDragging${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${System.currentTimeMillis() - touchTimeMillis}"
                }
    }

    /**
     * Disposed and replaced by startDramaLoop, and disposed in onDestroy.
     */
    private var dramaLooper: Disposable? = null
    /**
     * Written only by onPageSelected and read by the timer and by the wrap-around jump, so all
     * three agree on the current page.
     */
    private var dramaCurPosition = 0
    /**
     * The RecyclerView inside ViewPager2, kept so onPageSelected can find page holders by adapter
     * position.
     */
    private var viewPagerRecyclerView: RecyclerView? = null
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private var blurHelper: BlurImageLoader? = null


    /**
     * The dialog appears after showLoading's 300 ms delay and is hidden 1000 ms after this call,
     * so it stays up about 700 ms. It uses a separate handler, so showLoading's clearing of its
     * own handler does not cancel this hide.
     */
    private fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000L)
    }

    /**
     * Showing is delayed 300 ms so quick operations do not flash the dialog, and clearing the
     * handler first keeps only the latest hint. That handler also drives the animated title loop,
     * so this call stops that loop too. Exceptions from the dialog are caught and ignored.
     */
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300L)
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * Cancels a pending delayed show and the animated title loop, since both live on this handler,
     * before dismissing. Without the clearing, a queued show could reopen the dialog after it was
     * hidden.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * Order placing uses the animated pay dialog rather than the plain loading dialog.
     */
    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * Clearing the handler stops the self-reposting title loop. Without that, the next tick,
     * within 300 ms, would show the dialog again after this dismiss.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Set when an order succeeds. After that, back presses close the page instead of offering the
     * stay dialog.
     */
    private var isPaySuccess = false


    var stayDialog: DramaInnerBuyStayDialog? = null
    /**
     * Built once per fragment. The price comes from the first goods with memberType 1, or else the
     * first goods. With an empty goods list no price is set and the pay button does nothing. The
     * chosen goods is captured when the dialog is first built, and paying from it always uses
     * PAY_TYPE_TWO whatever row is selected.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)
                val selectedElement = mGoodsList.find {
                    it.memberType == 1
                } ?: mGoodsList.getOrNull(0)

                if (selectedElement != null) {
                    stayDialog?.openNowPrice = (
                        (if (TextUtils.isEmpty(selectedElement.firstPrice)) selectedElement.unitPrice
                        else selectedElement.firstPrice) ?: ""
                    )
                }

                stayDialog?.onPayCallback = Runnable {
                    VipGiftTracker.trackPopClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    selectedElement?.let { goods ->
                        onConfirmClick(MemberGoods.PAY_TYPE_TWO, goods)
                    }
                }
                stayDialog?.onLeaveCallback = Runnable {
                    VipGiftTracker.trackPopClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    onCloseCallback(false)
                }
                stayDialog?.onCloseCallback = Runnable {
                    VipGiftTracker.trackPopClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                stayDialog?.onShowCallback = Runnable {
                    VipGiftTracker.trackPopShow(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }

        // If the activity was null when the dialog was due to be built, stayDialog stays null and
        // nothing is shown.
        stayDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }


    /**
     * Built by initDramaA when the retention dialog is first created, and used by that dialog's ad
     * button.
     */
    private var dramaA: AdLoader2? = null
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null
    /**
     * Both are set from the pager's scroll state and read by the auto-advance timer. A
     * touchTimeMillis of 0 means no drag has started yet.
     */
    private var isDramaDragging = false
    private var touchTimeMillis = 0L


    private fun initDramaA() {
        val config = CacheConfig()
        config.setActivity(activity)
        config.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaA = AdLoader2(config)
    }

    /**
     * A new listener is set on each call, replacing the previous one, before loadAd. When the ad
     * loads, the loading dialog is hidden, the ad is shown, and onCloseCallback(true) reports the
     * page as successful at once, without waiting for the ad to close. A failure swaps the loading
     * dialog for a message that hides itself. With no loader, nothing is requested.
     */
    private fun showDramaA() {
        dramaA?.let {
            it.setAdListener(object : AdEventListener() {
                override fun onAdClosed() {
                    super.onAdClosed()

                }

                override fun onAdShowed() {
                    super.onAdShowed()
                }

                override fun onAdFailed(errMsg: String?) {
                    super.onAdFailed(errMsg)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    hideLoading()
                    it.showAdWithoutTip(activity)
                    onCloseCallback(true)
                }
            })

            it.loadAd()
        }
    }

    /**
     * Two main-thread handlers, so clearing one (as showLoading and hideLoading do) does not
     * cancel the auto-hide timer kept on the other.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val loadingV2DialogNoADHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Built on first use and needs an attached context, since context!! throws otherwise. It is
     * not cancelable, so only code can dismiss it.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(
            context!!,
            ContextCompat.getColor(context!!, R.color.color_000000)
        ).apply {
            setCancelable(false)
        }
    }

    private var loadingV2DialogTitleNew: String = ""
    /**
     * Each tick, 300 ms apart, appends one dot to the hint, or resets it to the decoded base text
     * once it contains the decoded marker, then shows the dialog and posts itself again. It keeps
     * running until something clears loadingV2DialogHandler, such as hideLoading.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({

            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300L)
    }

    /**
     * Starts the dot loop from the decoded base text. The first visible update comes 300 ms later.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * Kept apart from the plain loading handler so hidePayLoading and onDestroy stop only the pay
     * dialog's loop.
     */
    private val loadingPayV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Built on first use with an attached context; context!! throws if the fragment is detached at
     * that moment.
     */
    private val loadingPayV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(
            context!!,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false
        )
    }

    private var loadingV2PayDialogTitleNew: String = ""
    /**
     * The same dot-append-and-reset loop as loadingV2DialogTitle, updating the pay dialog through
     * showDesc. It runs until hidePayLoading or onDestroy clears its handler.
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed({

            if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2PayDialogTitleNew =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2PayDialogTitleNew += "."
            }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            loadingPayV2DialogTitle()
        }, 300L)
    }

    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew =
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * True from a successful compareAndSet in onConfirmClick until orderWithCommodityCallback.
     * onResume reads it to decide whether to poll member state.
     */
    private val isPaying: AtomicBoolean = AtomicBoolean(false)

    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    /**
     * The pending delayed check posted by onResume. It is removed on each confirm, on each order
     * result, and before a new one is posted, so at most one is pending.
     */
    private var onResumesCheckPayRunnable: Runnable? = null
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * The single exit path: tracks the close, then hands the result to the host callback if one is
     * set.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        VipGiftTracker.trackSimpleEvent(activityPageEntry)
        mInnerBuyCallback?.onInnerBuyResult(this, isPaySuccess)

    }

    /**
     * Built once, and its close button reports success to the host.
     */
    private fun showPaySuccessDialog() {

        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog!!.closeRunnable = Runnable { onCloseCallback(true) }
            }
        }

        paySuccessDialog?.show()
    }

    /**
     * Cancels the resume check and hides the pay loading. On success it records isPaySuccess,
     * closes both stay dialogs and shows the success dialog. On failure it toasts the server
     * message, or a default when that is empty, and keeps the shown text as desc for tracking.
     * isPaying is cleared only at the end, on both paths.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        onResumesCheckPayRunnable?.let { DelayUtils.removeCallbacks(it) }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())


        hidePayLoading()
        var desc = ""
        if (success) {
            isPaySuccess = true
            val playStayDialog = dramaInnerPlayStayDialog
            if (playStayDialog != null && playStayDialog.isShowing) {
                playStayDialog.dismissNoAnimation()
            }
            hideStayDialog()
            showPaySuccessDialog()
            desc = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            desc = if (TextUtils.isEmpty(value)) {
                ToastHelper.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastHelper.show(context, value)
                value ?: ""
            }
            // Retention is offered only to new users in the second push-token group, and only when
            // the selected goods has memberType 1. The dialog and the ad loader are built once,
            // while the price and callbacks are set again on every qualifying failure.
            if (UserGroupTestManager.instance.isPushTokenInGroup2 && isNewUser) {
                val goodsConfig = selectedGoodsConfig
                if (goodsConfig != null && goodsConfig.memberType == 1) {
                    if (dramaInnerPlayStayDialog == null) {
                        activity?.let { act ->
                            dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(act)
                        }
                        initDramaA()
                    }

                    var selectedElement = mGoodsList.find {
                        it.memberType == 1
                    }
                    if (selectedElement == null && mGoodsList.isNotEmpty()) {
                        selectedElement = mGoodsList[0]
                    }
                    selectedElement?.apply {
                        dramaInnerPlayStayDialog!!.setOpenNowPrice(
                            (if (TextUtils.isEmpty(firstPrice)) unitPrice else firstPrice) ?: ""
                        )
                    }
                    // The button text uses the selected goods' price, while the open-now price
                    // above uses the first memberType 1 goods; the two can differ when another
                    // goods is selected.
                    val price = (if (TextUtils.isEmpty(goodsConfig.firstPrice)) {
                        goodsConfig.unitPrice
                    } else {
                        goodsConfig.firstPrice
                    }) ?: ""
                    dramaInnerPlayStayDialog?.onCloseCallback = Runnable {

                        VipGiftTracker.trackPopClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )

                    }
                    // Retries with PAY_TYPE_TWO and the goods selected when the button is pressed.
                    // isPaying has been cleared by then, so the retry can go through.
                    dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                        VipGiftTracker.trackPopClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        onConfirmClick(MemberGoods.PAY_TYPE_TWO, selectedGoodsConfig)
                    }
                    // Starts the animated loading first; showDramaA then hides it when the ad
                    // loads or fails.
                    dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                        VipGiftTracker.trackPopClick(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        showLoadingWithAni()
                        showDramaA()
                    }
                    dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                        VipGiftTracker.trackPopShow(
                            activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                    dramaInnerPlayStayDialog?.setButtonDesc(
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${price}"
                    )
                    dramaInnerPlayStayDialog?.show()
                }
            }
        }

        // Cleared after any dialog has been shown, so a retry from those dialogs is not blocked by
        // this order.
        isPaying.set(false)
        VipGiftTracker.trackGoodSupplier(
            activityPageEntry, selectedGoodsConfig, desc
        )
    }

    /**
     * Pulses the confirm button about its centre from 1.0 to 1.05 scale in 300 ms and back,
     * repeating forever, so one grow-and-shrink cycle takes 600 ms. The animation object is made
     * once; a started one is cancelled and restarted instead of stacking a second.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.let {
            if (it.animation == null) {
                it.animation = ScaleAnimation(
                    1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = 300
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }
            }
            if (it.animation.hasStarted()) {
                it.animation.cancel()
            }
            it.animation.start()
        }
    }

    /**
     * Written by the pay-row click listeners and checkPayTypeViewShow, and read by the confirm
     * paths. onConfirmClick maps it to payMode.
     */
    private var selectedPayType = 0
    private var isAgreeProtocol = false
    /**
     * Backs the goods grid and is also searched by both stay dialogs for the first memberType 1
     * goods.
     */
    private var mGoodsList: MutableList<MemberGoods> = mutableListOf()
    /**
     * Null until the first goods click, so confirm does nothing before goodsListCallback has
     * selected an item.
     */
    private var selectedGoodsConfig: MemberGoods? = null

    /**
     * Nested without inner, so it only shows the bean it is given and cannot touch fragment state.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userHeadIv by lazy { itemView.findViewById<ImageView>(R.id.user_head_iv) }
        private val userNameTv by lazy { itemView.findViewById<TextView>(R.id.user_name_tv) }
        private val userCommentTv by lazy { itemView.findViewById<TextView>(R.id.user_comment_tv) }
        private val timeTv by lazy { itemView.findViewById<TextView>(R.id.time_tv) }

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }
    }

    /**
     * Each holder runs its own countdown in goodsOriginPriceTv, which shows either the
     * struck-through original price or the remaining time. Countdowns start on attach and stop on
     * detach, driven by the adapter.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val goodsTagTv by lazy {
            itemView.findViewById<TextView>(R.id.goods_tag_tv)
        }
        private val itemBgCl by lazy {
            itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl)
        }
        private val goodsNameTv by lazy {
            itemView.findViewById<TextView>(R.id.goods_name_tv)
        }
        private val goodsPriceTv by lazy {
            itemView.findViewById<TextView>(R.id.goods_price_tv)
        }
        private val goodsOriginPriceTv by lazy {
            itemView.findViewById<TextView>(R.id.goods_origin_price_tv)
        }
        /**
         * Both colours are parsed once per holder. setSelected switches between them.
         */
        private val originPriceSelectedColor = Color.parseColor(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        private val originPriceUnSelectedColor = Color.parseColor(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        private var timberDisposable: Disposable? = null
        private var mBean: MemberGoods? = null

        /**
         * Returns the listener that startTimber calls with each formatted countdown string.
         */
        fun getExpireTimeCallback(): ((String) -> Unit)? {
            return expireTimeCallback
        }

        private var expireTimeCallback: ((String) -> Unit)? = null
        /**
         * Uses the goods' own expireTime. A null or past time stops the countdown and shows the
         * original price with strike-through, or the decoded placeholder without strike-through
         * when there is none. A future time starts the countdown.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text =
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mBean!!.originalPrice!!}"
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }


        /**
         * For memberType 1 the end time comes from PrefsCache, so every such holder counts down to
         * the same stored time. With 10 minutes (600000 ms) or less remaining, the stored time is
         * extended and read again before counting. Example: 9 minutes left gives 540000 ≤ 600000,
         * so it is extended. Other goods show the original price instead.
         */
        private fun checkExpireTimber2() {
            if (mBean != null && mBean!!.memberType == 1) {
                val temp = PrefsCache.getExpireTime()
                var expireTime = temp
                // 剩余不足10分钟时重新开始倒计时
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    PrefsCache.extendExpireTime()
                    expireTime = PrefsCache.getExpireTime()
                }
                startTimber(expireTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text =
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mBean!!.originalPrice!!}"
                }
            }
        }

        /**
         * Ticks every second, starting one second after the call, on the main thread. diff is
         * split into units and shown as HH:MM:SS, with day used only to remove whole days from the
         * hours. Example: 3723000 ms gives 0 days, 1 h, 2 min, 3 s, shown as "01:02:03". When time
         * runs out, the placeholder is shown and the timer disposes itself.
         */
        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            var day = 0L
            var hour = 0L
            var minute = 0L
            var second = 0L
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe {
                    val diff = expireTime - System.currentTimeMillis()
                    if (diff > 0) {
                        day = diff / (24 * 60 * 60 * 1000)
                        hour = (diff / (60 * 60 * 1000) - day * 24)
                        minute = ((diff / (60 * 1000) - day * 24 * 60) - hour * 60)
                        second = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60)
                        val timeStr = "${if (hour < 10) "0$hour" else "$hour"}:" +
                                "${if (minute < 10) "0$minute" else "$minute"}:" +
                                (if (second < 10) "0$second" else "$second")
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = timeStr
                        // The callback gets the time string only for users in the version group or
                        // the second push-token group; others see the countdown only in the text
                        // view.
                        if (UserGroupTestManager.instance.checkVersionGroup()) {
                            expireTimeCallback?.invoke(timeStr)
                        } else if (UserGroupTestManager.instance.isPushTokenInGroup2) {
                            expireTimeCallback?.invoke(timeStr)
                        }
                    } else {
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (UserGroupTestManager.instance.checkVersionGroup()) {
                            expireTimeCallback?.invoke(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        } else if (UserGroupTestManager.instance.isPushTokenInGroup2) {
                            expireTimeCallback?.invoke(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        }

                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Binds only static content. The countdown is not started here but on attach. The hot icon
         * is shown when icon equals the decoded value, the tag is hidden when tips is empty, and
         * name and price fall back to commodityName and unitPrice when the preferred fields are
         * empty.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(bean: MemberGoods) {
            mBean = bean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot),
                    null,
                    null,
                    null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsNameTv?.text = if (TextUtils.isEmpty(bean.showCommodityName)) {
                bean.commodityName
            } else {
                bean.showCommodityName
            }
            val price = if (TextUtils.isEmpty(bean.firstPrice)) {
                bean.unitPrice
            } else {
                bean.firstPrice
            }
            goodsPriceTv?.text = price ?: ""
            TextViewHelper.applyGradient(
                goodsPriceTv,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        /**
         * The version group uses the shared stored deadline; everyone else uses each goods'
         * expireTime.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.instance.checkVersionGroup()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        /**
         * Stops ticking while the item is off screen; attaching again restarts it from the current
         * time.
         */
        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        fun setExpireTimeCallback(function: ((String) -> Unit)?) {
            expireTimeCallback = function

        }

        /**
         * Changes only the look. Which item counts as selected is tracked by
         * mGoodsSelectedPosition in the adapter.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Stops the carousel timer, the button pulse and the pay dialog loop, and drops the success
     * dialog so a later view does not reuse it.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * Only for payMode 1: when the user comes back while an order is still in flight, member state
     * is refreshed after 2000 ms, if isPaying is still true then. An order result that arrives
     * first removes this check.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.let { DelayUtils.removeCallbacks(it) }
            if (isPaying.get()) {
                val checkPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startRefreshMemberUserTimber("")
                    }
                }
                onResumesCheckPayRunnable = checkPayRunnable
                DelayUtils.postDelayed(checkPayRunnable, 2000L)
            }
        }
    }


    /**
     * The presenter receives the view in its constructor and also through its view property.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        val presenter = DramaInnerBuyPresenter(this)
        presenter.view = this
        return presenter
    }

    /**
     * A three-column grid with vertical scrolling turned off and 12dp spacing. Item clicks drive
     * selection, and attach and detach are forwarded so countdowns run only for items on screen.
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
                    3, DimenUtils.dpToPx(R.dimen.gz_dp_12), DimenUtils.dpToPx(R.dimen.gz_dp_12)
                )
            )

            val adapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                // The click listener captures the bind position to look up the goods. The previous
                // item is unmarked only if its holder is still bound, then the new position is
                // stored from bindingAdapterPosition.
                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)

                        goodsSelectedCallback(mGoodsList[position])
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mGoodsSelectedPosition}"
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val previousHolder =
                                findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            if (previousHolder is InnerBuyGoodsHolder) {
                                previousHolder.setSelected(false)
                            }
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(mGoodsList[position])
                    if (UserGroupTestManager.instance.checkVersionGroup() && position == 0) {
                        holder.setExpireTimeCallback {

                        }
                    }
                    holder.setExpireTimeCallback {

                    }
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_goods_holder_b, parent, false
                        )
                    )
                }

                // Forwarding these callbacks starts and stops each holder's countdown.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            goodsAdapter = adapter
            this.adapter = adapter
        }
    }

    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null
    /**
     * -1 means no item is selected yet, so the first click has no previous item to unmark.
     */
    private var mGoodsSelectedPosition = -1

    /**
     * Builds three fixed comments whose time label is yesterday's date, formatted with the decoded
     * pattern in the default locale and followed by a decoded suffix. The list is not scrollable
     * and draws a divider built from 1dp and 16dp sizes and a decoded colour.
     */
    private fun setUpUserCommentRecyclerView() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val time = SimpleDateFormat(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            Locale.getDefault()
        ).format(
            calendar.time
        )
        mCommentList.clear()
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "${time}${StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )}"
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "${time}${StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )}"
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "${time}${StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )}"
            )
        )

        userCommentRecyclerView?.apply {
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(
                RecycleViewDivider(
                    context,
                    LinearLayoutManager.VERTICAL,
                    DensityUtils.dp2px(1.0f),
                    DensityUtils.dp2px(16.0f),
                    DensityUtils.dp2px(16.0f),
                    Color.parseColor(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )
            )
            val adapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun getItemCount(): Int {
                    return mCommentList.size
                }

                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_user_comment_holder, parent, false
                        )
                    )
                }
            }
            commentAdapter = adapter
            this.adapter = adapter
        }
    }

    /**
     * -1 until the first confirm with a known pay type, then 1 or 2; it is never reset.
     * onConfirmClick requires it to be set, and onResume polls only when it is 1.
     */
    private var payMode = -1


    /**
     * Child 0 of ViewPager2 is its internal RecyclerView. A 92dp padding on both sides with
     * clipToPadding off lets neighbouring pages show at the edges, and the transformer styles
     * them.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1

            val recyclerView = getChildAt(0) as RecyclerView
            val padding = DimenUtils.dpToPx(R.dimen.gz_dp_92)
            //设置padding
            recyclerView.setPadding(padding, 0, padding, 0)
            //设置ClipToPadding属性为false
            recyclerView.clipToPadding = false
            viewPagerRecyclerView = recyclerView

            setPageTransformer(InnerBuyViewPagerTransformerB())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)

                    // State 1 is dragging and 0 is idle; settling counts as not dragging, so the
                    // timer can resume once the quiet time after the drag start has passed.
                    if (state == 1) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }

                    // 首尾附近的页面跳转到对应的中间页，实现循环轮播
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    // With six or more items, landing idle on either of the first two or last two
                    // pages jumps without animation four or three places from the other end.
                    // Example with 10 items: 0→6, 1→7, 8→2, 9→3. With fewer than six items there
                    // is no wrapping, and auto-advance stops at the last page.
                    if (state == 0 && itemCount >= 6) {
                        if (dramaCurPosition == 0) {
                            this@apply.setCurrentItem(itemCount - 4, false)
                        } else if (dramaCurPosition == 1) {
                            this@apply.setCurrentItem(itemCount - 3, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            this@apply.setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            this@apply.setCurrentItem(3, false)
                        }
                    }
                }

                // Moves the cover background from the last page to the new one, then shows the new
                // page's lastViewId and dramaName() as text and its title() value as the cached
                // blurred background. The bounds check skips the text and background when the
                // position is past the list.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position
                    viewPagerRecyclerView?.apply {
                        val holder = findViewHolderForAdapterPosition(lastPosition)
                        if (holder is InnerBuyDramaHolder) {
                            holder.hideCoverBg()
                        }
                        if (isInitSelected) {
                            post {
                                val currentHolder =
                                    findViewHolderForAdapterPosition(dramaCurPosition)
                                if (currentHolder is InnerBuyDramaHolder) {
                                    currentHolder.showCoverBg()
                                }
                            }
                        } else {
                            val holder = findViewHolderForAdapterPosition(dramaCurPosition)
                            if (holder is InnerBuyDramaHolder) {
                                holder.showCoverBg()
                            }
                        }
                    }

                    //背景
                    if (dramaCurPosition < mDramaItemList.size) {
                        val item = mDramaItemList[dramaCurPosition]

                        dramaNameTv?.text = item.lastViewId ?: ""
                        dramaDescTv?.text = item.dramaName() ?: ""
                        dramaCoverBgIv?.let {
                            val coverImgUrl = item.title()
                            if (!TextUtils.isEmpty(coverImgUrl)) {
                                blurHelper?.showCached(it, coverImgUrl!!)
                            }
                        }
                    }

                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }
            })

            // Each rebuild makes a new adapter over the shared list; binding guards positions past
            // the list by passing null.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    val dramaItem = if (position < mDramaItemList.size) {
                        mDramaItemList[position]
                    } else {
                        null
                    }
                    holder.onBind(dramaItem)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_drama_holder, parent, false
                        )
                    )
                }
            }
            this.adapter = viewPagerAdapter
            // Jumps to the presenter's centre position without animation; the first onPageSelected
            // that follows is the one handled with isInitSelected.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }
}
