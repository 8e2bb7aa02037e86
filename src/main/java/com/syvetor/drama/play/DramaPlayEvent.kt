package com.syvetor.drama.play

// Posted to pause (0) or resume (1) the playing video.
class DramaPlayEvent(val status: Int) {
    val state: Int get() = status
}
