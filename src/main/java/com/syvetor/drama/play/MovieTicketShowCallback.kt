/*
 * Final step of the movie-ticket chain: it fills the success dialog with the balance, wires its
 * close and dismiss callbacks, and shows it. The Boolean argument, the user's statistics and the
 * withdraw-guide test group together decide whether a fly-in animation runs. That decision is kept
 * in one Ref.BooleanRef that both callbacks receive, so all three share the same value. A
 * DramaPlayEvent(0) is posted and a popup-name event is logged before show() is called.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

import unnamed.Callback2
import unnamed.DramaAnalytics
import unnamed.SensorsEventTracker

// 设置并展示影票弹窗的回调
class MovieTicketShowCallback(
    private val userStatisticalData: UserInfo.UserStatisticalData,
    private val withdrawGuideTest: Int,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialog: BaseRedPocketDialog,
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaItem.Episode?
):Callback2<Boolean, Unit>{

    override fun invoke(p1: Boolean) {

        // A BooleanRef starts false and is a mutable box, so the callbacks built below hold the
        // same object and read whatever element holds when they run.
        val needFlyAnimation = Ref.BooleanRef()
        // Example: totalAddTicketTimes 1, p1 true and withdrawGuideTest 3 turns the animation on;
        // totalAddTicketTimes 2, or any test value other than 3, leaves it off.
        if (userStatisticalData.totalAddTicketTimes <= 1 && p1 == true) {
            when (withdrawGuideTest) {
                3 -> {
                    needFlyAnimation.element = true
                    // 特殊标记显示动画
                    movieTicketBalanceBean.needShowAnimation = true
                }
            }
        }
        successMovieTicketDramaDialog.balanceInfo = movieTicketBalanceBean
        val mTicketDramaRunnable = MovieTicketDramaRunnable(
            dramaActivity, movieTicketBalanceBean,
            episode
        )
        // Read once, so the close callback, the dismiss callback and the analytics call all use
        // the same group value.
        var isInGuideTest = UserGroupTestManager.instance.isCachedChannelInGroup
        successMovieTicketDramaDialog.closeCallback = (
            MovieTicketSuccessWithdrawGuideCallback(
                dramaActivity,isInGuideTest,
                needFlyAnimation,episode, movieTicketBalanceBean, mTicketDramaRunnable
            )
        )
        successMovieTicketDramaDialog.setDismissCallback(
            MovieTicketSuccessWebGuideCallback(
                needFlyAnimation, dramaActivity,
                isInGuideTest,episode, movieTicketBalanceBean, mTicketDramaRunnable
            )
        )
        EventBus.getDefault().post(DramaPlayEvent(0))

        DramaAnalytics.trackPopupName50(
            dramaActivity.dramaItem,
            dramaActivity.moduleName,
            dramaActivity.moduleOrder,
            dramaActivity.searchKeywords,
            if(isInGuideTest) StringDecoder.decode(byteArrayOf(),byteArrayOf()) else StringDecoder.decode(byteArrayOf(),byteArrayOf())
        )

        successMovieTicketDramaDialog.show()
        // Runs only after show() has been called, so the fly-in starts once the dialog has been
        // asked to appear.
        if (needFlyAnimation.element) {
            //视图飞入的操作
            dramaActivity.dramaBalanceView.startFlyAnim(
                dramaActivity.flAni,
                null,
                null,
                movieTicketBalanceBean
            )
            SensorsEventTracker.trackPopEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()),
                dramaActivity.dramaItem)

        }
    }

}
