package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Root of the app's fragments: they may consume the back key. */
public abstract class BaseFragment extends Fragment {
    /** The activity the fragment is attached to (null when detached). */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** @return true when the fragment handled the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
