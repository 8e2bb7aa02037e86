/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), served only by a retired repository: a DiffUtil callback from the adapter's list to a new list. */
package com.chad.library.adapter.base.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickDiffCallback<T> extends DiffUtil.Callback {
    private final List<T> newList;
    private List<T> oldList = new ArrayList<>();

    public BaseQuickDiffCallback(List<T> newList) { this.newList = newList == null ? new ArrayList<>() : newList; }

    public List<T> getNewList() { return newList; }
    public List<T> getOldList() { return oldList; }
    public void setOldList(List<T> old) { oldList = old == null ? new ArrayList<>() : old; }

    protected abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);
    protected abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);

    @Override public int getOldListSize() { return oldList.size(); }
    @Override public int getNewListSize() { return newList.size(); }
    @Override public boolean areItemsTheSame(int o, int n) { return areItemsTheSame(oldList.get(o), newList.get(n)); }
    @Override public boolean areContentsTheSame(int o, int n) { return areContentsTheSame(oldList.get(o), newList.get(n)); }
}
