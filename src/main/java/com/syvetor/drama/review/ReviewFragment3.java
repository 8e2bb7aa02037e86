/*
 * Builds a tab bar over a ViewPager. Child fragments come from ARouter routes, plus one directly
 * built fragment that is added only when a config and channel check passes. Each fragment is
 * wrapped with a title and a selected/unselected icon pair in a TabItem, and one shared list feeds
 * both a grid RecyclerView and a fragment pager adapter. Tapping a tab calls setCurrentItem, which
 * moves the pager and then flips the TabItem selected flags, rebinding only the rows whose flag
 * changed. Position i in the list must mean the same tab everywhere, so all items are added before
 * either adapter is set.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syvetor.basis.base.adapter.TabFragmentProvider;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ChannelChecker;
import unnamed.ConfigKeys;
import unnamed.StatusBarUtil;

/**
 * Registers this fragment with ARouter under this path, so callers can build it by path instead of
 * by class.
 */
@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {
    /**
     * Ordered tab list shared by the tab grid, the pager adapter and refreshTabUI; index i is both
     * row i and page i, and the items are mutated in place when selection changes.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private RecyclerView rlTab;
    private ViewPager viewPager;
    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    /**
     * initView must run before initData, because initData dereferences rlTab and viewPager, which
     * stay null until the lookups are done.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setLightStatusBar(getHostActivity());
        initView(view);
        initData();
    }

    /**
     * Clearing first keeps a repeated onViewCreated, which reuses this field, from appending a
     * second set of tabs to the old list.
     */
    private void initData(){
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        //添加模块
        LayoutBaseFragment firstFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        // navigation() returns an Object, so the cast throws ClassCastException if the route
        // resolves to anything other than a LayoutBaseFragment.
        TabItem<LayoutBaseFragment> firstTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), firstFragment);
        firstTab.selectedIcon = R.drawable.review2_tab_look_tq_select;
        firstTab.unselectedIcon = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(firstTab);


        LayoutBaseFragment secondFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> secondTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), secondFragment);
        secondTab.selectedIcon = R.drawable.review2_tab_look_ys_select;
        secondTab.unselectedIcon = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(secondTab);

        // This tab exists only when couponCodeKey is non-empty and the context is in neither
        // channel group; otherwise there are four tabs and every later tab shifts down one index,
        // e.g. fourthFragment becomes index 2.
        if (!TextUtils.isEmpty(ConfigKeys.couponCodeKey) && !ChannelChecker.isChannelGroupOne(getContext()) && !ChannelChecker.isChannelGroupTwo(getContext())) {
            TabItem<LayoutBaseFragment> tab2 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            tab2.selectedIcon = R.drawable.review2_tab_look_sj_select;
            tab2.unselectedIcon = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tab2);
        }


        LayoutBaseFragment fourthFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> fourthTab = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fourthFragment);
        fourthTab.selectedIcon = R.drawable.review2_tab_look_mw_select;
        fourthTab.unselectedIcon = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(fourthTab);


        LayoutBaseFragment fifthFragment = (LayoutBaseFragment) ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> tab5 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), fifthFragment);
        tab5.selectedIcon = R.drawable.review2_tab_look_wd_select;
        tab5.unselectedIcon = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tab5);

        // Span count equals the tab count, so with the default vertical grid all tabs share one
        // row: five tabs give five equal columns, four give four.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // The adapter starts empty, so this diff inserts every tab. Both callbacks use the full
        // equals, which also compares the selected flag and icons.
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

        viewPager.setAdapter(new CommonFragmentAdapter<TabItem<LayoutBaseFragment>>(getChildFragmentManager(), tabs));
        // A limit of size minus one keeps every page alive from any position: with five tabs the
        // limit is four, so switching tabs never destroys a child fragment.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Taps go through setCurrentItem, so the pager page and the tab highlight change together.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // All selected flags start false, so this call is what first highlights a tab and shows
        // page 0.
        setCurrentItem(0);
    }

    private void initView(View view){
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    /**
     * Walks every tab and notifies only rows whose flag actually changes. Example: with tab 0
     * current, tapping tab 2 clears row 0 and sets row 2, so two rows rebind and rows 1, 3 and 4
     * are left alone. A null payload reaches the bind as an empty payload list, so each notified
     * row is fully rebound through convert.
     */
    private void refreshTabUI(int currentTab){
        for (int i = 0; i < tabs.size(); i++) {
            if (i == currentTab){
                if (!tabs.get(i).selected){
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }else {
                if (tabs.get(i).selected){
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }
    /**
     * The pager moves first and the tab flags follow; refreshTabUI only updates the bar and does
     * not touch the pager.
     */
    private void setCurrentItem(int position){
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    /**
     * Static nested class, so the adapter holds no reference to the enclosing fragment. It starts
     * with an empty list and gets its items only through setNewDiffData.
     */
    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder>{
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }

        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIcon : item.unselectedIcon);
        }
    }

    /**
     * Pairs a page fragment with its title and icons. Title and fragment are fixed at
     * construction, while the icons and the selected flag are set afterwards.
     * CommonFragmentAdapter reads each page through getFragment and title from
     * TabFragmentProvider.
     */
    private static final class TabItem<T extends BaseFragment> implements TabFragmentProvider {
        public final String title;
        private final T fragment;
        @DrawableRes
        public int selectedIcon;
        @DrawableRes
        public int unselectedIcon;
        /**
         * Mutable selection state, written only by refreshTabUI and read by both bind methods.
         */
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        /**
         * Compares every field, including the mutable selected flag, so the same tab before and
         * after toggling is not equal to its earlier state.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            return selectedIcon == tabItem.selectedIcon &&
                    unselectedIcon == tabItem.unselectedIcon &&
                    selected == tabItem.selected &&
                    Objects.equals(title, tabItem.title) &&
                    Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same fields equals compares, so the hash also changes when selected is
            // toggled.
            return Objects.hash(title, fragment, selectedIcon, unselectedIcon, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return title;
        }
    }
}
