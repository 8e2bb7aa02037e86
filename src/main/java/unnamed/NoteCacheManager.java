/*
 * Keeps the user's notes as one JSON array in a cache preference store and offers
 * insert-or-replace of whole notes and of single chapter contents. Every update reads the full
 * list through getNotes, changes it in memory and writes the whole list back through saveNotes and
 * saveNotesJson. That write is committed in the background, so callers do not wait for disk.
 * Matching uses the integer ids of notes and contents. A separate boolean flag records first-use
 * state through initCache and hasCachedFlag.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件作用：笔记本本地缓存
 */

public class NoteCacheManager {
    private static final String noteIdKeyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Single preference key under which the entire serialized note list is stored.
     */
    private final String noteCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final PreferenceStore cacheStore;

    public NoteCacheManager() {
        // The store comes from the app-wide context, so instances share the same underlying
        // preferences.
        cacheStore = PreferenceStore.getCachePrefs(AppContext.getContext());
    }

    public List<NoteBean> getNotes() {
        String cached = cacheStore.getString(noteCacheKey, "");
        // A missing or empty cache returns null, not an empty list. Callers check for null.
        if (TextUtils.isEmpty(cached)) {
            return null;
        }
        List<NoteBean> results = null;
        try {
            results = JSON.parseArray(cached, NoteBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    public String getNotesJson(){
        return cacheStore.getString(noteCacheKey, "");
    }

    public void saveNotesJson(String notes){
        // Writes the raw string as given, with no validation, and commits asynchronously.
        cacheStore.putString(noteCacheKey, notes);
        cacheStore.commitInBackground();
    }

    public boolean saveNote(NoteBean note) {
        List<NoteBean> caches = getNotes();
        // No list, including an unreadable one, starts a new list with just this note. That
        // overwrites the previous stored string.
        if (caches == null) {
            List<NoteBean> newNotes = new ArrayList<>();
            newNotes.add(note);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return saveNotes(newNotes);
        } else {
            for (int i = 0; i < caches.size(); i++) {
                // Replaces the first note with the same id. For example, with cached ids [1, 2],
                // saving id 2 replaces index 1, while saving id 3 falls through and is appended at
                // index 2.
                if (caches.get(i).getId() == note.getId()) {
                    caches.set(i, note);
                    String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + note.getId();
                    return saveNotes(caches);
                }
            }

            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + note.getId();
            caches.add(note);
            return saveNotes(caches);
        }
    }

    private boolean saveNotes(List<NoteBean> notes) {
        String jsonResults;
        try {
            // If serialization fails, false is returned and the stored string is left untouched.
            jsonResults = JSON.toJSONString(notes);
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        saveNotesJson(jsonResults);
        return true;
    }

    public boolean hasCachedFlag() {
        // Defaults to true when initCache has never written the flag.
        return cacheStore.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public void initCache(boolean isFirst) {
        cacheStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isFirst);
        cacheStore.commitInBackground();
    }

    /**
     * 更新笔记章节内容
     * @param noteId 笔记Id
     * @param contentBean 章节内容
     * @return true/false
     */
    public boolean updateNoteContent(int noteId, NoteContentBean contentBean) {
        // Id 0 is treated as invalid and rejected before the cache is read.
        if (noteId == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if (contentBean == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        List<NoteBean> noteJsonResults = getNotes();
        if (noteJsonResults == null) {
            // With no cached notes there is nothing to update. The content is not added to a new
            // note.
            return false;
        }

        int noteIndex = -1;
        // Stops at the first note with the matching id.
        for (int i = 0; i < noteJsonResults.size(); i++) {
            if (noteJsonResults.get(i).getId() == noteId) {
                noteIndex = i;
                break;
            }
        }
        if (noteIndex == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        List<NoteContentBean> contentBeanList = noteJsonResults.get(noteIndex).getContents();
        int contentBeanIndex = -1;

        // The loop does not break, so if several contents share the id, the last match is the one
        // replaced.
        for (int i = 0; i < contentBeanList.size(); i++) {
            if (contentBeanList.get(i).getId() == contentBean.getId()) {
                contentBeanIndex = i;
            }
        }

        // A content id that is not found is appended to the end of the chapter list. Otherwise the
        // entry is replaced in place.
        if (contentBeanIndex == -1) {
            contentBeanList.add(contentBean);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            contentBeanList.set(contentBeanIndex, contentBean);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        noteJsonResults.get(noteIndex).setContents(contentBeanList);

        // The whole updated note list is serialized and written back, so the result reflects
        // serialization success only.
        return saveNotes(noteJsonResults);
    }
}
