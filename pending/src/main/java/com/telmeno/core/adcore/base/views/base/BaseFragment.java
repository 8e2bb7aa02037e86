package com.telmeno.core.adcore.base.views.base;

// SKELETON
public abstract class BaseFragment extends androidx.fragment.app.Fragment {
}
