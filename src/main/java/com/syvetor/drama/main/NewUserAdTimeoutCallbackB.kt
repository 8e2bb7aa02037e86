package com.syvetor.drama.main

// NewUserAdTimeoutCallback for the second loading-view style.
internal class NewUserAdTimeoutCallbackB(presenter: DramaMainPresenter) : NewUserAdTimeoutCallback(presenter, true)
