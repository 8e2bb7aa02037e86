/*
 * Shows a notebook's texts as rows built in code, each with a small orange label, the text and its
 * creation time. setDataAndNotify rebuilds the whole list and appends the pending text at the end.
 * onBindViewHolder shows the label only on the row whose item is that same object, compared by
 * identity and not by value. The rows and their views get their ids in onCreateViewHolder.
 */
package com.syvetor.drama.review.adapter;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.List;

/** The texts of a notebook, the one being added last and marked as new. */
public class NoteContentListAdapter extends RecyclerView.Adapter<NoteContentViewHolder> {

    private final List<NoteContentBean> contents = new ArrayList<>();
    /**
     * This is the appended item. A row counts as new only when it holds this exact instance, so an
     * equal copy inside the list passed in is not marked.
     */
    private NoteContentBean newContent;

    /**
     * A null list leaves only the new item, and a null new item leaves just the list with no row
     * marked. Each call redraws every row.
     */
    public void setDataAndNotify(List<NoteContentBean> list, NoteContentBean newContent) {
        contents.clear();
        if (list != null) {
            contents.addAll(list);
        }
        this.newContent = newContent;
        if (newContent != null) {
            contents.add(newContent);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoteContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ConstraintLayout root = new ConstraintLayout(parent.getContext());
        root.setId(R.id.root_view_cl);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // This is 16dp in pixels at the screen density, for example 32 px at density 2.0. The
        // vertical padding is half of that.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding / 2, padding, padding / 2);
        column.addView(text(parent, R.id.new_icon_tv, 11, Color.parseColor("#FF8533")));
        column.addView(text(parent, R.id.note_content_tv, 15, Color.BLACK));
        column.addView(text(parent, R.id.time_tv, 12, Color.GRAY));
        root.addView(column, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NoteContentViewHolder(root);
    }

    private static TextView text(ViewGroup parent, int id, int sizeSp, int color) {
        TextView view = new TextView(parent.getContext());
        view.setId(id);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull NoteContentViewHolder holder, int position) {
        NoteContentBean content = contents.get(position);
        holder.noteContentTv.setText(content.getContent());
        // createTime is read as epoch milliseconds and formatted in the device's time zone.
        holder.timeTv.setText(DateFormat.format("yyyy-MM-dd HH:mm", content.getCreateTime()));
        holder.newIconTv.setVisibility(content == newContent ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
