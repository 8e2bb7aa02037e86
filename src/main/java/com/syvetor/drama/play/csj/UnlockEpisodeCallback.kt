/*
 * After a successful unlock, it records the episode at current in the fragment's unlocked list and
 * clears the lock flag on the item's cacheIndex episode. It then tracks an analytics event and
 * reports current as progress to the play callback.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaItem
import unnamed.Callback2
import unnamed.DramaAnalytics

/**
 * 剧集解锁成功的回调处理类
 */
internal class UnlockEpisodeCallback : Callback2<Any?, Unit> {
  private val fragment: CSJDramaPlayFragment
  private val dramaItem: DramaItem
  private val current: Int

  constructor(
    fragment: CSJDramaPlayFragment,
    dramaItem: DramaItem,
    current: Int
  ) {
    this.fragment = fragment
    this.dramaItem = dramaItem
    this.current = current
  }

  /**
   * 解锁完成，将剧集加入到已解锁列表中
   */

  public override fun invoke(t: Any?) {
    invoke((t as Number).toInt())

  }

  fun invoke(i: Int) {
    fragment.hasUnLockList.add(dramaItem.getEpisode(current))
    val number: Number? = dramaItem.cacheIndex
    // The flag is cleared on the cacheIndex episode, which can differ from current. Nothing
    // changes when cacheIndex or that episode is null.
    if (number != null) {
      val episode: DramaItem.Episode? = dramaItem.getEpisode(number.toInt())
      if (episode != null) {
        episode.locked = false
      }
    }
    DramaAnalytics.trackDramaEvent3(dramaItem, fragment.moduleName,
        fragment.moduleOrder, fragment.searchKeywords)
    if (fragment.dramaPlayCallBack != null) {
      fragment.dramaPlayCallBack!!.onProgressChanged(current)
    }

  }

}
