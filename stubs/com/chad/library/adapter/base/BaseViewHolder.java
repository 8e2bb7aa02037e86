/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), served only by a retired repository: a view holder with setters by view id. */
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up each view by id again on every call, unlike the library's holder, which caches found
 * views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) { super(view); }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) { return (V) itemView.findViewById(id); }

    public BaseViewHolder setText(int id, CharSequence text) { ((TextView) getView(id)).setText(text); return this; }
    public BaseViewHolder setTextColor(int id, int color) { ((TextView) getView(id)).setTextColor(color); return this; }
    public BaseViewHolder setImageResource(int id, int res) { ((ImageView) getView(id)).setImageResource(res); return this; }
    public BaseViewHolder setBackgroundRes(int id, int res) { getView(id).setBackgroundResource(res); return this; }
}
