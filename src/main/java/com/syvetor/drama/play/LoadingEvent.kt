package com.syvetor.drama.play

// Asks the play page to show a loading hint (status -1: show briefly, then hide).
class LoadingEvent {
    var status = 0
    var message = ""
    val type: Int get() = status
    val hint: String get() = message
}
