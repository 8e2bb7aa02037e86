package unnamed;

import org.json.JSONObject;

/** Takes statistics events and uploads what it holds on flush. */
public interface EventSink {
    void report(String eventName, JSONObject properties);

    void flush();
}
