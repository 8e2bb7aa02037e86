/*
 * Handles a failure reported as a String by passing the episode number captured at construction to
 * the fragment's play callback as progress. The message itself is never read.
 */
package com.syvetor.drama.play.csj

import unnamed.Callback2

/**
 * 失败回调处理类，出错时通知播放回调当前集数。
 */
internal class ErrorMessageCallback : Callback2<Any?, Unit> {
  private val fragment: CSJDramaPlayFragment
  private val current: Int

  constructor(fragment: CSJDramaPlayFragment, current: Int) {
    this.fragment = fragment
    this.current = current
  }

  /**
   * 出错时直接回调当前集数
   */
  public override fun invoke(t: Any?) {
    // A non-String argument throws ClassCastException.
    invoke(t as String)
  }

  fun invoke(s: String) {

    if (fragment.dramaPlayCallBack != null) {
      fragment.dramaPlayCallBack!!.onProgressChanged(current)
    }

  }
}
