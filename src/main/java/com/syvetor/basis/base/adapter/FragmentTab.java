/*
 * Pairs a fixed tab title with one fragment instance, returned unchanged on every getFragment
 * call; the type parameter lets callers get the fragment's own type.
 */
package com.syvetor.basis.base.adapter;

import androidx.fragment.app.Fragment;

/** A title and its fragment. */
public class FragmentTab<T extends Fragment> implements IFragmentTab {
    private final String title;
    private final T fragment;

    public FragmentTab(String title, T fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    @Override
    public T getFragment() {
        return fragment;
    }

    @Override
    public String title() {
        return title;
    }
}
