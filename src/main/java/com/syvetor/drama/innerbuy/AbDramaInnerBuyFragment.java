package com.syvetor.drama.innerbuy;

import androidx.fragment.app.Fragment;

import com.syvetor.drama.base.BasePresenterFragment;

import unnamed.BasePresenter;

/** The membership purchase page; it tells its host when it is closed and whether a purchase was made. */
public abstract class AbDramaInnerBuyFragment<P extends BasePresenter> extends BasePresenterFragment<P> {

    private InnerBuyCallback mInnerBuyCallback;

    public InnerBuyCallback getMInnerBuyCallback() {
        return mInnerBuyCallback;
    }

    public void setMInnerBuyCallback(InnerBuyCallback callback) {
        mInnerBuyCallback = callback;
    }

    public interface InnerBuyCallback {
        void onInnerBuyResult(Fragment fragment, boolean isBuyOrder);
    }
}
