package unnamed;

import org.json.JSONObject;

/** Sends one upload payload of stored statistics events. */
public interface StatConfig {
    void send(JSONObject payload);
}
