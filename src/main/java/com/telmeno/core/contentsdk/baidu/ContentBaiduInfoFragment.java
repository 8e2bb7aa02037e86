/*
 * Shows a list of content items in a ListView, putting an ad entry after every third content item,
 * and loads those items through a callback cycle with the content SDK. initData reads a
 * ContentConfig from the arguments and creates the adapter and backing list. It then calls
 * initSetup, which hands an InfoItem to ContentSdk and wires the refresh, load-more and click
 * listeners. initSetup needs mLoadView and mRecyclerView, which initView sets. The SDK calls
 * onLoaded with a provider and channel list, the fragment registers itself on the first channel,
 * and pages come back through onLoadedContent or the two error callbacks. mInfoData is the list
 * the adapter displays, and mCount carries the spacing of ad entries across pages.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.base.utils.toast.ToastUtils2;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.FragmentProvider;
import com.telmeno.core.contentsdk.base.info.FragmentCallback;
import com.telmeno.core.contentsdk.base.info.InfoIcon;
import com.telmeno.core.contentsdk.base.info.InfoItem;
import com.telmeno.core.contentsdk.base.ContentFragment;
import com.telmeno.core.contentsdk.base.LoadingState;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.TimedContentInfo;
import unnamed.ValueHolder;
import unnamed.ViewUtils;
import unnamed.TrackableContent;

public final class ContentBaiduInfoFragment extends BaseFragment implements ContentFragment, InfoIcon, FragmentCallback {
    /**
     * Ad position ids used in turn, one per inserted ad entry; mAdIdIndex points at the next one
     * to use.
     */
    private static final String[] XM_AD_POSITION = {
    };
    /**
     * Number of content items between two inserted ad entries.
     */
    private static final int BAIDU_COUNT = 3;
    /**
     * Index of the next entry in XM_AD_POSITION; set to 0 when a ContentConfig is read and wrapped
     * by modulo once it passes the end.
     */
    private int mAdIdIndex;
    /**
     * Content items added since the last ad entry. It carries over between load-more pages: with a
     * count of 0, a page of 5 puts an ad after item 3 and ends at 2, so the next page's first item
     * triggers an ad.
     */
    private int mCount = 0;

    private ListView mRecyclerView;
    private ContentBaiduInfoLoadView mLoadView;
    private ContentBaiduInfoAdapter mAdapter;
    /**
     * Content entries (TimedContentInfo) and ad entries (ValueHolder) in display order;
     * onItemClick indexes it by ListView position.
     */
    private List<TrackableContent> mInfoData;

    /**
     * Taken from ContentConfig.contentPosId; while empty, loadData does nothing.
     */
    private String mContentId;
    /**
     * Provider and channels from the last onLoaded call, kept so that load-more and refresh can
     * run onLoaded again with the same values.
     */
    private FragmentProvider mLoader;
    private List<String> mChannels;

    /**
     * Set through setLoading and may stay null, so every use checks it first.
     */
    private LoadingState mPluginViewState;


    /**
     * Starts the first load, then wires the listeners. Load-more and refresh do not call the SDK
     * init again; they register again on the saved channel, and they return early until onLoaded
     * has supplied a channel list.
     */
    private void initSetup() {
        long currentTimeMillis = System.currentTimeMillis();
        loadData();
        mLoadView.setLoadMoreListener(new ContentBaiduInfoLoadView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                long currentTimeMillis = System.currentTimeMillis();
                onLoaded(mLoader, mChannels);
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1699524437866L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRefresh() {
                long currentTimeMillis = System.currentTimeMillis();
                // A refresh starts ad spacing from zero; onLoadedContent clears the list itself
                // while the load view reports refreshing.
                mCount = 0;
                onLoaded(mLoader, mChannels);
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1699524437866L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The adapter comes from initData, which creates it before calling this method.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                long currentTimeMillis = System.currentTimeMillis();
                // A position at or past the size of mInfoData has no entry, so only the tracking
                // call runs.
                if (pos >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, pos);
                    long cost = System.currentTimeMillis() - currentTimeMillis;
                    if (cost > 1699524437866L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                TrackableContent info = mInfoData.get(pos);
                // Only content entries receive the click; ad entries (ValueHolder) are only
                // tracked.
                if (info instanceof TimedContentInfo) {
                    ((TimedContentInfo) info).onClick(view);
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, pos);
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1699524437866L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds an InfoItem from the content id and this fragment and passes it to ContentSdk.init
     * with the host activity; requireActivity throws if the fragment is not attached.
     */
    private void loadData() {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(mContentId)) {
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1699524437866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        InfoItem infoItem = InfoItem.newBuilder(mContentId)
                .setFragment(this)
                .build();

        ContentSdk.getInstance().init(requireActivity(), infoItem);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = R.layout.content_sdk_fragment_content_baidu;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void initData() {
        long currentTimeMillis = System.currentTimeMillis();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The content id is set only when this value is a ContentConfig. If it is missing or
            // of another type, mContentId stays null and loadData skips the SDK call.
            Serializable serializable = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (serializable instanceof ContentConfig) {
                mContentId = ((ContentConfig) serializable).contentPosId;
                // Each new config starts the ad positions from the first entry.
                mAdIdIndex = 0;
            }
        }

        // Both are created before initSetup, which binds the adapter to the list and whose click
        // listener reads mInfoData.
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();

        initSetup();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The layout must hold a ContentBaiduInfoLoadView under this id, or the cast throws; the
        // ListView comes from that load view.
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        // Stays hidden until onLoadedContent shows it with the first page.
        ViewUtils.hide(mLoadView);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Releases the ad helpers of item views still attached to the list before the fragment is
        // torn down.
        if (mRecyclerView != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View itemView = mRecyclerView.getChildAt(i);
                if (itemView instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) itemView).release();
                }
            }
        }
        super.onDestroy();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaded(@NonNull FragmentProvider provider, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        if (list != mChannels) {
            mChannels = list;
        }
        if (provider != mLoader) {
            mLoader = provider;
        }
        if (list == null || list.isEmpty()) {
            long cost = System.currentTimeMillis() - currentTimeMillis;
            if (cost > 1699524437866L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only the first channel is used; any others are kept in mChannels but never registered.
        String channel = mChannels.get(0);
        mLoader.registerCallback(channel, this);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedContent(String channel, List<ContentInfo> list) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null) {
            ViewUtils.show(mLoadView);
            if (mLoadView.isRefreshing()) {
                // A refresh drops the old entries, so the new page replaces the list instead of
                // being added after it.
                mInfoData.clear();
            }
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    TimedContentInfo infoHolder = new TimedContentInfo(list.get(i));
                    mInfoData.add(infoHolder);
                    mCount++;
                    // An ad entry follows every BAIDU_COUNT content items
                    if (mCount == BAIDU_COUNT) {
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            // Wraps the ad index: with two ad positions, an index of 2 becomes 0.
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        ValueHolder valueHolder = new ValueHolder(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(valueHolder);
                        mCount = 0;
                    }
                }

                // Set again on each non-empty page. Only ad entries are removed, and the adapter
                // is updated only when the entry was actually in the list.
                mAdapter.setItemRemoveListener(new ContentBaiduInfoItemXmView.ItemRemoveListener() {
                    @Override
                    public void onRemove(TrackableContent holder) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The lock is this listener object, not the fragment.
                        synchronized (this) {
                            if (holder instanceof ValueHolder) {
                                if (mInfoData.remove(holder)) {
                                    mAdapter.setData(mInfoData);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        long cost = System.currentTimeMillis() - currentTimeMillis;
                        if (cost > 1699524437866L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Pushes the whole list, including any appended page, to the adapter and redraws
                // it.
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }

        // Ends the loading state on every path, including a null adapter or an empty page.
        mLoadView.finishLoading();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedContentError(String s) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mLoadView.isRefreshing()) {
            ToastUtils2.show(requireContext(), s);
        }
        mLoadView.showFooter();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String s) {
        long currentTimeMillis = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        mLoadView.showFooter();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(LoadingState loading) {
        long currentTimeMillis = System.currentTimeMillis();
        mPluginViewState = loading;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1699524437866L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
