/*
 * Hosts a guide view in a fragment that removes itself. newInstance stores a result listener, and
 * onViewCreated finds the guide view and wires its result callback. The first onStart binds the
 * stored refresh handler, starts the guide and sets the GUIDE_SHOWN flag through UserUtil. When
 * the guide reports a result or back is pressed, the listener hears it before the fragment removes
 * itself from its parent manager. setDramaHolderBUIDone only matters if called before that first
 * onStart, because the handler is bound just once.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.DramaMainRefreshHandler;
import unnamed.SensorsEventTracker;
import unnamed.StateListener;

public class GuideViewFragment extends LayoutBaseFragment {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private GuideView guideView;
    /**
     * Set on the first onStart so that later onStart calls, such as after returning from the
     * background, do not restart the guide or set the flag again.
     */
    private boolean isShowing;
    private StateListener<Boolean> clickLookMoreRunnable;
    private DramaMainRefreshHandler mDramaHolderBUIDone;

    public static GuideViewFragment newInstance(StateListener<Boolean> clickLookMoreRunnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return fragment;
    }

    @Override
    protected int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    static Unit handleBackResult(Boolean isBack) {
        if (isBack) {
            SensorsEventTracker.onAppBackground();
        }
        return null;
    }

    @Override
    public boolean onBackPressed() {
        if (clickLookMoreRunnable != null) {
            clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!isShowing) {
            isShowing = true;

            showGuideView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        guideView = view.findViewById(R.id.guide_view);
        guideView.setOnResultListener(isBack -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(isBack);
            }
            removeMySelf();
        });
    }

    private void removeMySelf() {
        // commitNowAllowingStateLoss removes the fragment at once and does not throw if the host
        // state has already been saved.
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    private void showGuideView() {
        guideView.bindDramaHolder(mDramaHolderBUIDone);
        guideView.startGuide();
        UserUtil.INSTANCE.markFlag(GuideKeys.GUIDE_SHOWN);
    }

    public void setDramaHolderBUIDone(DramaMainRefreshHandler dramaHolderBUIDone) {
        if (mDramaHolderBUIDone == null) {
            mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }
}
