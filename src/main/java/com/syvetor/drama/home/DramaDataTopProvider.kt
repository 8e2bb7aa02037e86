package com.syvetor.drama.home

// A home page that tells where its drama list starts (px from the top).
interface DramaDataTopProvider {
    fun getDramaDataTop(): Int
}
