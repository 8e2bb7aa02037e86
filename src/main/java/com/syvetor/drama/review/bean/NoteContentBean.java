/*
 * Record of one collected text: an int id, the text and its creation time. NoteDialogBean sets the
 * id from the current milliseconds modulo Integer.MAX_VALUE.
 */
package com.syvetor.drama.review.bean;

/** One text collected into a notebook (stored as JSON by fastjson). */
public class NoteContentBean {
    private int id;
    private String content;
    /**
     * This is in epoch milliseconds, which the content list shows as yyyy-MM-dd HH:mm.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
