/*
 * Pages a ViewPager over a list of tabs, taking each page's fragment and title from the tab at the
 * same index; only the visible fragment reaches the resumed state.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** ViewPager adapter over a list of tabs; only the current page is resumed. */
public class CommonFragmentAdapter<T extends IFragmentTab> extends FragmentStatePagerAdapter {
    private final List<T> tabs;

    public CommonFragmentAdapter(FragmentManager fm, List<T> tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The state adapter can ask again for a page it destroyed; the tab's getFragment decides
        // whether a new or the same instance comes back.
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title();
    }
}
