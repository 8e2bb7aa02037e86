/*
 * Builds a two-tab screen: a RecyclerView tab bar laid out as a one-row grid above a ViewPager
 * whose pages are fragments fetched through ARouter. Each TabItem pairs a fragment with its title,
 * two icon resources and a mutable selected flag that both the tab adapter and the selection logic
 * read. A tap on a tab calls setCurrentItem, which resumes or pauses a video fragment if one is
 * present, switches the page, then flips selected flags and rebinds only the rows that changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.adapter.IFragmentTab;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.StatusBarUtil;

/**
 * 审核页
 */
@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {
    private RecyclerView rlTab;
    private ViewPager viewPager;

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    private TabAdapter tabAdapter;
    /**
     * Shared by the tab bar and the pager adapter, so index i is both row i and page i and the two
     * always stay in the same order.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    private void initData() {
        // Emptying first means a second call, such as after the view is recreated while this
        // fragment instance survives, rebuilds two tabs instead of appending to the old ones.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        {
            // First page: a fragment from a route with no extras, shown with the first icon pair.
            LayoutBaseFragment baseFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();

            TabItem<LayoutBaseFragment> tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), baseFragment);
            tabItem.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            tabItem.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tabItem);
        }

        {
            // Second page: the same routing, but with a base-URL string extra and one boolean
            // extra.
            LayoutBaseFragment fragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
            TabItem<LayoutBaseFragment> tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment);
            tabItem.selectedIconRes = R.drawable.review2_tab_look_wd_select;
            tabItem.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
            tabs.add(tabItem);
        }

        // One column per tab puts every tab in a single row: two tabs give two equal columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both checks use TabItem.equals, which compares every field including the fragment
        // reference and the selected flag, so tabs whose flags differ count as different items.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            protected boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> fragmentAdapter =
                new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // The row position can be passed straight to the pager because both adapters read the same
        // tabs list.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });


        // Every selected flag starts false, so this call marks tab 0, rebinds its row and also
        // runs the video resume/pause step for the opening page.
        setCurrentItem(0);

    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }


    /**
     * Sets selected on the target tab and clears it on the rest, notifying only rows whose flag
     * changed: moving from 0 to 1 rebinds rows 0 and 1, while tapping the current tab rebinds
     * nothing. A null payload reaches the adapter as an empty payload list, so the row gets a full
     * bind.
     */
    private void refreshTabUI(int targetPosition) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == targetPosition) {
                if (tabs.get(i).selected) continue;
                tabs.get(i).selected = true;
                tabAdapter.notifyItemChanged(i, null);
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * The loop handles only the first CSJVideoFragment in tabs and then breaks. That fragment
     * resumes when its index equals position and pauses otherwise; with the video at index 0,
     * choosing page 1 pauses it.
     */
    private void setCurrentItem(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TabItem<LayoutBaseFragment> tabItem = tabs.get(i);
            if (tabItem.fragment instanceof CSJVideoFragment) {
                if (position == i) {
                    ((CSJVideoFragment) tabItem.fragment).onVideoResume();
                } else {
                    ((CSJVideoFragment) tabItem.fragment).onVideoPause();
                }
                break;
            }
        }


        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Serves both adapters: getFragment and title satisfy IFragmentTab for the pager, and the
     * public fields feed the tab row binding.
     */
    private static final class TabItem<T extends BaseFragment> implements IFragmentTab {
        private final T fragment;
        public final String tabTitle;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public boolean selected;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }

        /**
         * Equal only when titles, fragment references, both icons and the selected flag all match;
         * hashCode hashes the same five fields, so equal items hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIconRes == tabItem.selectedIconRes
                    && unselectedIconRes == tabItem.unselectedIconRes
                    && selected == tabItem.selected
                    && Objects.equals(tabTitle, tabItem.tabTitle)
                    && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }

    /**
     * Binds one row per TabItem and starts with an empty list until setNewDiffData supplies the
     * tabs.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        /**
         * Full bind: the title, then the text colour and icon chosen by the selected flag;
         * Color.parseColor throws IllegalArgumentException if the string is not a recognised
         * colour.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        /**
         * The partial-bind path repeats the full bind, so a payload update leaves the row the same
         * as a convert call would.
         */
        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);

        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setLightStatusBar(getActivity());
        // Must come before initData, which sets adapters on the rlTab and viewPager found here.
        initView(view);

        initData();
    }
}
