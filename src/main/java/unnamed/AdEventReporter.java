/*
 * Declares the callbacks an implementer provides to report push, click and ad events, each keyed
 * by title, content and session id; only ad-event reporting returns an int.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdEventReporter {
    String sourceTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    void reportPushEvent(String title, String content, String sessionId, int clickType, String clickContent);

    void reportClickEvent(String title, String content, String sessionId);

    int reportAdEvent(String title, String content, String sessionId, boolean adClose, boolean adRequest);
}
