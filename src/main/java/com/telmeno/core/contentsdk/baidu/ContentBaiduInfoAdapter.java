package com.telmeno.core.contentsdk.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimedContentInfo;
import unnamed.TrackableContent;
import unnamed.ValueHolder;

// List adapter of the Baidu info page: info entries (ContentBaiduInfoItemBaiduView) and ad slots (ContentBaiduInfoItemXmView).
public final class ContentBaiduInfoAdapter extends BaseAdapter {
    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;
    private final List<TrackableContent> data = new ArrayList<>();
    private ContentBaiduInfoItemXmView.ItemRemoveListener removeListener;

    public void setData(List<TrackableContent> list) {
        data.clear();
        if (list != null) data.addAll(list);
    }

    public void setItemRemoveListener(ContentBaiduInfoItemXmView.ItemRemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TrackableContent getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position) instanceof ValueHolder ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrackableContent item = data.get(position);
        if (item instanceof ValueHolder) {
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
            view.setRemoveListener(removeListener);
            view.showAdView((ValueHolder) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
        if (item instanceof TimedContentInfo) {
            TimedContentInfo info = (TimedContentInfo) item;
            view.bindData(info);
            info.onImpression(view);
        }
        return view;
    }
}
