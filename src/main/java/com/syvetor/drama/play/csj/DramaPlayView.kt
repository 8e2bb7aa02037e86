package com.syvetor.drama.play.csj

// View side of the CSJ player page.
interface DramaPlayView : DramaDetailListener {
    fun closeOnClick()
}
