/*
 * Plain notebook record: an int id, a title, creation and update times in milliseconds, and its
 * list of texts. NoteDialogBean fills a new one with the id set to the current epoch seconds,
 * truncated to an int.
 */
package com.syvetor.drama.review.bean;

import java.util.List;

/** A notebook: a title and the texts collected into it (stored as JSON by fastjson). */
public class NoteBean {
    private int id;
    private String title;
    private long createTime;
    private long updateTime;
    /**
     * This is null for JSON without a contents field. Only the fresh notebook made by
     * NoteDialogBean is given an empty list.
     */
    private List<NoteContentBean> contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<NoteContentBean> getContents() {
        return contents;
    }

    public void setContents(List<NoteContentBean> contents) {
        this.contents = contents;
    }
}
