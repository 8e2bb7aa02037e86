/*
 * Builds a bottom-tab screen in which a ViewPager holds the pages and a RecyclerView grid shows
 * one clickable cell per tab. After the view is created, initData fills a list of TabItem objects:
 * three come from route lookups and a fourth is added only when both channel checks fail. The same
 * list is then given to the tab adapter and to the page adapter. Tapping a cell calls
 * setCurrentItem, which moves the pager and updates the selected flags on the shared TabItem
 * objects, so that list is the state both adapters read.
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
import unnamed.GlobalConfig;
import unnamed.StatusBarUtil;

@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;
    /**
     * List order fixes both the page index in the pager and the column in the tab grid, so index i
     * refers to the same tab in both.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;


    @Override
    protected int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarUtil.setLightStatusBar(getHostActivity());
        // Must run before initData, which uses rlTab and viewPager.
        initView(view);
        initData();
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    private void initData() {
        // onViewCreated can run again when the view is recreated while this fragment instance is
        // kept, so the list is emptied first to avoid duplicate tabs.
        tabs.clear();

        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // The route lookup returns a fragment instance, and the cast requires the route target to
        // be a LayoutBaseFragment. The string argument is the configured base URL plus a path
        // suffix, and the two boolean flags are set false then true here and in the word tab, but
        // the other way round for the last tab.
        LayoutBaseFragment hotFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem hotTab = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), hotFragment);
        // convert and convertPayloads pick between this pair according to the selected flag.
        hotTab.selectedIconRes = R.drawable.review4_topic_sel;
        hotTab.normalIconRes = R.drawable.review4_topic_nor;
        tabs.add(hotTab);

        // The optional tab appears only when the channel is outside group one and
        // isKsdjZiXunHideChannel is false, so the grid has three or four cells.
        if (!ChannelChecker.isChannelGroupOne(getContext()) && !isKsdjZiXunHideChannel()) {
            TabItem audioTab = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            audioTab.selectedIconRes = R.drawable.review4_new_sel;
            audioTab.normalIconRes = R.drawable.review4_new_nor;
            tabs.add(audioTab);
        }


        LayoutBaseFragment hotWordFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem hotWordTab = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), hotWordFragment);
        hotWordTab.selectedIconRes = R.drawable.review4_text_sel;
        hotWordTab.normalIconRes = R.drawable.review4_text_nor;
        tabs.add(hotWordTab);

        LayoutBaseFragment mineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConfig.getBaseUrl(AppContextHolder.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem mineTab = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), mineFragment);
        mineTab.selectedIconRes = R.drawable.review4_mine_sel;
        mineTab.normalIconRes = R.drawable.review4_mine_nor;
        tabs.add(mineTab);

        // The span count equals the tab count, so every tab sits in a single row with equal width,
        // for example four columns when the optional tab is present.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), tabs.size());
        rlTab.setLayoutManager(layoutManager);

        // The adapter starts empty, so every tab is inserted. Both callbacks compare with the full
        // equals, which covers title, fragment, both icons and the selected flag.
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

        // Passing the same list keeps page order aligned with the tab cells, so a clicked cell
        // position can be used directly as a page index.
        CommonFragmentAdapter pageAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pageAdapter);
        // A limit of size minus one keeps every page alive once created. For example, with four
        // tabs the limit is three, so switching tabs never destroys a neighbouring page.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match list indices because the grid shows the tabs in list order.
                setCurrentItem(position);
            }
        });

        // Every tab starts unselected, so this marks the first tab as selected and highlights its
        // cell.
        setCurrentItem(0);

    }

    /**
     * True only when the task status key matches the decoded value and the channel belongs to any
     * of groups two, one, five or four.
     */
    private boolean isKsdjZiXunHideChannel() {
        return GlobalConfig.taskStatusKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                (ChannelChecker.isChannelGroupTwo(getContext()) || ChannelChecker.isChannelGroupOne(getContext()) || ChannelChecker.isChannelGroupFive(getContext()) || ChannelChecker.isChannelGroupFour(getContext()));
    }

    /**
     * Only cells whose flag actually changes are notified. For example, moving from tab 0 to tab 2
     * clears cell 0 and sets cell 2, giving two notifications. A null payload requests a full
     * rebind of that cell.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * The pager moves first and then the cells are restyled. An index outside the list range
     * selects no cell and clears every highlighted one.
     */
    private void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
        refreshTabUI(index);
    }

    /**
     * Implements FragmentPageItem so CommonFragmentAdapter can read each page's title and
     * fragment. The title and fragment are fixed at construction, while the icons and selected
     * flag are assigned afterwards and change at runtime.
     */
    private static final class TabItem<T extends BaseFragment> implements com.syvetor.basis.base.adapter.FragmentPageItem {

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Equality includes the mutable selected flag, so the same tab compares unequal to a
            // copy of itself after its selection changes.
            return selectedIconRes == tabItem.selectedIconRes &&
                    normalIconRes == tabItem.normalIconRes &&
                    selected == tabItem.selected &&
                    Objects.equals(tabTitle, tabItem.tabTitle) &&
                    Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tabTitle, fragment, selectedIconRes, normalIconRes, selected);
        }

        public final String tabTitle;
        private final T fragment;
        @DrawableRes public int selectedIconRes;
        @DrawableRes public int normalIconRes;
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.tabTitle = title;
            this.fragment = fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }

        @Override
        public Fragment fragment() {
            return fragment;
        }
    }


    private static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<TabItem<LayoutBaseFragment>>());
        }

        /**
         * Handles partial rebinds and refreshes the same three views as convert: title, colour and
         * icon.
         */
        @Override
        protected void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
            // colour string.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }

    }


}
