/*
 * Holds one drama series as mapped from JSON by fastjson field names, plus a copy helper and a
 * debug string.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

/**
 * 剧集信息
 */
public class DramaInfo {

    /**
     * Values for playStatus; its default of 0 equals STATUS_PENDING.
     */
    public static final int STATUS_PENDING = 0;// 待更新
    public static final int STATUS_DONE = 1;// 全部放映

    /**
     * 剧集 ID
     */
    @JSONField(name = "id")
    public long dramaId;
    /**
     * 剧集标题
     */
    @JSONField(name = "title")
    public String title;
    /**
     * 剧集封面
     */
    @JSONField(name = "coverImage")
    public String coverImage;
    /**
     * 剧集状态，如待更新，全部
     */
    @JSONField(name = "status")
    public int playStatus = 0;
    /**
     * 总集数
     */
    @JSONField(name = "total")
    public int totalEpisodes;
    /**
     * 当前集数
     */
    @JSONField(name = "current")
    public int currentEpisode = 1;
    /**
     * 剧集类型
     */
    @JSONField(name = "type")
    public String type;
    /**
     * 剧集描述
     */
    @JSONField(name = "desc")
    public String description;

    /**
     * 剧本名称
     */
    @JSONField(name = "scriptName")
    public String scriptName;
    /**
     * 编剧
     */
    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;
    /**
     * 穿山甲短剧
     */
    @JSONField(name = "csjDPDrama")
    public Object csjDrama;

    /**
     * Field-by-field copy; csjDrama is the same object reference, not a new one, and a null
     * argument throws NullPointerException.
     */
    public static DramaInfo copy(DramaInfo drama) {
        DramaInfo result = new DramaInfo();
        result.dramaId = drama.dramaId;
        result.title = drama.title;
        result.coverImage = drama.coverImage;
        result.playStatus = drama.playStatus;
        result.totalEpisodes = drama.totalEpisodes;
        // The copy always starts at episode 1 rather than the source's currentEpisode.
        result.currentEpisode = 1;
        result.type = drama.type;
        result.description = drama.description;
        result.scriptName = drama.scriptName;
        result.scriptAuthor = drama.scriptAuthor;
        result.csjDrama = drama.csjDrama;
        return result;
    }

    @Override
    public String toString() {
        // Labels come from StringDecoder; each string field is followed by a quote character and
        // the text ends with '}'. Null fields print as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + playStatus +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEpisode +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' +
                '}';
    }
}
