/*
 * Hosts a routed web page inside this fragment's own container. Once the view exists, it
 * subscribes to DramaRouterPath.observeFuLiPage. Each URL delivered there builds a routed fragment
 * carrying that URL and a true flag, keeps it in fuliFragment, and inserts it as a child. Back
 * presses are handed to that child. A lifecycle hook then attaches a QuanWebCallback to its web
 * view once it starts.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.isFragmentInvalid
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment

class DramaFuliFragment : LayoutBaseFragment() {
    private var fuliFragment: LayoutBaseFragment? = null
    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onBackPressed(): Boolean {
        // With no child loaded yet this returns false, so the back press is left to the caller.
        return fuliFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null navigation result sets fuliFragment to null and adds nothing.
        DramaRouterPath
            .observeFuLiPage { url: String ->
                fuliFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), url)
                    .withBoolean(
                        StringDecoder.decode(byteArrayOf(),
                            byteArrayOf()), true)
                    .navigation() as LayoutBaseFragment?
                fuliFragment?.let { addFragment(it) }
            }
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // Stops before any transaction if this fragment or its parent is no longer usable.
        if (isFragmentInvalid(this, this.parentFragment)) {
            return
        }
        // Registered non-recursively, so only direct children of childFragmentManager trigger it.
        // Each call adds another registration.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                // The identity check restricts the hook to the fragment being added, and non-web
                // fragments get no callback.
                if (fragment == f) {
                    if (f is CommonWebViewFragment) {
                        f.mQuanWebView.setCallback(QuanWebCallback())
                    }
                }
            }
        }, false)
        // replace swaps out any earlier child in the container. commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }
}
