/*
 * Builds the main screen's bottom tabs when the tab switch value arrives and hands them to the
 * presenter's view. The first tab's fragment depends on version and androRpOnOff. A fuli tab and a
 * mine tab always follow, giving three tabs in that order. Each call creates new fragment
 * instances, and nothing is built while the presenter has no view.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

/**
 * 请求tab回调
 */
internal class RequestTabCallback(
    private val presenter: DramaMainPresenter,
    private val version: Int
) : Callback2<Int, Unit> {
    override fun invoke(androRpOnOff: Int) {
        val view = presenter.view
        // If presenter.view is null when the callback runs, no tabs or fragments are created and
        // showTabPage is never called.
        view?.apply {
            val tabPages = ArrayList<MainTabItem>()
            // Only version 2 picks DramaHomeFragmentB over DramaHomeFragment. The
            // DramaKSHomeFragment branch is the same in both versions.
            if (version == 2) {
                // Only a value of exactly 1 shows the regular home fragment; any other value, such
                // as 0 or -1, shows DramaKSHomeFragment. For example, version 2 with 1 gives
                // DramaHomeFragmentB, and version 1 with 0 gives DramaKSHomeFragment.
                if (androRpOnOff == 1) {
                    tabPages.add(MainTabItem(DramaHomeFragmentB()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The home tab is the only one this code sets isSelected on.
                        isSelected = true
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // parse. Every decoded color string here and in the tabs below must
                        // therefore be a form it accepts, such as #RRGGBB.
                        selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                } else { // 显示快手信息流tab
                    tabPages.add(MainTabItem(DramaKSHomeFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isSelected = true
                        selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                }
            } else {
                if (androRpOnOff == 1) {
                    tabPages.add(MainTabItem(DramaHomeFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isSelected = true
                        selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                } else { // 显示快手信息流tab
                    tabPages.add(MainTabItem(DramaKSHomeFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        isSelected = true
                        selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        unselectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                        unselectedIcon = R.drawable.drama_main_tab_icon_home_unselected
                    })
                }
            }
            // The fuli and mine tabs leave isSelected at whatever MainTabItem defaults to.
            tabPages.add(MainTabItem(DramaFuliFragment()).apply {
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                unselectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                selectedIcon = R.drawable.drama_main_tab_icon_tixian_selected
                unselectedIcon = R.drawable.drama_main_tab_icon_tixian_unselected
            })
            tabPages.add(MainTabItem(DramaMineFragment()).apply {
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                selectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                unselectedTextColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                selectedIcon = R.drawable.drama_main_tab_icon_mine_selected
                unselectedIcon = R.drawable.drama_main_tab_icon_mine_unselected
            })
            // The view receives the tabs in list order: home, then fuli, then mine.
            showTabPage(tabPages)
        }
    }
}
