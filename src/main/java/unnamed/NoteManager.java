package unnamed;

import com.syvetor.drama.review.bean.NoteBean;

import java.util.List;

/** Notebooks kept on the device (NoteCacheManager) and the first-use guide flag. */
public final class NoteManager {
    private static final NoteManager INSTANCE = new NoteManager();
    private final NoteCacheManager cache = new NoteCacheManager();

    public static NoteManager getInstance() {
        return INSTANCE;
    }

    /** The saved notebooks as JSON, for picking one to add to. */
    public String getUserId() {
        return cache.getNotesJson();
    }

    /** True until the guide has been closed once. */
    public boolean isGuideNeeded() {
        return cache.hasCachedFlag();
    }

    public void setGuideShown(boolean guideNeeded) {
        cache.initCache(guideNeeded);
    }

    /** True when at least one notebook exists. */
    public boolean isLoggedIn() {
        List<NoteBean> notes = cache.getNotes();
        return notes != null && !notes.isEmpty();
    }

    public boolean addNote(NoteBean note) {
        return note != null && cache.saveNote(note);
    }
}
