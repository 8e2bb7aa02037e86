/*
 * Holds test match details read by fastjson, with a readable toString.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class TestMatchInfo {
    /**
     * Maps the JSON key isMatch to this int field.
     */
    @JSONField(name = "isMatch")
    public int match;
    @JSONField(name = "owner")
    public String owner;
    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        // Fixed labels separate the values, owner and testName are wrapped in single quotes, and a
        // closing brace ends the text.
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + match + StringDecoder.decode(new byte[]{},
                new byte[]{}) + owner + '\'' + StringDecoder.decode(new byte[]{},
                new byte[]{}) + testName + '\'' + '}';
    }
}
