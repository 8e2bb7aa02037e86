package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/** A page of a {@link CommonFragmentAdapter}: its fragment and tab title. */
public interface IFragmentTab {
    Fragment getFragment();

    String title();
}
