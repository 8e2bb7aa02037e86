package com.syvetor.drama.review

import androidx.fragment.app.Fragment
import unnamed.BiCallback

// The channel's content fragment arrived, with the action that refreshes it.
class TabBaiduNewsItemCallback(private val fragment: TabBaiduNewsItemFragment) : BiCallback<Fragment, Runnable?, Unit> {
    override fun invoke(contentFragment: Fragment, refresh: Runnable?) {
        fragment.onDpFragmentLoaded(contentFragment, refresh)
    }
}
