package com.syvetor.drama.base

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import com.syvetor.basis.base.activity.TitleBarOptions
import unnamed.BasePresenter

/**
 * An activity with a presenter: @Autowired fields are filled from the intent before [initView] runs, the subclass
 * creates the presenter in [newBasePresenter] (handing it the view); it follows the activity's resume, pause and destroy.
 */
abstract class BasePresenterActivity2<P : BasePresenter> : BaseTitleBarActivity() {

    lateinit var presenter: P

    protected abstract fun newBasePresenter(): P

    override fun titleBarOptions(): TitleBarOptions? = null

    /** The status bar colour resource a page picks for itself (0: the theme's). */
    protected open fun statusBarMColor(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            ARouter.getInstance().inject(this)
        } catch (notInitialised: RuntimeException) {
            // ARouter not initialised (no route tables): the fields keep their defaults
        }
        presenter = newBasePresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }
}
