package com.syvetor.drama.main

import android.animation.AnimatorListenerAdapter
import android.animation.Animator

// Runs its action as the tab mask starts to fade in.
internal class ShowTabMaskListener(private val onShowing: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        onShowing()
    }
}
