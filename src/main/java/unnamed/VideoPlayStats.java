/*
 * Holds one video-ad playback record for fastjson: the start and end times as longs and the eCPM
 * as a string, each mapped by @JSONField to a key of the same name.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class VideoPlayStats {

    /**
     * 视频播放开始时间
     */
    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;

    /**
     * 视频播放结束时间
     */
    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;

    /**
     * 广告的ecpm价格
     */
    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        // Joins decoded labels with the three fields and ends with a quote and a closing brace; a
        // null ecpm prints as "null".
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + startVideoTimes + StringDecoder.decode(new byte[] {}, new byte[] {}) + endVideoTimes + StringDecoder.decode(new byte[] {}, new byte[] {}) + ecpm + "\'" +
                "}";
    }
}
