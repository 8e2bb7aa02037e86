/*
 * Row holder for a note list entry: it caches the content, new-icon and date views plus the root
 * layout, whose colour can be flashed once to make the row stand out.
 */
package com.syvetor.drama.review.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class NoteContentViewHolder extends RecyclerView.ViewHolder {

    public TextView noteContentTv; // 笔记名字

    public TextView newIconTv; // 最新的icon标识

    public TextView timeTv; // 日期

    public ConstraintLayout rootViewCl; // 用于让背景颜色闪烁

    public NoteContentViewHolder(@NonNull View itemView) {
        super(itemView);
        noteContentTv = itemView.findViewById(R.id.note_content_tv);
        newIconTv = itemView.findViewById(R.id.new_icon_tv);
        timeTv = itemView.findViewById(R.id.time_tv);
        rootViewCl = itemView.findViewById(R.id.root_view_cl);
    }

    public void startFlickerAnimate() {
        // Runs an ARGB colour property on the root from -1 (opaque white) to an orange. REVERSE
        // with one repeat plays forward and then back, so two 500 ms halves take about one second
        // and end on white.
        ObjectAnimator animator = ObjectAnimator.ofArgb(rootViewCl, StringDecoder.decode(new byte[]{}, new byte[]{}), -1, 0xFFFF8533);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(1);
        animator.setDuration(500);
        animator.start();
    }
}
