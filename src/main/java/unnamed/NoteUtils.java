package unnamed;

import android.text.TextUtils;

/** Text of a note taken from a web page. */
public final class NoteUtils {
    private NoteUtils() {
    }

    /** The selected text followed by the page's address. */
    public static String buildNoteText(String selectedText, String url) {
        String text = selectedText == null ? "" : selectedText.trim();
        return TextUtils.isEmpty(url) ? text : text + "\n" + url;
    }

    public static String buildTitle(String noteName) {
        return noteName == null ? "" : noteName.trim();
    }
}
