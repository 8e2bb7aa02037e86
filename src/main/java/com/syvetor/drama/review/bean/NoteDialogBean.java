package com.syvetor.drama.review.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * What the note panel shows for a selected text: type 1 picks one of the saved notebooks (given as JSON),
 * type 2 starts a new notebook with the given title.
 */
public class NoteDialogBean {
    private final int type;
    private final List<NoteBean> noteList = new ArrayList<>();
    private final NoteBean noteBean;
    private final NoteContentBean contentBean;

    public NoteDialogBean(int type, String notesJson, String title, String noteText) {
        this.type = type;
        long now = System.currentTimeMillis();
        if (!TextUtils.isEmpty(notesJson)) {
            try {
                List<NoteBean> notes = JSON.parseArray(notesJson, NoteBean.class);
                if (notes != null) {
                    noteList.addAll(notes);
                }
            } catch (Exception ignore) {
                // a broken cache shows no notebooks
            }
        }
        noteBean = new NoteBean();
        noteBean.setId((int) (now / 1000));
        noteBean.setTitle(title);
        noteBean.setCreateTime(now);
        noteBean.setUpdateTime(now);
        noteBean.setContents(new ArrayList<>());
        contentBean = new NoteContentBean();
        contentBean.setId((int) (now % Integer.MAX_VALUE));
        contentBean.setContent(noteText);
        contentBean.setCreateTime(now);
    }

    public int getType() {
        return type;
    }

    public List<NoteBean> getNoteList() {
        return noteList;
    }

    public NoteBean getNoteBean() {
        return noteBean;
    }

    public NoteContentBean getContentBean() {
        return contentBean;
    }
}
