/*
 * Hosts a content fragment supplied by the third-party SDK service. Once the view exists,
 * buildDrawWidget requests the content with a handler whose callbacks do nothing except create an
 * empty FrameLayout. The fragment the service returns is stored and placed into R.id.container.
 * onVideoPause and onVideoResume pass the hidden state to that stored fragment and have no effect
 * until it arrives.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import unnamed.DrawWidgetHandler

/**
 * 穿山甲视频组件 Fragment
 */
@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment : LayoutBaseFragment() {
    /**
     * Stays null until the service callback delivers a fragment; the pause and resume methods skip
     * it while it is null.
     */
    private var csjFragment: Fragment? = null

    override fun layoutResID() = R.layout.gz_csj_video_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs from onViewCreated so the layout holding R.id.container already exists when the
        // returned fragment is added.
        buildDrawWidget()
    }

    private fun buildDrawWidget() {
        ComponentManager.getInstance().getThirdGGSdkService().showContentAd(
                context,
                true,
                2,
                object : DrawWidgetHandler {
                    override fun onInit(extras: Map<String, Any>?) {
                    }

                    override fun onCreateView(parent: ViewGroup): View {
                        return FrameLayout(parent.context)
                    }

                    override fun onBindView(
                            container: View,
                            dramaDatas: List<String>,
                            offset: Int,
                            preloadSize: Int,
                            viewHandler: DrawWidgetHandler.ViewHandler,
                            extras: Map<String, Any>
                    ) {
                    }

                    override fun onRelease() {
                    }

                    override fun onExpose(extras: Map<String, Any>) {
                    }

                    override fun onError(code: Int, extras: Map<String, Any>?) {
                    }

                    override fun onClose(extras: Map<String, Any>) {
                    }
                },
        ) { fragment, _ ->
            csjFragment = fragment
            addFragment(fragment)
        }
    }

    private fun addFragment(fragment: Fragment) {
        // replace swaps out any fragment already in the container. commitAllowingStateLoss lets
        // the commit proceed even if the service answers after state was saved, though the
        // transaction may then be lost on restore.
        childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
    }

    fun onVideoPause() {
        // Calls onHiddenChanged directly rather than hiding the fragment in a transaction, so the
        // child's lifecycle state is unchanged and only its hidden-change callback runs.
        csjFragment?.onHiddenChanged(true)
    }


    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }
}
