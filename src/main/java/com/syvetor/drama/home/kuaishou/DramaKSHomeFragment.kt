/*
 * Shows a home screen that hosts a content page built by a third-party SDK service, plus a balance
 * line with a withdraw link. On view creation it shows the loading view, asks DataCenter for the
 * unlock-episode setting and the member status, builds the content page with that episode count
 * and puts it in the container. Tapping an item in that page opens DramaPlayActivity. Each resume
 * passes resume and visibility on to the hosted page and asks the presenter for the balance, which
 * returns through balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.home.DramaHomeCallback
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder

import unnamed.AdConfigManager

/**
 * 快手联盟
 */
class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), DramaKSHomeView, DramaHomeCallback {
    private val TAG = StringDecoder.decode("LkldMEUrN15T", "DN3i2")

    /**
     * Each view is looked up on first access and then cached; lazy also caches a null, so touching
     * one before the view exists leaves it null for the fragment's lifetime.
     */
    private val amountTv by lazy {
        view?.findViewById<TextView>(R.id.amount_tv)
    }
    private val withdrawTv by lazy {
        view?.findViewById<TextView>(R.id.withdraw_tv)
    }
    private val containerLayout by lazy {
        view?.findViewById<View>(R.id.container_layout)
    }
    private val pageLoadingView by lazy {
        view?.findViewById<View>(R.id.page_loading)
    }
    /**
     * Stays null until requestData has built the page, and stays null if building it throws.
     */
    var ksTubePageFragment: Fragment? = null

    /**
     * Links both ways: the fragment keeps the presenter, and the presenter gets this fragment as
     * its view so balance results can reach it.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        return DramaKSHomePresenter().also {
            presenter = it
        }.apply {
            view = this@DramaKSHomeFragment
        }
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        showLoading()
        requestData()

    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume if the page is not attached yet, because requestData
        // finishes asynchronously.
        if (ksTubePageFragment?.isAdded == true) {
            ksTubePageFragment?.onResume()
            ksTubePageFragment?.setUserVisibleHint(true)
        }
        presenter.requestBalanceInfo()
        StringDecoder.decode("LkldMEUrN1BD", "2xM3b")
    }

    private fun initView() {
        withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithdraw(activity)
        }
    }

    private fun requestData() {
        DataCenter.getInstance().unlockEpisodeConfigInfo { globalUnlockEpisode ->
            //如果是会员直接全解锁
            DataCenter.getInstance().checkMemberStatus { isMember ->
                try {
                    // A member gets Int.MAX_VALUE, so no episode count is ever reached; a
                    // non-member with a global value of 5 gets 5.
                    val unlockEpisode = if (isMember) Int.MAX_VALUE else globalUnlockEpisode
                    // The click callback ignores null items and launches playback only while the
                    // fragment still has a context.
                    ksTubePageFragment = ComponentManager.getInstance().getThirdGGSdkService().createKsContentPage(context, AdConfigManager.getInstance().getAdConfig().getKsPosId(), unlockEpisode, 1) {
                        it?.let {
                            context?.let { context -> DramaPlayActivity.launchKsDrama(context, it) }
                        }
                    }.getFragment()

                    // commitAllowingStateLoss lets the replace go ahead even if this callback
                    // arrives after the fragment's state was saved.
                    ksTubePageFragment?.let { fragment ->
                        childFragmentManager.beginTransaction().replace(R.id.container_layout, fragment).commitAllowingStateLoss()
                    }
                } catch (e: java.lang.Exception) {
                }

                // Runs after the try block, so the loading view is hidden even when building the
                // page threw.
                hideLoading()
            }
        }
    }


    override fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo) {
        StringDecoder.decode("LkldMEUrN1BV", "jhvGr")
        amountTv?.text = balanceInfo.showBalance
    }

    override fun getDramaDataTop(): Int {
        // Falls back to 0 while the container view is unavailable.
        return containerLayout?.top ?: 0
    }
}
