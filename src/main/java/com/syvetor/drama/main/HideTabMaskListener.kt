package com.syvetor.drama.main

import android.animation.AnimatorListenerAdapter
import android.animation.Animator

// Runs its action once the tab mask has faded out.
internal class HideTabMaskListener(private val onHidden: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onHidden()
    }
}
