/*
 * Lists notebooks as single padded text rows and reports the tapped notebook through
 * OnItemClickListener. setDataAndNotify copies the given list into the adapter's own list, so
 * later changes to the caller's list show only after it is called again.
 */
package com.syvetor.drama.review.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.ArrayList;
import java.util.List;

/** The saved notebooks, one title per row; a tap picks the notebook. */
public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {

    private final List<NoteBean> notes = new ArrayList<>();
    /**
     * This may stay null, and taps are then ignored. The null check runs at tap time, so a
     * listener set later also works for rows that are already bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setDataAndNotify(List<NoteBean> list) {
        notes.clear();
        if (list != null) {
            notes.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // This is 16dp in pixels, applied on all four sides.
        int padding = (int) (16 * density);
        title.setPadding(padding, padding, padding, padding);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NoteViewHolder(title);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        NoteBean note = notes.get(position);
        holder.titleTv.setText(note.getTitle());
        // The handler captures the NoteBean of this bind. A recycled row gets a new handler when
        // it is bound again, so a tap always reports the notebook the row now shows.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(note);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(NoteBean note);
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;

        NoteViewHolder(@NonNull TextView itemView) {
            super(itemView);
            titleTv = itemView;
        }
    }
}
