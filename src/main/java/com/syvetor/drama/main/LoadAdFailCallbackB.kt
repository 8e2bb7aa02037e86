package com.syvetor.drama.main

// LoadAdFailCallback of the second loading-view flow.
internal class LoadAdFailCallbackB(presenter: DramaMainPresenter) : LoadAdFailCallback(presenter)
