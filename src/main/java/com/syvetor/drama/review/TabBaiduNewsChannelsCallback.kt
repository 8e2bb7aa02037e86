package com.syvetor.drama.review

import unnamed.Callback2

// The news channels arrived: the page adds a tab for each.
class TabBaiduNewsChannelsCallback(private val fragment: TabBaiduNewsFragment) : Callback2<MutableList<String>, Unit> {
    override fun invoke(channels: MutableList<String>) {
        fragment.onChannelsLoaded(channels)
    }
}
