/*
 * Copies up to three entries of a string map into the name, content and type fields, which are
 * then read through getters or joined by toString. Which map key fills which field is set by keys
 * from StringDecoder.decode, so callers must use those keys for a field to be set.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class ConfigMap {
    private String type;
    private String content;

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    private String name;

    /**
     * A null map leaves all three fields null. Each key is checked against the three decoded keys
     * in order, and only the first match counts; keys that match none are ignored.
     * TextUtils.equals also matches two null strings.
     */
    public ConfigMap(Map<String, String> config) {
        if (config == null) {
            return;
        }
        for (Map.Entry<String, String> entry : config.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.name = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.content = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.type = entry.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // A field that was never set prints as "null" between the decoded pieces.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                name + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                type + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                content + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
