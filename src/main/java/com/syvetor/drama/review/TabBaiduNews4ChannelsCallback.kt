package com.syvetor.drama.review

import unnamed.Callback2

// The news channels arrived: the page adds a tab for each.
class TabBaiduNews4ChannelsCallback(private val fragment: TabBaiduNewsFragment4) : Callback2<MutableList<String>, Unit> {
    override fun invoke(channels: MutableList<String>) {
        fragment.onChannelsLoaded(channels)
    }
}
