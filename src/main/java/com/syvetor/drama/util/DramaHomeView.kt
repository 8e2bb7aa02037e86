package com.syvetor.drama.util

// The server clock under the name the config response's reader uses (it applies UserInfo.currTime).
typealias DramaHomeView = ServerTimeUtils
