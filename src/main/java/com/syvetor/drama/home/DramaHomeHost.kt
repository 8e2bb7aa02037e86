package com.syvetor.drama.home

// The home page as its host sees it.
typealias DramaHomeHost = DramaDataTopProvider
