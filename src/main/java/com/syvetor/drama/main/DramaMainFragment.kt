/*
 * Hosts the main screen: a one-row tab strip above a swipe-disabled ViewPager2 of tab fragments,
 * with new-user reward overlays, dialogs and a guide fragment layered on top. The presenter drives
 * it: onViewCreated asks for tabs and starts the main flow, and the presenter answers through the
 * override methods, such as showTabPage, showNewUserTip and receiveAward. EventBus events switch
 * pages, fade the tab mask in or out, and add the guide fragment. The nullable overlay fields also
 * record what is on screen, and onBackPressed and onResume read them. selectedPosition, set by the
 * pager callback, is how every method finds the current tab fragment.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.impl.MainService
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.home.DramaHomeCallback
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.RedPocketSuccessDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaTagHelper
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.PopupGuard
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayUtils
import unnamed.DramaDetailEventHandler
import unnamed.DramaMainEventHandler
import unnamed.DramaMainRefreshHandler
import unnamed.DramaMainStateHandler
import unnamed.FloatWindowOpenEvent
import unnamed.StateListener
import unnamed.SensorsEventTracker
import unnamed.SensorsTracker
import unnamed.StatusBarUtil

/**
 * ARouter registers this fragment under this path, so other modules can build it by path instead
 * of by class.
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), FloatWindowManager {

    /**
     * Looked up from the fragment's view on first access and cached after that by lazy.
     */
    private val viewPager: ViewPager2? by lazy { view?.findViewById(R.id.view_pager) }
    private val weatherTabContainer: RecyclerView? by lazy { view?.findViewById(R.id.weather_tab_container) }
    private val tabContainerMask: View? by lazy { view?.findViewById(R.id.tab_container_mask) }

    /**
     * Created in showTabPage; refreshTabUI uses it to redraw only the tabs whose selection
     * changed.
     */
    private var tabAdapter: MainTabAdapter? = null
    /**
     * Non-null only while the new-user tip is on screen; onResult clears it, and onBackPressed and
     * onResume test it.
     */
    private var newUserTipView: NewUserTipView? = null
    /**
     * Built once by showNewUserRedPocketDialog, then reused for every later show.
     */
    private var newUserRedPocketDialog: UnlockDramaDialog? = null
    /**
     * Set while the unlock-success overlay is attached; its dismiss listener clears it.
     */
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    /**
     * Added by showNewUserRedPocketLoadingView and removed by dismissNewUserRedPocketLoadingView,
     * which does nothing when this is null.
     */
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null
    private var dramaAdLoadingView: DramaAdLoadingView? = null         // 短剧广告窗加载动画
    /**
     * Same add and remove pairing as the field above, through the methods whose names end in 2.
     */
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null

    /**
     * lazy delays creation until first use; requireActivity throws if the fragment is not attached
     * at that moment.
     */
    internal val newUserRedPocketSuccessDialog: RedPocketSuccessDialog by lazy {
        RedPocketSuccessDialog(requireActivity())
    }

    /**
     * showNewUserTip sets this in both of its branches; until then onResume leaves the float
     * window alone.
     */
    private var checkTipShowFinish: Boolean = false          // 检测提示框是否显示完成
    /**
     * Updated in onPageSelected and used as the index into the pager adapter to find the current
     * tab fragment.
     */
    private var selectedPosition: Int = 0
    /**
     * Created once, on the first accepted newUserRedPocketMaskEvent.
     */
    private var guideViewFragment: GuideViewFragment? = null
    /**
     * Cached purchase page; it is non-null from creation until its result callback removes it.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null

    /**
     * 双收提示的弹窗
     */
    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? = null

    /**
     * Bound in onViewCreated; the double-reward dialog's close and go actions refresh it.
     */
    internal var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }

    /**
     * The presenter gets its view here, before any of its request methods can call back.
     */
    override fun newBasePresenter(): DramaMainPresenter {
        return DramaMainPresenter().also { it.setView(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        StatusBarUtil.setLightStatusBar(activity)
        // Swiping is off, so the page changes only through tab clicks, mainTransitEvent or code.
        viewPager?.isUserInputEnabled = false
        // 拦截遮罩下方的点击
        tabContainerMask?.setOnClickListener {}
        // The tab list arrives later through showTabPage, which builds both the strip and the
        // pager.
        presenter.requestTab()
        // These steps need an activity, so they are skipped entirely when the fragment is not
        // attached.
        activity?.let {
            DramaCommonWebView.instance.showFloatWindow(it)
            presenter.checkProLoadDrama(it)
            presenter.checkShowFloatWindow()
            presenter.startMainFlow(it)
        }
        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }

    override fun onResume() {
        super.onResume()
        // 无new弹窗时，切换floatPage
        if (checkTipShowFinish && newUserTipView == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            pageChangeForFloatWindow()
        }
    }

    override fun onDestroy() {
        // Unregistering first stops events from reaching a fragment whose presenter is being
        // destroyed.
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.instance.hide()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * ==================== override ====================
     */

    override fun onBackPressed(): Boolean {
        // 仅引导过程才拦截
        guideViewFragment?.let {
            // Back is offered in a fixed order: guide, web float window, purchase page, new-user
            // tip, unlock-success tip, then the current tab. The first one that handles it ends
            // the search. A fragment that is added but already being removed is skipped.
            if (it.isAdded && !it.isRemoving) {
                it.onBackPressed()
                return true
            }
        }
        // 存在webView时上级处理
        if (DramaCommonWebView.instance.onBackPressed()) {
            return true
        }
        // 存在订购页面时上级处理
        innerBuyFragment?.let {
            if (it.isAdded && !it.isRemoving) {
                it.onBackPressed()
                return true
            }
        }
        // 新用户弹窗时处理返回事件
        newUserTipView?.let {
            // While the tip is open, back counts as closing it, and the award is claimed as new
            // user only when quick-receive mode is open with scene code 1004.
            OperateModeUtil.getOperateMode().observeQuickReceiveMode { open, sceneCode ->
                if (open && sceneCode == 1004) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenter.receiveAward(true)
                }
            }
            SensorsEventTracker.trackPopClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )
            newUserTipView!!.notifyListener(false)
            return true
        }
        // 存在新用户解锁成功弹窗
        newUserTipUnlockSuccessView?.let {
            // notifyDismiss leads to the dismiss listener set in showNewUserUnLockSuccessTip,
            // which removes the overlay and clears the field.
            it.notifyDismiss()
            return true
        }
        // 子控件优先处理
        val adapter = viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter
        val fragment = adapter?.getFragment(selectedPosition)
        if (fragment is LayoutBaseFragment && fragment.onBackPressed()) {
            return true
        }
        return super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRefreshEvent(event: MainService.HomeRefreshEvent) {
        // A home refresh requests the tab list again, so showTabPage rebuilds both the tab strip
        // and the pager.
        presenter.requestTab()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: DramaMainStateHandler) {
        // A show request is dropped for the wallet and coupon paths unless the current tab's class
        // name, lowercased, contains that path's marker. For example, a wallet event while another
        // tab is selected leaves the mask as it is. A hide request is always carried out.
        if (event.show) {
            val adapter = viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter
            val fragment = adapter?.getFragment(selectedPosition)
            val fragmentName = fragment?.javaClass?.simpleName ?: ""
            // Locale.ROOT keeps the lowercasing independent of the device language.
            val fragmentNameLC = fragmentName.lowercase(Locale.ROOT)
            // A null route path is replaced by a fixed default, so the two path comparisons below
            // still run.
            val path = event.routePath ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val pathManager = DramaRouterPath.instance
            if (pathManager.walletPath == path && !fragmentNameLC.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                // 钱包路径且当前页面不匹配时不处理
            } else if (pathManager.couponPath == path && !fragmentNameLC.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                // 优惠券路径且当前页面不匹配时不处理
            } else {
                showTabMask(event.maskColor, event.animatorDuration)
            }
        } else {
            hideTabMask(event.maskColor, event.animatorDuration)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: DramaMainRefreshHandler?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Handling stops early for a null event, a blocked popup state, or a guide that has
        // already been shown once.
        if (event == null) return
        if (PopupGuard.isBlocked(this@DramaMainFragment)) return

        if (hasShowGuideViewFragment) return

        // 仅创建一次
        if (guideViewFragment == null) {
            // When the guide finishes, the listener posts the detail event and shows the float
            // window.
            guideViewFragment = GuideViewFragment.newInstance(object : StateListener<Boolean> {
                override fun onResult(result: Boolean) {
                    EventBus.getDefault().post(DramaDetailEventHandler())
                    showFloatWindow()
                }
            })
        }

        // The add is deferred until the main service is ready, so the popup block is checked a
        // second time inside.
        ComponentManager.getInstance().getMainService().runWhenReady {
            val fragment = guideViewFragment ?: return@runWhenReady
            if (!PopupGuard.isBlocked(this@DramaMainFragment)) {
                fragment.setDramaHolderBUIDone(event)
                // The guide is added through the parent fragment manager and is capped at RESUMED.
                // commitAllowingStateLoss lets the add go through even after the state has been
                // saved.
                parentFragmentManager.beginTransaction()
                    .add(R.id.fra_container, fragment)
                    .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Set only after the commit is queued, so a blocked attempt can be retried by a
                // later event.
                hasShowGuideViewFragment = true
            }
        }
    }

    /**
     * A one-shot flag: once set, newUserRedPocketMaskEvent ignores every later event.
     */
    private var hasShowGuideViewFragment = false

    override fun goToInnerBuyPage(isNewUser: Boolean) {
        // The manager is captured now, so the callback removes the page from the same manager that
        // added it.
        val fragmentManager = parentFragmentManager
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val fragment = innerBuyFragment(isNewUser).also { innerBuyFragment = it }
        fragment.setMInnerBuyCallback(object : AbDramaInnerBuyFragment.InnerBuyCallback {
            // Closing without buying lets the presenter re-check the new-user tip. In both cases
            // the page is removed and the cache is cleared, so the next call builds a fresh page.
            override fun onInnerBuyResult(fra: Fragment, isBuyOrder: Boolean) {
                if (!isBuyOrder) {
                    presenter.checkNewUserTip()
                }
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                innerBuyFragment = null
            }
        })
        fragmentManager.beginTransaction()
            .add(R.id.fra_container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Returns the cached page if one exists, ignoring isNewUser in that case. Otherwise it builds
     * one through ARouter: the test-group page class for users in any test group, the default
     * class for others. The route path and the flag are passed as arguments. The cast throws if
     * the route yields a different class.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        return innerBuyFragment
            ?: kotlin.run {
                val routePath = if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val fragment = if (UserGroupTestManager.instance.isAnyTestGroup) {
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), routePath)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                        .navigation() as DramaInnerBuyFragmentB
                } else {
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), routePath)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                        .navigation() as DramaInnerBuyFragment
                }
                innerBuyFragment = fragment
                fragment
            }
    }

    override fun showTabPage(tabs: List<MainTabItem>) {
        weatherTabContainer?.let {
            // The span count equals the tab count, so every tab fits in one row; GridLayoutManager
            // rejects a span count below 1, which an empty list would give.
            it.layoutManager = GridLayoutManager(it.context, tabs.size)
            val adapter = MainTabAdapter()
            // Tab clicks jump without animation; onPageSelected then redraws the strip and records
            // the position.
            adapter.setOnItemClickListener { _, _, position ->
                viewPager?.setCurrentItem(position, false)
                SensorsTracker.trackPosition(position)
            }
            this.tabAdapter = adapter
            it.adapter = tabAdapter
            tabAdapter?.setNewData(tabs)
        }
        viewPager?.let {
            // Keeps every tab page alive off screen; ViewPager2 also refuses a limit of 0, which
            // an empty list would give.
            it.offscreenPageLimit = tabs.size
            // The adapter returns each tab's own fragment instance, so getFragment and the pager
            // see the same objects.
            it.adapter = TabNewsFragmentFragmentStateAdapter(this, tabs)
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // Belongs to this one callback and is false only until the first selection, which
                // fires when the adapter is attached.
                private var viewpageInitFinish = false

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // refreshTabUI receives the position as an argument, so it does not depend on
                    // selectedPosition being updated first.
                    refreshTabUI(tabs, position)
                    selectedPosition = position
                    // 首次选中回调不切换floatPage
                    if (viewpageInitFinish) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                    }

                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
    }

    override fun showNewUserTip(show: Boolean) {
        // With show set, the tip is built on the UI thread and its listener adds and removes its
        // own full-screen view. Without it, the float window is re-checked after 1000 ms. Either
        // way the flow counts as finished at once, even when the view or the context is missing
        // and nothing is shown.
        if (show) {
            if (view is ViewGroup && context != null) {
                val context = context!!
                DelayUtils.runOnUiThread({
                    newUserTipView = NewUserTipView(context)
                    newUserTipView!!.listener = (object : NewUserTipView.TipListener {
                        override fun onSkip() {
                            showNewUserUnLockSuccessTip()
                        }

                        // The tip's content fills the fragment's root view.
                        override fun onShow(contentView: View) {
                            val lp = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            (view as? ViewGroup)?.addView(contentView, lp)
                        }

                        // On failure the float window is re-checked for the current tab. Clearing
                        // the field afterwards tells onBackPressed and onResume that the tip is
                        // gone.
                        override fun onResult(contentView: View, success: Boolean) {
                            contentView.visibility = View.GONE
                            if (!success) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                pageChangeForFloatWindow()
                            }
                            (view as? ViewGroup)?.removeView(contentView)
                            newUserTipView = null
                        }

                        override fun onClick() {
                            // A tap claims the award as new user only while quick-receive mode is
                            // open.
                            OperateModeUtil.getOperateMode().observeQuickReceiveMode { open, _ ->
                                if (open) {
                                    presenter.receiveAward(true)
                                }
                            }
                        }
                    })
                })
            }
        } else {
            DelayUtils.runOnUiThreadDelayed({
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000)
        }
        checkTipShowFinish = true
    }

    override fun showNewUserUnLockSuccessTip() {
        // The overlay's animation is aligned to the first tab's drama data top when that fragment
        // implements DramaHomeCallback and reports a positive value; otherwise the view's own
        // margin stays. The first tab is used whatever tab is selected.
        if (view is ViewGroup && context != null) {
            val context = context!!
            DelayUtils.runOnUiThread({
                newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)
                viewPager?.run {
                    val tabNewsFragmentFragmentStateAdapter = adapter as TabNewsFragmentFragmentStateAdapter
                    val fragment = tabNewsFragmentFragmentStateAdapter.getFragment(0)
                    if (fragment is DramaHomeCallback) {
                        val top = fragment.getDramaDataTop()
                        if (top > 0) {
                            newUserTipUnlockSuccessView!!.setAnimatorTopMargin(top)
                        }
                    }
                }

                // Dismissal hides and detaches the overlay, then clears the field that
                // onBackPressed checks.
                newUserTipUnlockSuccessView!!.dismissListener = (object : NewUserTipUnlockSuccessView.OnDismissListener {
                    override fun onDismiss(contentView: View) {
                        contentView.visibility = View.GONE
                        (view as? ViewGroup)?.removeView(contentView)
                        this@DramaMainFragment.newUserTipUnlockSuccessView = null
                    }
                })
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                (view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, lp)
            })
        }
    }

    override fun dismissNewUserRedPocketLoadingView() {
        newUserRedPocketLoadingView?.let {
            (view as? ViewGroup)?.removeView(it)
            newUserRedPocketLoadingView = null
        }
    }

    override fun showFloatWindow() {
        activity?.let {
            DramaCommonWebView.instance.show(it)
        }
    }

    /**
     * 检测并更新floatWindow显示
     */
    internal fun pageChangeForFloatWindow() {
        // Passes the current tab fragment's simple class name to the web view, which decides
        // whether the float window is visible. Nothing happens without an activity, or before the
        // pager has an adapter.
        activity ?: return
        val adapter = viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter
        val fragment = adapter?.getFragment(selectedPosition)
        val fragmentName = fragment?.javaClass?.simpleName
        if (fragmentName != null) {
            DramaCommonWebView.instance.changeFloatWindowGone(activity!!, fragmentName)
        }
    }

    override fun showNewUserRedPocketDialog() {
        // The dialog is built once. Opening it and the open timeout both track the click and show
        // the ad loading overlay. Back tracks, claims the award as new user and opens the new-user
        // tip.
        if (newUserRedPocketDialog == null) {
            newUserRedPocketDialog = UnlockDramaDialog(requireActivity()).also {
                it.enableBackPressedCancel = true
                it.openRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    SensorsEventTracker.trackPopClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    showAdLoadingAnimatorView()
                }
                it.openTimeOutRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    SensorsEventTracker.trackPopClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    showAdLoadingAnimatorView()
                }
                it.backPressedRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    SensorsEventTracker.trackPopClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    presenter.receiveAward(true)
                    showNewUserTip(true)
                }
            }
        }
        // Every call re-enables the open timer before showing, including when the dialog is
        // reused.
        newUserRedPocketDialog?.enableStartOpenTimber(true)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        newUserRedPocketDialog?.show(null, null, 4)
        SensorsEventTracker.trackPopEvent(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
        )
    }

    /**
     * Animator listeners cached by the getters below and reused for each later mask animation.
     */
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null

    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null

    /**
     * Parses an optional color string, and Color.parseColor throws for text it cannot parse. The
     * mask becomes visible before it fades to full opacity. Any running animation is cancelled
     * first, and setListener(null) removes the hide listener, which the view's animator would
     * otherwise keep and fire at the end of this fade-in.
     */
    private fun showTabMask(maskColor: String?, animatorDuration: Long) {
        tabContainerMask?.let {
            if (maskColor?.isNotEmpty() == true) {
                it.setBackgroundColor(Color.parseColor(maskColor))
            }
            it.visibility = View.VISIBLE
            activity?.let { activity ->
                BarUtils.setNavBarColor(activity, ContextCompat.getColor(it.context, R.color.color_000000))
            }
            it.animate()?.apply {
                cancel()
                alpha(1f)
                setListener(null)
                duration = animatorDuration
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Fades the mask out with a decelerating curve and sets the navigation bar color back. The
     * cached listener keeps the lambda from the first call, which captures the same mask view
     * every time.
     */
    private fun hideTabMask(maskColor: String?, animatorDuration: Long) {
        tabContainerMask?.let {
            if (maskColor?.isNotEmpty() == true) {
                it.setBackgroundColor(Color.parseColor(maskColor))
            }
            activity?.let { activity ->
                BarUtils.setNavBarColor(activity, ContextCompat.getColor(it.context, R.color.color_ffffff))
            }
            it.animate()?.apply {
                cancel()
                alpha(0f)
                setListener(getHideTabMaskAnimationListener { it.visibility = View.GONE })
                duration = animatorDuration
                interpolator = DecelerateInterpolator(1f)
                start()
            }
        }
    }

    /**
     * Redraws only the tabs whose flag changed. For example, moving from tab 0 to tab 2 notifies
     * items 0 and 2 and leaves tab 1 alone.
     */
    private fun refreshTabUI(tabs: List<MainTabItem>, selectedPosition: Int) {
        var idx = 0
        tabs.forEach { tab ->
            val oldSelected = tab.isSelected
            tab.isSelected = (idx == selectedPosition)
            if (oldSelected != tab.isSelected) { // 选中发生变化，重新绘制关联item
                tabAdapter?.notifyItemChanged(idx)
            }
            idx++
        }
    }

    /**
     * Builds the listener on the first call and returns that same instance afterwards, so later
     * lambdas are ignored.
     */
    private fun getHideTabMaskAnimationListener(l: () -> Unit): Animator.AnimatorListener {
        hideTabMaskAnimationListener ?: run {
            val hideTabMaskListener = HideTabMaskListener(l)
            hideTabMaskAnimationListener = hideTabMaskListener
        }
        return hideTabMaskAnimationListener!!
    }

    private fun getShowTabMaskAnimationListener(l: () -> Unit): Animator.AnimatorListener {
        showTabMaskAnimationListener ?: run {
            val showTabMaskListener = ShowTabMaskListener(l)
            showTabMaskAnimationListener = showTabMaskListener
        }
        return showTabMaskAnimationListener!!
    }

    internal fun showDoubleItSuccessRedEnvelopeViewDialog(awardBean: ReceiveAwardBean?) {
        // The dialog and its ProgressRedpackBean are created once. Its close and go actions both
        // track the click, refresh the user info and then refresh the envelope view with the
        // returned progress. If there is no context on the first call, the dialog stays null and
        // later steps skip the show.
        if (doubleItSuccessRedEnvelopeViewDialog == null) {
            context?.let {
                doubleItSuccessRedEnvelopeViewDialog = DoubleItSuccessRedEnvelopeViewDialog(it)

                doubleItSuccessRedEnvelopeViewDialog?.goTvText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val progressRedpackBean = ProgressRedpackBean()
                doubleItSuccessRedEnvelopeViewDialog?.progressRedpackBean = progressRedpackBean

                val dialog = doubleItSuccessRedEnvelopeViewDialog
                dialog?.closeRunnable = { progress: IntArray? ->
                    SensorsEventTracker.trackPopClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    DataCenter.instance.refreshUserInfo {
                        doubleItRedEnvelopeView?.refresh(progressRedpackBean, progress)
                    }
                }

                dialog?.goRunnable = { progress: IntArray? ->
                    SensorsEventTracker.trackPopClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    DataCenter.instance.refreshUserInfo {
                        doubleItRedEnvelopeView?.refresh(progressRedpackBean, progress)
                    }
                }
            }

        }
        // The shared bean is updated on each call before showing: a reward of 1.5 sets both
        // rewardAmount and amount to 1.5, and a null bean sets both to 0.0.
        doubleItSuccessRedEnvelopeViewDialog?.progressRedpackBean?.apply {
            rewardAmount = awardBean?.rewardAmount ?: 0.0
            amount = rewardAmount
        }

        SensorsEventTracker.trackPopEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        doubleItSuccessRedEnvelopeViewDialog?.show()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The float window open event is posted 300 ms after the show, and it is posted even when
        // no dialog exists.
        DelayUtils.runDelayed({
            EventBus.getDefault().post(FloatWindowOpenEvent())
        }, 300)
    }

    internal fun showStrongNetEarnNewUserRedPocketSuccessDialog(bean: ReceiveAwardBean?) {
        // Copies the award into a balance bean, turning null numbers into 0 or 0.0. The withdraw
        // check then decides the dialog's goAction and is passed to the callback registered with
        // DramaTagHelper. The pop event is tracked only when the balance cannot be withdrawn.
        val dialog = newUserRedPocketSuccessDialog
        dialog.rewardInfo = bean
        dialog.balanceInfo = (
            MovieTicketBalanceBean().apply {
                title = bean?.title
                subTitle = bean?.subTitle
                ticketCount = bean?.ticketCount ?: 0
                totalTicketCount = bean?.totalTicketCount ?: 0
                rewardType = bean?.rewardType ?: 0
                rewardAmount = bean?.rewardAmount ?: 0.0
                balanceAmount = bean?.balanceAmount ?: 0.0
                withdrawAmount = bean?.withdrawAmount ?: 0.0
                extra = bean?.extra
                status = bean?.status ?: 0
            }
        )
        DataCenter.instance.isCurrentBalanceCouldWithDraw { couldWithdraw ->
            dialog.goAction = couldWithdraw
            DramaTagHelper.whenReady(StrongNetDialogCallback(this, couldWithdraw))
            DramaTagHelper.execute {
                if (!couldWithdraw) {
                    SensorsEventTracker.trackPopEvent(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                }
            }
        }
    }

    private fun showAdLoadingAnimatorView() {
        // When the overlay finishes, it claims the award with the presenter's default arguments
        // and removes itself.
        if (view is ViewGroup && context != null) {
            dramaAdLoadingView = DramaAdLoadingView(context!!).also {
                it.resultCallback = {
                    presenter.receiveAward()
                    dismissAdLoadingAnimatorView()
                }
            }
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            (view as ViewGroup).addView(dramaAdLoadingView, lp)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    private fun dismissAdLoadingAnimatorView() {
        dramaAdLoadingView?.let {
            (view as? ViewGroup)?.removeView(it)
            dramaAdLoadingView = null
        }
    }

    override fun receiveAward(isNewUser: Boolean, awardBean: ReceiveAwardBean?) {
        // In quick-receive mode the presenter handles the result with the scene code. Otherwise
        // returning users get the double-reward dialog and new users get the strong-net dialog.
        OperateModeUtil.getOperateMode().observeQuickReceiveMode {
            openResult, sceneCode ->
            if (openResult) {
                presenter.openSuccess(isNewUser, awardBean, sceneCode)
            } else {
                if (!isNewUser) {
                    showDoubleItSuccessRedEnvelopeViewDialog(awardBean)
                } else {
                    showStrongNetEarnNewUserRedPocketSuccessDialog(awardBean)
                }
            }
        }
    }

    /**
     * Being sticky, this also receives the last posted event when the fragment registers, so a
     * page switch requested earlier still applies. The first path that matches wins, and
     * ViewPager2 clamps an index past the last page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: DramaMainEventHandler) {
        val path: String = event.path
        if (path.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (path.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (path.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    override fun showNewUserRedPocketLoadingView() {
        // The overlay is added full-screen, and playLoading runs 100 ms later through the view's
        // own post queue. The pop event is tracked after that.
        if (view is ViewGroup && context != null) {
            newUserRedPocketLoadingView = NewUserRedPocketLoadingView(context!!)
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            (view as ViewGroup).addView(newUserRedPocketLoadingView, lp)
            if (newUserRedPocketLoadingView != null) {
                newUserRedPocketLoadingView?.postDelayed({
                    newUserRedPocketLoadingView?.playLoading()
                }, 100)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            SensorsEventTracker.trackPopEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )
        }
    }

    override fun dismissNewUserRedPocketLoadingView2() {
        newUserRedPocketLoadingView2?.let {
            (view as? ViewGroup)?.removeView(it)
            newUserRedPocketLoadingView2 = null
        }
    }

    override fun showNewUserRedPocketLoadingView2() {
        // Same flow as showNewUserRedPocketLoadingView, starting playAnimation 100 ms after the
        // view is added.
        if (view is ViewGroup && context != null) {
            newUserRedPocketLoadingView2 = NewUserRedPocketLoadingView2(context!!)
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            (view as ViewGroup).addView(newUserRedPocketLoadingView2, lp)
            if (newUserRedPocketLoadingView2 != null) {
                newUserRedPocketLoadingView2?.postDelayed({
                    newUserRedPocketLoadingView2?.playAnimation()
                }, 100)
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            SensorsEventTracker.trackPopEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )
        }
    }

    /**
     * Pages are the fragments carried in the tab items. getFragment reads the same list, and an
     * index outside it throws.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragment: Fragment,
        val tabs: List<MainTabItem>
    ) : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        override fun getItemCount(): Int {
            return tabs.size
        }
    }
}
