package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/** A page that names its fragment {@code fragment()}. */
public interface FragmentPageItem extends IFragmentTab {
    Fragment fragment();

    @Override
    default Fragment getFragment() {
        return fragment();
    }
}
