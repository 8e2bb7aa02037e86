package com.syvetor.drama.guide

// Keys of the flags the guide pages set.
object GuideKeys {
    const val GUIDE_SHOWN = "drama_guide_shown"
}
