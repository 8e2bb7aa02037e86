package com.syvetor.drama.base

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.BasePresenter

/** A presenter fragment started through ARouter: its @Autowired fields are filled from the arguments. */
abstract class BasePresenterFragment2<P : BasePresenter> : BasePresenterFragment<P>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            ARouter.getInstance().inject(this)
        } catch (notInitialised: RuntimeException) {
            // ARouter not initialised (no route tables): the fields keep their defaults
        }
        super.onCreate(savedInstanceState)
    }
}
