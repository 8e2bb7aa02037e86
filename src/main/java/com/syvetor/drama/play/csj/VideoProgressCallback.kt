/*
 * Turns a playback progress update into a delayed status report. The progress value times the
 * duration, less the fragment's missed time, gives a delay in milliseconds. After that delay,
 * DataCenter is asked to request the drama status. Each update cancels the runnable stored on the
 * fragment before posting a new one, so only the latest one stays pending.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import unnamed.Callback2
import unnamed.DelayUtils
import unnamed.GzdpDrama

/**

 * VideoProgressCallback 类用于处理视频播放进度的回调。

 *

 * @param fragment CSJDramaPlayFragment 实例，代表当前播放视频的片段。

 * @param videoDuration 视频的总时长，单位为秒。

 * @param dramaItem 当前播放的电视剧项目。

 * @param current 当前播放的视频部分（通常为集数或序列号）。
 */
internal class VideoProgressCallback
(private val fragment: CSJDramaPlayFragment, private val videoDuration: Int,
 private val dramaItem: DramaItem, private val current: Int) : Callback2<Any, Unit> {
  /**
   * 当视频的播放进度更新时，会被调用。
   */
  public override fun invoke(t: Any) {
    invoke((t as Number).toDouble())
  }

  fun invoke(v: Double) {
    // Example: v = 0.5 and videoDuration = 60 give 30000 ms, and with cumulativeViewsMiss = 5000
    // the delay is 25000 ms.
    fragment.currentViewFinishEpisode = (v * videoDuration * 1000L).toLong() - fragment.cumulativeViewsMiss
    // Integer division truncates, so 25999 ms gives 25. The value is fixed at this update and
    // captured by the runnable.
    val seconds: Long = fragment.currentViewFinishEpisode!! / 1000

    //增加去重处理
    if (fragment.viewDramaFinishRunnable != null) {
      DelayUtils.removeCallbacks(fragment.viewDramaFinishRunnable!!)
    }
    if (fragment.currentViewFinishEpisode != null) {
      fragment.viewDramaFinishRunnable = Runnable {
        // The request is skipped if the item has no gzdpDrama when the runnable finally runs.
        val cpInfo: GzdpDrama? = dramaItem.gzdpDrama
        if (cpInfo != null) {
          val dataCenter: DataCenter = DataCenter.Companion.getInstance()
          dataCenter.requestDramaStatus(dramaItem, cpInfo.dramaId, current, 2,
              cpInfo.title,
              cpInfo.type,
              1, DramaStatusSuccessCallback(dramaItem, current, fragment, seconds),
              // 失败时不做处理
              { })
        }
      }
      DelayUtils.postDelayed(fragment.viewDramaFinishRunnable!!, fragment.currentViewFinishEpisode!!)
    }
  }
}
