package com.syvetor.basis.base.adapter;

/** Same as {@link IFragmentTab}. */
public interface TabFragmentProvider extends IFragmentTab {
}
