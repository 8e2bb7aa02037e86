/*
 * Builds a bottom-tab screen: a ViewPager of two or three child fragments, and a row of three
 * buttons whose icon and label light up for the current page. The first and last fragments come
 * from ARouter routes, each given a base-URL string extra and two boolean extras. The middle
 * fragment is added, and its button shown, only when isChannelGroupOne is false. Clicks go through
 * setCurrentItem, which highlights and then pages, while swipes reach refreshUI through the page
 * listener, so both paths keep exactly one pair highlighted.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.FragmentTab;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelChecker;
import unnamed.StatusBarUtil;

/**
 * 审核包
 */
@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment {

    /**
     * Assigned in onViewCreated rather than initView, and must be set before any click reaches
     * setCurrentItem.
     */
    private ViewPager viewPager;
    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;
    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;
    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;
    private CommonFragmentAdapter<FragmentTab<LayoutBaseFragment>> commonFragmentAdapter;


    /**
     * Fills the three button fields and their icon and label children; this must run before
     * refreshUI or any listener, since those fields start null.
     */
    private void initView(View view) {
        shoutianxia = view.findViewById(R.id.shoutianxia);
        ivShoutianxia = view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = view.findViewById(R.id.tv_shoutianxia);

        shouzixun = view.findViewById(R.id.shouzixun);
        ivShouzixun = view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = view.findViewById(R.id.tv_shouzixun);

        mine = view.findViewById(R.id.mine);
        ivMine = view.findViewById(R.id.iv_mine);
        tvMine = view.findViewById(R.id.tv_mine);
    }

    /**
     * Highlights one icon/label pair by button slot: 0 is first, 1 is middle and 2 is last; any
     * other value leaves every pair unchanged. Slots are not page indexes, since the middle page
     * may be absent.
     */
    private void refreshUI(int item) {
        switch (item){
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);
                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);
                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);
                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
            default:
        }
    }

    /**
     * Highlights first, then pages. With two pages, item 2 makes ViewPager clamp to its last
     * index, 1, which is the last fragment, so the last button still opens the right page.
     */
    private void setCurrentItem(int item) {
        refreshUI(item);
        viewPager.setCurrentItem(item);
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        StatusBarUtil.setLightStatusBar(getActivity());
        StatusBarUtil.setViewTopMargin(getActivity(),view);
        viewPager = view.findViewById(R.id.viewPager);

        List<FragmentTab<LayoutBaseFragment>> tabList = new ArrayList<>();
        // navigation() returns an Object, so this cast fails at run time if the route yields
        // anything other than a LayoutBaseFragment.
        com.syvetor.basis.base.fragment.LayoutBaseFragment mainDramaListFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();


        // Built like the first page but from its own route; it is always added as the last tab,
        // whatever the channel.
        LayoutBaseFragment mineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();

        tabList.add(new FragmentTab<LayoutBaseFragment>(StringDecoder.decode(new byte[]{}, new byte[]{}), (LayoutBaseFragment) mainDramaListFragment));

        // In this channel group the middle button is hidden and its page never added, leaving the
        // first page at 0 and the last at 1.
        if (ChannelChecker.isChannelGroupOne(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            tabList.add(new FragmentTab<LayoutBaseFragment>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }

        tabList.add(new FragmentTab<LayoutBaseFragment>(StringDecoder.decode(new byte[]{}, new byte[]{}), (LayoutBaseFragment) mineFragment));

        commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabList);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every page alive: with three tabs the limit is 2, so no page is dropped when
        // moving from one end to the other.
        viewPager.setOffscreenPageLimit(tabList.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the last page to button slot 2 whatever the page count: with two pages,
                // position 1 becomes 2; with three, 1 stays 1 and 2 stays 2.
                refreshUI(position == tabList.size() - 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each button highlights and pages before reporting the click to the analytics tracker.
        shoutianxia.setOnClickListener(view1 -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        shouzixun.setOnClickListener(view12 -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view12);
        });
        mine.setOnClickListener(view13 -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view13);
        });

        // The ViewPager starts on page 0, so the first pair is highlighted to match before any
        // selection event arrives.
        refreshUI(0);
    }
}
