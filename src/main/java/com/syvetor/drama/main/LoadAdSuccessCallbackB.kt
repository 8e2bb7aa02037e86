package com.syvetor.drama.main

// LoadAdSuccessCallback for the second loading-view style.
internal class LoadAdSuccessCallbackB(presenter: DramaMainPresenter) : LoadAdSuccessCallback(presenter, true)
