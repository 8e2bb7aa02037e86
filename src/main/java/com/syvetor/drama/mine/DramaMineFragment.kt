/*
 * Hosts the user-centre page: once the view exists, it puts a web fragment loading that path into
 * the container and passes back presses to it.
 */
package com.syvetor.drama.mine

import android.os.Bundle
import android.view.View
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.isFragmentInvalid
import com.syvetor.web.CommonWebViewFragment

// The "mine" tab: the user-centre web page in a web fragment.
class DramaMineFragment : LayoutBaseFragment() {
    private var webFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int = R.layout.gz_drama_fuli_fragment

    /**
     * Returns false while no web fragment has been added, so the host handles the back press
     * itself.
     */
    override fun onBackPressed(): Boolean = webFragment?.onBackPressed() ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = CommonWebViewFragment()
        fragment.arguments = Bundle().apply { putString(CommonWebViewFragment.KEY_URL, DramaRouterPath.userCenterPath) }
        // If this check fails, nothing is committed and webFragment stays null.
        if (isFragmentInvalid(this, this)) return
        webFragment = fragment
        // replace leaves only this fragment in the container; commitAllowingStateLoss still
        // commits after the state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
    }
}
