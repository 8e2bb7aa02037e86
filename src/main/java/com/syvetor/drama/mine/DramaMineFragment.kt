package com.syvetor.drama.mine

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.isFragmentInvalid
import com.syvetor.vipgift.StringDecoder

// The "mine" tab: the user-centre web page in a web fragment.
class DramaMineFragment : LayoutBaseFragment() {
    private var webFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int = R.layout.gz_drama_fuli_fragment

    override fun onBackPressed(): Boolean = webFragment?.onBackPressed() ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.userCenterPath)
            .navigation() as LayoutBaseFragment? ?: return
        if (isFragmentInvalid(this, this)) return
        webFragment = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
    }
}
