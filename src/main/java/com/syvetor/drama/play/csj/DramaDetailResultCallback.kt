/*
 * Runs when a drama detail result arrives. It first tells the fragment's play callback that
 * playback started, tracks an analytics event and posts DramaPlayEvent(1) on the default EventBus.
 * Then, for a non-null episode, it reports the episode as locked or resumes playback. The two
 * branches differ only in order. For the cached-channel group, the widget jumps to the episode
 * index before the lock check, even for locked episodes. Otherwise the jump happens only for
 * unlocked episodes.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayEvent
import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaAnalytics

/**
 * 处理短剧详情结果的回调类。
 */
internal class DramaDetailResultCallback : Callback2<Any?, Unit> {
  private val fragment: CSJDramaPlayFragment
  private val dramaItem: DramaItem

  constructor(fragment: CSJDramaPlayFragment, dramaItem: DramaItem) {
    this.fragment = fragment
    this.dramaItem = dramaItem
  }

  public override fun invoke(t: Any?) {
    // The untyped result must be an Episode or null, and any other value throws
    // ClassCastException.
    invoke(t as DramaItem.Episode?)
  }

  fun invoke(episode: DramaItem.Episode?) {
    if (fragment.dramaPlayCallBack != null) fragment.dramaPlayCallBack!!.onPlayStarted()
    DramaAnalytics.trackDramaEvent8(
      dramaItem, fragment.moduleName, fragment.moduleOrder,
      fragment.searchKeywords
    )
    EventBus.getDefault().post(DramaPlayEvent(1))
    if (!UserGroupTestManager.instance.isCachedChannelInGroup) {
      if (episode != null) {
        // 已锁定的剧集交给回调处理，否则定位到该集继续播放
        if (episode.locked) {
          if (fragment.dramaPlayCallBack != null) {
            fragment.dramaPlayCallBack!!.onEpisodeLocked(episode)
          }
        } else {
          if (fragment.gzDPWidget != null) fragment.gzDPWidget!!.setCurrentDramaIndex(episode.episodeIndex.toInt())
          if (fragment.dramaPlayCallBack != null) fragment.dramaPlayCallBack!!.onPlayResumed()
        }
      }
    } else {
      if (episode != null) {
        if (fragment.gzDPWidget != null) fragment.gzDPWidget!!.setCurrentDramaIndex(episode.episodeIndex.toInt())
        if (episode.locked) {
          if (fragment.dramaPlayCallBack != null) {
            fragment.dramaPlayCallBack!!.onEpisodeLocked(episode)
          }
        } else {
          if (fragment.dramaPlayCallBack != null) fragment.dramaPlayCallBack!!.onPlayResumed()
        }
      }
    }
  }
}
