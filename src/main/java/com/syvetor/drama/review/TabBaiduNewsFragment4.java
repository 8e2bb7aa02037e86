/*
 * Builds a second variant of the channel tab screen that differs only in its layout resource and
 * its channel callback class. On view creation it binds the pager and tab strip, may size a
 * status-bar spacer from its arguments, and requests channels from the content service. The loaded
 * list returns through onChannelsLoaded. That method refills the shared SHOW_TABS list with one
 * item fragment per matching entry, sets a fresh adapter on the pager, and ties the tab strip to
 * the pager so that tab titles follow the pages.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.cache.bean.ChannelParam;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import unnamed.AppConfigManager;
import unnamed.StatusBarUtil;

/**
 * A simple {@link Fragment} subclass.
 */
public class TabBaiduNewsFragment4 extends LayoutBaseFragment {

    private TabLayout newTopTab;
    private ViewPager viewPager;

    /**
     * This list is handed to each new adapter by reference. Later clears and additions are seen by
     * whichever adapter currently holds it.
     */
    private final List<TabBaiduNewsFragment4.TabInfo> SHOW_TABS = new ArrayList<>();

    public TabBaiduNewsFragment4() {
        // Required empty public constructor
    }

    /**
     * The adapter is built on the child fragment manager, so the page fragments belong to this
     * fragment rather than to the activity.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabBaiduNewsFragment4.TabInfo> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabBaiduNewsFragment4.TabInfo> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt page fragment stored in the tab entry. Pages are created
            // once per load and not on demand.
            return tabs.get(position).fragment;
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabBaiduNewsFragment4.TabInfo> getTabs() {
            return tabs;
        }
    }

    /**
     * One tab entry. The fragment field stays null until addChannelTabs assigns a page to it.
     */
    public static class TabInfo {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }


    @Override
    protected int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);

        View classifyBarDivider = view.findViewById(R.id.v_divider);

        // This reads the flag written by newInstance with the same decoded key. When the arguments
        // or the flag are missing, the spacer keeps its default height.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            // Sets the spacer height to the status bar height of the hosting activity.
            statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        }

        classifyBarDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));

        // The channel request carries the decoded key and the config value. The callback keeps
        // this fragment and later calls onChannelsLoaded with the result.
        ChannelParam adParam = new ChannelParam();
        adParam.key = StringDecoder.decode(new byte[]{}, new byte[]{});
        adParam.value = AppConfigManager.getInstance().getConfig().getValue();
        ComponentManager.Companion.getInstance().getContentService().loadChannels(getContext(), adParam, new TabBaiduNews4ChannelsCallback(this));

    }

    /**
     * Stores the isTopMargin flag in the arguments, where onViewCreated reads it to decide on the
     * spacer.
     */
    public static TabBaiduNewsFragment4 newInstance(boolean isTopMargin) {
        TabBaiduNewsFragment4 fragment = new TabBaiduNewsFragment4();
        Bundle args = new Bundle();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isTopMargin);
        fragment.setArguments(args);
        return fragment;
    }

    public static TabBaiduNewsFragment4 newInstance() {
        return newInstance(false);
    }

    /**
     * The null return stands in for Unit, which is what the Kotlin-typed caller expects.
     */
    public Unit onChannelsLoaded(List<String> channels) {
        addChannelTabs(channels);
        return null;
    }
    
    private Unit addChannelTabs(List<String> channels) {
        // When the list is null, the existing tabs and adapter remain in place.
        if (channels == null) {
            return null;
        }
        // Emptying the list first makes a second load replace the earlier tabs instead of
        // appending to them.
        SHOW_TABS.clear();

        for (String channel : channels) {
            // An entry is skipped unless it contains the decoded token. When it does, split piece
            // 0 is the title and piece 1 is the channel, and the full entry is passed on to the
            // item fragment.
            if (channel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String[] channelTab = channel.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                TabBaiduNewsFragment4.TabInfo tabInfo = new TabBaiduNewsFragment4.TabInfo(channelTab[0], channelTab[1]);
                // Each page is asked to refresh, because needRefresh is passed as true.
                tabInfo.fragment = TabBaiduNewsItemFragment.newInstance(channel, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SHOW_TABS.add(tabInfo);
            }
        }

        TabPagerAdapter adapter = new TabPagerAdapter(this, SHOW_TABS);
        viewPager.setAdapter(adapter);
        // This uses the size of the incoming list, including skipped entries. For example, 3
        // entries give a limit of 2, which keeps two pages on each side of the visible one.
        viewPager.setOffscreenPageLimit(channels.size() - 1);

        // Rebuilds the tabs from the adapter's page titles, so each tab shows the title piece of
        // its entry.
        newTopTab.setupWithViewPager(viewPager);
        return null;
    }

}
