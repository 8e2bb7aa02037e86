package com.syvetor.drama.util

import java.util.UUID

// Ids of play sessions.
object SessionUtils {
    @JvmStatic
    fun newSessionId(): String = UUID.randomUUID().toString().replace("-", "")
}
