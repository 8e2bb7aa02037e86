/*
 * Shows one news channel inside a tab. newInstance stores the channel and a refresh flag in the
 * arguments. onViewCreated reads them and asks the third-party service from ComponentManager to
 * open that channel's fragment. The callback hands the returned fragment to showDpFragment, which
 * binds ads to it and then places it into id_dp_content through the child fragment manager.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.Callback2;
import unnamed.DpParams;

public class TabNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys shared by newInstance and onViewCreated.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stays false until onViewCreated reads the argument; showDpFragment forwards it to
     * bindFragmentAd.
     */
    private boolean needRefresh;
    private int retryCount;
    private boolean hasDoneReplaceDpRefresh;

    public static TabNewsItemFragment newInstance(String channle, boolean needRefresh){
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the ad before the replace transaction, so the fragment is set up before it is
     * attached. commitNowAllowingStateLoss runs at once and does not throw once state is saved.
     * Any exception is caught, which leaves the container empty instead of crashing.
     */
    private void showDpFragment(Fragment fragment) {
        // The callback can arrive after this fragment is detached, when its child fragment manager
        // cannot commit; in that case nothing is shown.
        if(isAdded()) {
            try {
                Fragment dpFragment = fragment;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                ComponentManager.Companion.getInstance().getThirdGGSdkService().bindFragmentAd(dpFragment, needRefresh, 1);
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(com.syvetor.drama.R.id.id_dp_content, dpFragment)
                        .commitNowAllowingStateLoss();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String doneMessage = this + StringDecoder.decode(new byte[]{}, new byte[]{});
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if(getView() == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = this + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
    }

    @Override
    protected int layoutResID(){
        return com.syvetor.drama.R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, nothing is requested and the content area stays empty.
        if(getArguments() == null){
            return;
        }
        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getView() == null).toString();
        // The empty DpParams strings and the channel from the arguments are all the service gets;
        // the result arrives only through the callback.
        ComponentManager.Companion.getInstance().getThirdGGSdkService().openChannelFragment(getContext(), channel, new DpParams("", ""), new Callback2<Fragment, Unit>() {
            @Override
            public Unit invoke(Fragment dpFragment) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{});
                TabNewsItemFragment.this.showDpFragment(dpFragment);
                return null;
            }
        });
    }

    /**
     * Does not call super, so any saved state passed in before the fragment is added is dropped
     * and the fragment starts from its arguments.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {

    }
}
